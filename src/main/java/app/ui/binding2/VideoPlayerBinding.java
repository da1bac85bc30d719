package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dueeeke.videoplayer.player.VideoView;

/**
 * Holds the video page views under a RelativeLayout root. The fields are fixed at construction.
 */
public final class VideoPlayerBinding implements ViewBinding {
    public final RelativeLayout root;
    public final ImageView ivCover;
    public final VideoView player;
    public final ProgressBar progressBuffer;
    public final ProgressBar progressLoading;
    /**
     * The first two parameters are both ImageViews, so argument position decides which one becomes
     * ivCover.
     */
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
    @Override
    public View getRoot() {
        return this.root;
    }
}
