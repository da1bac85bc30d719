/*
 * Posted work that, when run, calls VideoFragment.queuePlayAt with its fragment and position 0.
 */
package app.video;

import com.selbetor.blink.android.base.b5.video.fragment.VideoFragment;

public class PreloadRunnable implements Runnable {
    public final VideoFragment fragment;

    public PreloadRunnable(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        VideoFragment.queuePlayAt(fragment, 0);
    }
}
