/*
 * Runnable wrapper that calls VideoFragment.loadPage on the held fragment with 0, so the load can
 * be posted or scheduled.
 */
package app.video.page;

import com.selbetor.blink.android.base.b2.video.fragment.VideoFragment;

public class LoadTask implements Runnable {

    public final VideoFragment fragment;

    public LoadTask(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        VideoFragment.loadPage(fragment, 0);
    }
}
