/*
 * Runnable that, when run, calls VideoFragment.playWhenResumedOf for its fragment with position 0,
 * the first item.
 */
package app.video.listener3;

import com.selbetor.blink.android.base.b7.video.fragment.VideoFragment;

public class VideoResetTask implements Runnable {
    public final VideoFragment fragment;

    public VideoResetTask(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        VideoFragment.playWhenResumedOf(fragment, 0);
    }
}
