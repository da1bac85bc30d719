package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

/**
 * Tab pager screen: a ViewPager with text tabs in linearPage under a RelativeLayout root.
 */
public final class TabPagerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linearPage;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TextView pageFive;

  @NonNull
  public final TextView pageFour;

  @NonNull
  public final TextView pageOne;

  @NonNull
  public final TextView pageTwo;

  /**
   * Built only through this constructor. The five page texts arrive in alphabetical order (Five,
   * Four, One, Three, Two), and since all are TextView, a swap compiles silently.
   */
  public TabPagerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull LinearLayout linearBack, @NonNull LinearLayout linearPage,
      @NonNull RelativeLayout pagetabTitle, @NonNull TextView pageFive,
      @NonNull TextView pageFour, @NonNull TextView pageOne, @NonNull TextView pageThree,
      @NonNull TextView pageTwo, @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.linearPage = linearPage;
    this.pager = pager;
    this.pageFive = pageFive;
    this.pageFour = pageFour;
    this.pageOne = pageOne;
    this.pageTwo = pageTwo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
