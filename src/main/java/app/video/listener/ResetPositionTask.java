/*
 * Runnable that calls VideoFragment.schedulePlay with the held fragment and 0 when run. This lets
 * the call go wherever a Runnable is accepted.
 */
package app.video.listener;

import com.selbetor.blink.android.video.fragment.VideoFragment;

public class ResetPositionTask implements Runnable {

    public final VideoFragment fragment;

    public ResetPositionTask(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        VideoFragment.schedulePlay(this.fragment, 0);
    }
}
