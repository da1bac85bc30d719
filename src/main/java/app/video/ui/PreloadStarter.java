/*
 * A Runnable that, when run, starts playback of the given VideoFragment at position 0 through
 * VideoFragment.startPlay.
 */
package app.video.ui;

import com.selbetor.blink.android.base.b1.video.fragment.VideoFragment;

public class PreloadStarter implements Runnable {
    public final VideoFragment fragment;

    public PreloadStarter(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        VideoFragment.startPlay(fragment, 0);
    }
}
