/*
 * Asks the video fragment to play the item at position 0 when it runs, through
 * VideoFragment.playWhenResumedOf.
 */
package app.video.listener2;

import com.selbetor.blink.android.base.b6.video.fragment.VideoFragment;

public class VideoPreloadTask implements Runnable {
    
    public final VideoFragment fragment;
    
    public VideoPreloadTask(VideoFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void run() {
        VideoFragment.playWhenResumedOf(fragment, 0);
    }
}
