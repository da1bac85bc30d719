/*
 * Ties ViewPager2 paging in VideoFragment to preloading, refresh and playback. While the pager is
 * dragging or settling, it turns preloading off on the fragment's ProxyManager and cancels some
 * tasks around the playing position. Once the pager is idle, it turns preloading back on and
 * re-runs tasks on the side it moved toward that are not yet preloaded. The direction comes from
 * reverseScroll, which onPageScrolled sets by comparing the reported position with lastPosition,
 * recorded when a drag starts. onPageSelected handles pull-to-refresh, loading more items, the
 * like icon and switching playback.
 */
package app.video.ui;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.selbetor.blink.android.base.b1.video.fragment.VideoFragment;

import app.video.player.PreloadTask;
import app.video.player.ProxyManager;
import app.video.player.VideoAdapter;

import java.util.Map;

public class VideoPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final VideoFragment fragment;
    /**
     * True when the last movement went toward lower positions. It keeps its value while the
     * reported position equals lastPosition.
     */
    public boolean reverseScroll;
    public int lastPosition;

    public VideoPageChangeListener(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
        if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
            // Only the start of a drag records lastPosition, so a page change made in code
            // compares against the page the last drag started from.
            lastPosition = fragment.viewPager.getCurrentItem();
        }
        // For example, with playPosition 4 moving forward, tasks at positions above 4 that are not
        // preloaded run again on the executor, and the rest are left alone. Moving backward
        // restarts only tasks below 4.
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            // 滑动停止，恢复滑动方向上的预加载
            ProxyManager proxyManager = fragment.proxyManager;
            int playPosition = fragment.playPosition;
            boolean reverse = reverseScroll;
            Log.i("preload", "resumePreload\uff1a" + playPosition + " isReverseScroll: " + reverse);
            proxyManager.preloadEnabled = true;
            for (Map.Entry<String, PreloadTask> entry : proxyManager.tasks.entrySet()) {
                PreloadTask task = entry.getValue();
                if (reverse) {
                    if (task.position < playPosition && !proxyManager.isPreloaded(task.url)) {
                        task.execute(proxyManager.executor);
                    }
                    continue;
                }
                if (task.position > playPosition && !proxyManager.isPreloaded(task.url)) {
                    task.execute(proxyManager.executor);
                }
            }
        } else {
            // 滑动中，取消滑动方向上的预加载
            ProxyManager proxyManager = fragment.proxyManager;
            int playPosition = fragment.playPosition;
            boolean reverse = reverseScroll;
            Log.i("preload", "pausePreload\uff1a" + playPosition + " isReverseScroll: " + reverse);
            // Every non-idle state, dragging or settling, lands here. Forward movement cancels
            // tasks at or below the play position, and backward movement cancels tasks at or above
            // it. For example, playPosition 4 moving forward cancels tasks 0 to 4.
            proxyManager.preloadEnabled = false;
            for (Map.Entry<String, PreloadTask> entry : proxyManager.tasks.entrySet()) {
                PreloadTask task = entry.getValue();
                if (reverse) {
                    if (task.position >= playPosition) {
                        task.cancel();
                    }
                    continue;
                }
                if (task.position <= playPosition) {
                    task.cancel();
                }
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        // Returning here keeps the previous direction. ViewPager2 reports the leftmost visible
        // page, so moving forward from 3 reports 3 and changes nothing, while moving back reports
        // 2 and sets reverse.
        if (position == lastPosition) {
            return;
        }
        reverseScroll = position < lastPosition;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // 只有在第一页时才能下拉刷新
        fragment.refreshLayout.setBlinkRefreshEnabled(position == 0);
        // 视频快看完了，就加载下一页数据
        if (fragment.videoItems.size() - position < 5) {
            // This runs when fewer than five items remain from this position to the end. For
            // example, 20 items at position 16 leaves 4. It fires on every selection within that
            // range, so loadPage can be called repeatedly.
            fragment.loadPage();
        }
        // 根据喜欢状态设置喜欢图标
        RecyclerView rv = (RecyclerView) fragment.viewPager.getChildAt(0);
        // The first child of the ViewPager2 is its internal RecyclerView. The holder is null when
        // the page is not laid out yet, and then the icons are left unchanged.
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        if (holder != null && position < fragment.videoItems.size()) {
            if (holder instanceof VideoAdapter.ViewHolder) {
                VideoAdapter.ViewHolder item = (VideoAdapter.ViewHolder) holder;
                boolean liked = fragment.videoItems.get(position).video.liked;
                if (liked) {
                    item.likedIcon.setVisibility(View.VISIBLE);
                    item.unlikedIcon.setVisibility(View.GONE);
                } else {
                    item.likedIcon.setVisibility(View.GONE);
                    item.unlikedIcon.setVisibility(View.VISIBLE);
                }
            }
        }
        // Selecting the page that is already playing does not switch playback.
        if (position == fragment.playPosition) {
            return;
        }
        // 切换播放
        fragment.playWhenResumed(position);
    }
}
