package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Profile page views under a RelativeLayout: user info texts, a rating bar for the level and a
 * title list.
 */
public final class ProfileBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final LinearLayout linearOne;

  @NonNull
  public final LinearLayout linearTwo;

  @NonNull
  public final RelativeLayout userinfo;

  @NonNull
  public final AppCompatRatingBar userLevel;

  @NonNull
  public final RecyclerView userTitlelist;

  @NonNull
  public final TextView userinfoFour;

  @NonNull
  public final TextView userinfoOnename;

  @NonNull
  public final TextView userinfoThree;

  @NonNull
  public final TextView userinfoTwo;

  public ProfileBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageOne,
      @NonNull ImageView imageTwo, @NonNull ImageView userImage, @NonNull ImageView userMale,
      @NonNull LinearLayout linearThree, @NonNull LinearLayout linearOne,
      @NonNull LinearLayout linearTwo, @NonNull RelativeLayout userinfo,
      @NonNull AppCompatRatingBar userLevel, @NonNull RecyclerView userTitlelist,
      @NonNull TextView userinfoFour, @NonNull TextView userinfoOnename,
      @NonNull TextView userinfoThree, @NonNull TextView userinfoTwo) {
    this.rootView = rootView;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.linearOne = linearOne;
    this.linearTwo = linearTwo;
    this.userinfo = userinfo;
    this.userLevel = userLevel;
    this.userTitlelist = userTitlelist;
    this.userinfoFour = userinfoFour;
    this.userinfoOnename = userinfoOnename;
    this.userinfoThree = userinfoThree;
    this.userinfoTwo = userinfoTwo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
