/*
 * Scrolls the given VideoFragment back to its first page, index 0, through
 * VideoFragment.scrollToPage when run.
 */
package app.ui.videolist;

import com.selbetor.blink.android.base.b3.video.fragment.VideoFragment;

public class ReloadRunnable implements Runnable {

    public final VideoFragment fragment;

    public ReloadRunnable(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        VideoFragment.scrollToPage(fragment, 0);
    }

}
