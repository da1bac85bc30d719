/*
 * Reacts to paging in the vertical video feed. It tracks the scroll direction and, while the user
 * scrolls, cancels preloads behind the direction of travel; once scrolling settles it restarts the
 * uncached ones ahead. Selecting a page toggles pull-to-refresh, loads more items near the end,
 * syncs the play and pause icons and switches playback. It reads and writes shared state on
 * VideoFragment and its VideoPreloader.
 */
package app.video.listener2;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.selbetor.blink.android.base.b6.video.fragment.VideoFragment;

import app.video.player.PreloadTask;
import app.video.player.VideoAdapter;
import app.video.player.VideoPreloader;

import java.util.Map;

public class VideoPageListener extends ViewPager2.OnPageChangeCallback {
    
    public final VideoFragment fragment;
    /**
     * True when the last observed page change moved toward lower positions; set in onPageScrolled
     * and read when the scroll state changes.
     */
    public boolean reverseScroll;
    /**
     * The page that was current when the last drag began.
     */
    public int lastPage;
    
    public VideoPageListener(VideoFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
        if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
            // A drag also falls through to the pausing branch below.
            lastPage = fragment.viewPager.getCurrentItem();
        }
        // On idle, preloading is switched back on and only tasks ahead in the scroll direction
        // that are not yet cached are resubmitted. For example, if playing is at 5 going forward,
        // tasks for 6 and later run; going back, tasks for 4 and earlier run.
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            final VideoPreloader proxyCache = fragment.proxyCache;
            final int playingPosition = fragment.playingPosition;
            final boolean reverseScroll = this.reverseScroll;
            Log.i("preload", "resumePreload\uff1a" + playingPosition + " isReverseScroll: " + reverseScroll);
            proxyCache.isStartPreload = true;
            //恢复滑动方向上尚未缓存的预加载
            for (Map.Entry<String, PreloadTask> entry : proxyCache.preloadTasks.entrySet()) {
                PreloadTask task = entry.getValue();
                if (reverseScroll) {
                    if (task.position < playingPosition && !proxyCache.isPreloaded(task.rawUrl)) {
                        task.executeOn(proxyCache.executorService);
                    }
                    continue;
                }
                if (task.position > playingPosition && !proxyCache.isPreloaded(task.rawUrl)) {
                    task.executeOn(proxyCache.executorService);
                }
            }
        }else {
            // Any non-idle state (dragging or settling) switches preloading off. It also cancels
            // every task at or behind the playing position relative to the direction; for example,
            // with playing at 5 going forward, tasks for 0 to 5 are cancelled.
            final VideoPreloader proxyCache = fragment.proxyCache;
            final int playingPosition = fragment.playingPosition;
            final boolean reverseScroll = this.reverseScroll;
            Log.i("preload", "pausePreload\uff1a" + playingPosition + " isReverseScroll: " + reverseScroll);
            proxyCache.isStartPreload = false;
            //滚动时取消滑动方向以外的预加载
            for (Map.Entry<String, PreloadTask> entry : proxyCache.preloadTasks.entrySet()) {
                PreloadTask task = entry.getValue();
                if (reverseScroll) {
                    if (task.position >= playingPosition) {
                        task.cancel();
                    }
                    continue;
                }
                if (task.position <= playingPosition) {
                    task.cancel();
                }
            }
        }
    }
    
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        //记录滑动方向
        if(position == lastPage)return;
        reverseScroll = position < lastPage;
    }
    
    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // Pull-to-refresh is allowed only on the first page.
        fragment.refreshLayout.setBlinkRefreshEnabled(position == 0);
        // 当加载到倒数第五个时
        if (fragment.videoItems.size() - position < 5) {
            fragment.loadVideos();
        }
    
        // Child 0 of a ViewPager2 is its internal RecyclerView, which holds the page view holders.
        RecyclerView viewPage2Recycler = ((RecyclerView) fragment.viewPager.getChildAt(0));
        RecyclerView.ViewHolder view = viewPage2Recycler.findViewHolderForAdapterPosition(position);
        // The holder is null when the page is not bound yet; the size check guards the list
        // lookup.
        if (view != null && position < fragment.videoItems.size() && view instanceof VideoAdapter.VideoViewHolder) {
            VideoAdapter.VideoViewHolder viewHolder = (VideoAdapter.VideoViewHolder) view;
            boolean playing = fragment.videoItems.get(position).detail.playing;
            if (playing) {
                viewHolder.pauseIcon.setVisibility(View.VISIBLE);
                viewHolder.playIcon.setVisibility(View.GONE);
            } else {
                viewHolder.pauseIcon.setVisibility(View.GONE);
                viewHolder.playIcon.setVisibility(View.VISIBLE);
            }
        }
    
        // Playback switches only when the selected page differs from the one already playing.
        if (position == fragment.playingPosition) return;
        fragment.playWhenResumed(position);
        
    }
    
}
