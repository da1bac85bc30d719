/*
 * Inflates R.layout.activity_web_view with no parent and requires iv_backUp, tv_title and web_view
 * beneath a RelativeLayout root, throwing a NullPointerException that names the first one absent.
 * All three found views are stored.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selbetor.blink.android.R;

/**
 * Title, back icon and WebView under a RelativeLayout.
 */
public final class WebPageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Holds the view with ID iv_backUp.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final WebView webView;

  public WebPageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBackUp,
      @NonNull TextView tvTitle, @NonNull WebView webPage) {
    this.rootView = rootView;
    this.icon = ivBackUp;
    this.title = tvTitle;
    this.webView = webPage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WebPageBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_web_view, null, false);
    int id;
    // The lookup order decides the reported ID when several are absent: iv_backUp is checked first
    // and web_view last.
    missingId: {
      id = R.id.iv_backUp;
      ImageView ivBackUp = rootView.findViewById(id);
      if (ivBackUp == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webPage = rootView.findViewById(id);
      if (webPage == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new WebPageBinding((RelativeLayout) rootView, ivBackUp, tvTitle, webPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
