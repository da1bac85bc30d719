/*
 * Inflates activity_entrance, checks seventeen views by id in a fixed order, and returns a binding
 * that exposes the registration button, three RelativeLayout containers and four text views. Views
 * that are checked but not kept must still exist, because any absent id aborts inflate with a
 * NullPointerException naming it. getRoot returns the RelativeLayout root, so callers can use it
 * as the screen's content.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selbetor.blink.android.R;

public final class EntranceBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btRegistration;

  /**
   * The ids ll_FB, ll_GG and ll_numLogin are looked up and stored as RelativeLayout, while
   * ll_agreement and ll_loginMode are LinearLayout. If the layout changes one of these element
   * types, the declared type here must change too. Otherwise the assignment from the generic
   * findViewById fails at runtime with a ClassCastException.
   */
  @NonNull
  public final RelativeLayout llFB;

  @NonNull
  public final RelativeLayout llGG;

  @NonNull
  public final RelativeLayout llNumLogin;

  @NonNull
  public final TextView tvNumLogin;

  @NonNull
  public final TextView tvPrivacyAgreement;

  @NonNull
  public final TextView tvPrivacyPolicy;

  /**
   * The parameter order matches the lookup order in inflate, and it includes the TextView named
   * and. Several adjacent parameters share a type, so a reordered call can still compile while
   * storing the wrong view.
   */
  public EntranceBinding(@NonNull RelativeLayout rootView, @NonNull TextView and,
      @NonNull Button btRegistration, @NonNull ImageView ivBlink, @NonNull ImageView ivFB,
      @NonNull ImageView ivGG, @NonNull ImageView ivNumLogin, @NonNull LinearLayout llAgreement,
      @NonNull RelativeLayout llFB, @NonNull RelativeLayout llGG,
      @NonNull LinearLayout llLoginMode, @NonNull RelativeLayout llNumLogin,
      @NonNull TextView tvDes, @NonNull TextView tvFacebook, @NonNull TextView tvGoogle,
      @NonNull TextView tvNumLogin, @NonNull TextView tvPrivacyAgreement,
      @NonNull TextView tvPrivacyPolicy) {
    this.rootView = rootView;
    this.btRegistration = btRegistration;
    this.llFB = llFB;
    this.llGG = llGG;
    this.llNumLogin = llNumLogin;
    this.tvNumLogin = tvNumLogin;
    this.tvPrivacyAgreement = tvPrivacyAgreement;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EntranceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and attachToRoot false give a detached root with no layout params built from
    // its layout_ attributes.
    View rootView = inflater.inflate(R.layout.activity_entrance, null, false);
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The first missing id in the sequence wins. If iv_FB is absent, id holds iv_FB at the break
    // even when later views such as tv_google are also missing, and the ll_ and tv_ lookups after
    // it are skipped.
    missingId: {
      id = R.id.and;
      TextView and = rootView.findViewById(id);
      if (and == null) {
        break missingId;
      }

      id = R.id.bt_registration;
      Button btRegistration = rootView.findViewById(id);
      if (btRegistration == null) {
        break missingId;
      }

      id = R.id.iv_blink;
      ImageView ivBlink = rootView.findViewById(id);
      if (ivBlink == null) {
        break missingId;
      }

      id = R.id.iv_FB;
      ImageView ivFB = rootView.findViewById(id);
      if (ivFB == null) {
        break missingId;
      }

      id = R.id.iv_GG;
      ImageView ivGG = rootView.findViewById(id);
      if (ivGG == null) {
        break missingId;
      }

      id = R.id.iv_numLogin;
      ImageView ivNumLogin = rootView.findViewById(id);
      if (ivNumLogin == null) {
        break missingId;
      }

      id = R.id.ll_agreement;
      LinearLayout llAgreement = rootView.findViewById(id);
      if (llAgreement == null) {
        break missingId;
      }

      id = R.id.ll_FB;
      RelativeLayout llFB = rootView.findViewById(id);
      if (llFB == null) {
        break missingId;
      }

      id = R.id.ll_GG;
      RelativeLayout llGG = rootView.findViewById(id);
      if (llGG == null) {
        break missingId;
      }

      id = R.id.ll_loginMode;
      LinearLayout llLoginMode = rootView.findViewById(id);
      if (llLoginMode == null) {
        break missingId;
      }

      id = R.id.ll_numLogin;
      RelativeLayout llNumLogin = rootView.findViewById(id);
      if (llNumLogin == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_facebook;
      TextView tvFacebook = rootView.findViewById(id);
      if (tvFacebook == null) {
        break missingId;
      }

      id = R.id.tv_google;
      TextView tvGoogle = rootView.findViewById(id);
      if (tvGoogle == null) {
        break missingId;
      }

      id = R.id.tv_numLogin;
      TextView tvNumLogin = rootView.findViewById(id);
      if (tvNumLogin == null) {
        break missingId;
      }

      id = R.id.tv_PrivacyAgreement;
      TextView tvPrivacyAgreement = rootView.findViewById(id);
      if (tvPrivacyAgreement == null) {
        break missingId;
      }

      id = R.id.tv_PrivacyPolicy;
      TextView tvPrivacyPolicy = rootView.findViewById(id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a RelativeLayout; any other type throws a
      // ClassCastException here.
      return new EntranceBinding((RelativeLayout) rootView, and, btRegistration, ivBlink, ivFB,
          ivGG, ivNumLogin, llAgreement, llFB, llGG, llLoginMode, llNumLogin, tvDes, tvFacebook,
          tvGoogle, tvNumLogin, tvPrivacyAgreement, tvPrivacyPolicy);
    }
    // The message uses the package:type/entry form, for example ending in id/tv_PrivacyPolicy when
    // that view is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
