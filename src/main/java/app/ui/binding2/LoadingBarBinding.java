/*
 * Binds an already inflated loading-bar layout, checking five ids through requireView and keeping
 * only an ImageView and the ProgressBar in fields.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selbetor.blink.android.R;

public final class LoadingBarBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView ivIcon;
    public final ProgressBar progressBar;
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
    public static LoadingBarBinding bind(@NonNull final View rootView) {
        // Arguments map by position, not by name: iv_head fills btnHide, iv_image fills ivIcon,
        // ll_content fills hangLayout, pb_downing fills progressBar and tv_time fills
        // durationText. So the ivIcon field holds the iv_image view, and a missing id throws
        // before the constructor runs.
        return new LoadingBarBinding((LinearLayout) rootView,
                requireView(rootView, R.id.iv_head),
                requireView(rootView, R.id.iv_image),
                requireView(rootView, R.id.ll_content),
                requireView(rootView, R.id.pb_downing),
                requireView(rootView, R.id.tv_time));
    }

    // Looks up a view of the layout and fails when the layout lacks it
    private static <T extends View> T requireView(View root, int id) {
        // Returns a non-null view or throws a NullPointerException whose message carries the
        // resource name of the missing id.
        T view = root.findViewById(id);
        if (view == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return view;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.root;
    }
}
