/*
 * Inflates R.layout.ac_pay unattached, pulls out the back icon and a WebView, and also requires
 * tv_pay. The root view itself is reused as the LinearLayout argument instead of a lookup. The
 * first absent ID is reported by resource name in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selbetor.blink.android.R;

public final class PayBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backUpIcon;

  @NonNull
  public final WebView webView;

  /**
   * activityPay and tvPay are accepted without being stored, and webView holds the view with ID
   * pay_web.
   */
  public PayBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBackUp,
      @NonNull LinearLayout activityPay, @NonNull WebView payWeb, @NonNull TextView tvPay) {
    this.rootView = rootView;
    this.backUpIcon = ivBackUp;
    this.webView = payWeb;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PayBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.ac_pay, null, false);
    int id;
    missingId: {
      id = R.id.iv_backUp;
      ImageView ivBackUp = rootView.findViewById(id);
      if (ivBackUp == null) {
        break missingId;
      }

      // This step does no lookup: the root itself is cast, so a non-LinearLayout root throws
      // ClassCastException here and id is left unchanged.
      LinearLayout activityPay = (LinearLayout) rootView;

      id = R.id.pay_web;
      WebView payWeb = rootView.findViewById(id);
      if (payWeb == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = rootView.findViewById(id);
      if (tvPay == null) {
        break missingId;
      }

      return new PayBinding((LinearLayout) rootView, ivBackUp, activityPay, payWeb, tvPay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
