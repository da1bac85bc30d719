package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Title, back icon and WebView under a RelativeLayout; built only through its constructor, so
 * callers look up each view before creating it.
 */
public final class WebPageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBackUp;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView webPage;

  public WebPageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBackUp,
      @NonNull TextView tvTitle, @NonNull WebView webPage) {
    this.rootView = rootView;
    this.ivBackUp = ivBackUp;
    this.tvTitle = tvTitle;
    this.webPage = webPage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
