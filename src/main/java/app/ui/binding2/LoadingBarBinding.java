package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LoadingBarBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView ivIcon;
    public final ProgressBar progressBar;
    /**
     * btnHide and ivIcon are both ImageViews, so their positions decide which one is stored as
     * ivIcon.
     */
    public LoadingBarBinding(@NonNull final LinearLayout rootView,
                              @NonNull final ImageView btnHide, @NonNull final ImageView ivIcon,
                              @NonNull final LinearLayout hangLayout,
                              @NonNull final ProgressBar progressBar,
                              @NonNull final TextView durationText) {
        this.root = rootView;
        this.ivIcon = ivIcon;
        this.progressBar = progressBar;
    }
    @NonNull
    @Override
    public View getRoot() {
        return this.root;
    }
}
