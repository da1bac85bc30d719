/*
 * Starts playback of the first page (position 0) of the given VideoFragment through its static
 * startPlay helper when run.
 */
package app.video.paging;

import com.selbetor.blink.android.base.b8.video.fragment.VideoFragment;

public class VideoFirstPageRunnable implements Runnable {
    public final VideoFragment fragment;

    public VideoFirstPageRunnable(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        VideoFragment.startPlay(fragment, 0);
    }

}
