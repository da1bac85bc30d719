/*
 * Inflates R.layout.fragment_home_tab, optionally adds it to a parent, and resolves ten required
 * views: an image, two linear layouts, a title bar, five page-label TextViews and a ViewPager.
 * Lookups run in a labeled block with id set before each, so the first null breaks out and its
 * resource name goes into a NullPointerException. linear_back and pagetab_title must be present
 * but are not kept in any field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.selbetor.blink.android.R;

public final class TabPagerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Despite its name, this field is an ImageView and holds the view with ID imageView.
   */
  @NonNull
  public final ImageView tabLayout;

  @NonNull
  public final LinearLayout linearPage;

  @NonNull
  public final ViewPager pager;

  /**
   * pageFive keeps the page_ prefix. The other four page labels are exposed as textFour, textOne,
   * textThree and textTwo, holding page_four, page_one, page_three and page_two respectively.
   */
  @NonNull
  public final TextView pageFive;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textTwo;

  /**
   * The five page texts arrive in alphabetical order (Five, Four, One, Three, Two), and since all
   * are TextView, a swap compiles silently.
   */
  public TabPagerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull LinearLayout linearBack, @NonNull LinearLayout linearPage,
      @NonNull RelativeLayout pagetabTitle, @NonNull TextView pageFive,
      @NonNull TextView pageFour, @NonNull TextView pageOne, @NonNull TextView pageThree,
      @NonNull TextView pageTwo, @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.tabLayout = imageView;
    this.linearPage = linearPage;
    this.pager = pager;
    this.pageFive = pageFive;
    this.textFour = pageFour;
    this.textOne = pageOne;
    this.textThree = pageThree;
    this.textTwo = pageTwo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent is used only for LayoutParams, and a true
    // attachToParent with a null parent throws on addView. The view is added before any lookup, so
    // an absent ID throws while the view is already attached.
    View root = inflater.inflate(R.layout.fragment_home_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = root.findViewById(id);
      if (imageView == null) {
        break missingId;
      }
      id = R.id.linear_back;
      LinearLayout linearBack = root.findViewById(id);
      if (linearBack == null) {
        break missingId;
      }
      id = R.id.linear_page;
      LinearLayout linearPage = root.findViewById(id);
      if (linearPage == null) {
        break missingId;
      }
      id = R.id.pagetab_title;
      RelativeLayout pagetabTitle = root.findViewById(id);
      if (pagetabTitle == null) {
        break missingId;
      }
      id = R.id.page_five;
      TextView pageFive = root.findViewById(id);
      if (pageFive == null) {
        break missingId;
      }
      id = R.id.page_four;
      TextView pageFour = root.findViewById(id);
      if (pageFour == null) {
        break missingId;
      }
      id = R.id.page_one;
      TextView pageOne = root.findViewById(id);
      if (pageOne == null) {
        break missingId;
      }
      id = R.id.page_three;
      TextView pageThree = root.findViewById(id);
      if (pageThree == null) {
        break missingId;
      }
      id = R.id.page_two;
      TextView pageTwo = root.findViewById(id);
      if (pageTwo == null) {
        break missingId;
      }
      id = R.id.pager;
      ViewPager pager = root.findViewById(id);
      if (pager == null) {
        break missingId;
      }
      // Arguments must follow the constructor's order exactly, and the RelativeLayout cast throws
      // ClassCastException if the root type differs.
      return new TabPagerBinding((RelativeLayout) root, imageView, linearBack, linearPage,
          pagetabTitle, pageFive, pageFour, pageOne, pageThree, pageTwo, pager);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
