/*
 * Page callback for the fragment's video pager. It records the page where a drag began and infers
 * the scroll direction from it. Preloading is paused while the pager scrolls and resumed when it
 * is idle. On selection it enables refresh only on the first page, fetches more videos near the
 * end, shows the lock or content layout, and switches playback.
 */
package app.ui.videolist2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.selbetor.blink.android.base.b4.video.fragment.VideoFragment;

import app.core.module.main.base.ui.video.player.VideoListAdapter;

public class VideoPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public int lastPage;
    public boolean isReverseScroll;
    public final VideoFragment fragment;

    public VideoPageChangeListener(final VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
        super.onPageScrollStateChanged(state);
        // lastPage is captured when a drag starts, so onPageScrolled has a page to compare
        // against.
        if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
            lastPage = fragment.viewPager.getCurrentItem();
        }
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            fragment.cacheManager.resumePreload(fragment.playingPosition, isReverseScroll);
        } else {
            fragment.cacheManager.pausePreload(fragment.playingPosition, isReverseScroll);
        }
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        if (position == lastPage) {
            return;
        }
        // Example: during a drag from page 5, reported position 4 sets reverse to true, and
        // arriving at position 6 sets it to false. While the position still equals 5, the flag is
        // left as it was.
        isReverseScroll = position < lastPage;
    }

    @Override
    public void onPageSelected(final int position) {
        super.onPageSelected(position);
        fragment.refreshLayout.setBlinkRefreshEnabled(position == 0);
        // With 20 videos loaded, selecting page 16 leaves 4 videos, which is fewer than 5, so more
        // are requested.
        if (fragment.videoList.size() - position < 5) {
            fragment.requestVideoList();
        }
        // ViewPager2 keeps its pages in a RecyclerView at child 0. The holder is null if that page
        // is not laid out, and then the lock state is left unchanged.
        final RecyclerView.ViewHolder holder = ((RecyclerView) fragment.viewPager.getChildAt(0)).findViewHolderForAdapterPosition(position);
        if (holder != null && position < fragment.videoList.size() && holder instanceof VideoListAdapter.VideoViewHolder) {
            final VideoListAdapter.VideoViewHolder viewHolder = (VideoListAdapter.VideoViewHolder) holder;
            if (fragment.videoList.get(position).videoInfo.isLocked) {
                viewHolder.lockLayout.setVisibility(View.VISIBLE);
                viewHolder.contentLayout.setVisibility(View.GONE);
            } else {
                viewHolder.lockLayout.setVisibility(View.GONE);
                viewHolder.contentLayout.setVisibility(View.VISIBLE);
            }
        }

        // Selecting the page that is already playing stops here.
        if (position == fragment.playingPosition) {
            return;
        }
        fragment.playWhenResumed(position);
    }
}
