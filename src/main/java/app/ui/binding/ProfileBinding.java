/*
 * Holds references to two images, two sections, a header layout, a rating bar, a RecyclerView and
 * four texts under a RelativeLayout root. Instances come only from the constructor, so the caller
 * locates every view and passes them in the declared order.
 */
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

public final class ProfileBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final LinearLayout sectionOne;

  @NonNull
  public final LinearLayout sectionTwo;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final AppCompatRatingBar ratingBar;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  /**
   * Field names do not follow the argument names. textOne is userinfoFour, textTwo is
   * userinfoOnename, textThree is userinfoThree and textFour is userinfoTwo. sectionOne and
   * sectionTwo are linearOne and linearTwo, and headerLayout is userinfo. userImage, userMale and
   * linearThree are not stored.
   */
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
    this.sectionOne = linearOne;
    this.sectionTwo = linearTwo;
    this.headerLayout = userinfo;
    this.ratingBar = userLevel;
    this.list = userTitlelist;
    this.textOne = userinfoFour;
    this.textTwo = userinfoOnename;
    this.textThree = userinfoThree;
    this.textFour = userinfoTwo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
