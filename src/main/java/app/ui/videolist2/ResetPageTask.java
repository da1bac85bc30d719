/*
 * Runnable that calls VideoFragment.queuePlayAt with page index 0 for the fragment it was built
 * with.
 */
package app.ui.videolist2;

import com.selbetor.blink.android.base.b4.video.fragment.VideoFragment;

public class ResetPageTask implements Runnable {

    public final VideoFragment fragment;

    public ResetPageTask(final VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        VideoFragment.queuePlayAt(fragment, 0);
    }
}
