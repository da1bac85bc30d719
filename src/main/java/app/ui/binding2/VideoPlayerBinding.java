/*
 * Inflates the chat video screen and binds its cover image, two progress bars and the player view
 * from the imported player library. inflate uses no parent, resolves each id through requireView,
 * which throws a NullPointerException naming any missing id, and casts the root to RelativeLayout.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selbetor.blink.android.R;

import xyz.doikki.videoplayer.player.VideoView;

public final class VideoPlayerBinding implements ViewBinding {
    public final RelativeLayout root;
    public final ImageView ivCover;
    public final VideoView player;
    public final ProgressBar progressBuffer;
    public final ProgressBar progressLoading;
    public VideoPlayerBinding(@NonNull final RelativeLayout rootView,
                               @NonNull final ImageView imageView, @NonNull final ImageView ivCover,
                               @NonNull final ProgressBar progressLoading,
                               @NonNull final ProgressBar progressBuffer,
                               @NonNull final VideoView player) {
        this.root = rootView;
        this.ivCover = ivCover;
        this.progressLoading = progressLoading;
        this.progressBuffer = progressBuffer;
        this.player = player;
    }
    @NonNull
    public static VideoPlayerBinding inflate(@NonNull final LayoutInflater inflater) {
        // With a null parent, the root is returned unattached and gets no LayoutParams from its
        // XML until it is added to a parent.
        final View rootView = inflater.inflate(R.layout.activity_chat_video, null, false);
        // iv_back fills the imageView parameter, which no field keeps; iv_cover, progress_loading,
        // progress_buffer and player fill ivCover, progressLoading, progressBuffer and player.
        return new VideoPlayerBinding((RelativeLayout) rootView,
                requireView(rootView, R.id.iv_back),
                requireView(rootView, R.id.iv_cover),
                requireView(rootView, R.id.progress_loading),
                requireView(rootView, R.id.progress_buffer),
                requireView(rootView, R.id.player));
    }

    // Looks up a view of the layout and fails when the layout lacks it
    private static <T extends View> T requireView(View root, int id) {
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
