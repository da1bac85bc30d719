/*
 * Page callback for the vertical video pager in VideoFragment. A drag records the start page, and
 * scrolling compares against it to set reverseScroll. Settling resumes the fragment's preload
 * manager in that direction, while any other scroll state pauses it. Selecting a page toggles
 * pull-to-refresh, triggers loadMore near the end, switches the holder between its alt and default
 * views and then calls changePage.
 */
package app.ui.videolist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.selbetor.blink.android.base.b3.video.fragment.VideoFragment;

import app.ui.videolist.preload.VideoListAdapter;

public class VideoPageChangeListener extends ViewPager2.OnPageChangeCallback {

    public final VideoFragment fragment;
    public int lastPosition;//上次的position
    public boolean reverseScroll;

    public VideoPageChangeListener(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
        //滚动状态
        if (state == ViewPager2.SCROLL_STATE_DRAGGING) {//开始滚动时记录滚动前的position
            // Saved at drag start so onPageScrolled can tell the direction.
            lastPosition = fragment.viewPager.getCurrentItem();
        }
        if (state == ViewPager2.SCROLL_STATE_IDLE) {//空闲状态加载预加载
            //根据滚动方向恢复预加载
            fragment.preloadManager.resumePreload(fragment.currentPosition, reverseScroll);
        } else {
            //其他状态暂停预加载
            fragment.preloadManager.pausePreload(fragment.currentPosition, reverseScroll);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        //position是0-n有几个视频n就是多少
        //positionOffset是从0-1代表翻页的偏移量
        if (position == lastPosition) {
            // An equal position leaves reverseScroll as it was.
            return;
        }
        // For example, dragging back from page 4 reports position 3, which is below 4, so
        // reverseScroll becomes true.
        reverseScroll = position < lastPosition;//记录滚动方向
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // Pull-to-refresh is allowed only on the first page.
        fragment.refreshLayout.setBlinkRefreshEnabled(position == 0);
        //剩余不足五条视频时
        if (fragment.videos.size() - position < 5) {
            fragment.loadMore();//加载更多
        }
        //根据position找到当前页的holder
        RecyclerView.ViewHolder viewHolder = ((RecyclerView) fragment.viewPager.getChildAt(0)).findViewHolderForAdapterPosition(position);
        if (viewHolder != null && position < fragment.videos.size()) {
            if (viewHolder instanceof VideoListAdapter.VideoViewHolder) {
                VideoListAdapter.VideoViewHolder holder = ((VideoListAdapter.VideoViewHolder) viewHolder);
                if (fragment.videos.get(position).info.showAltView) {
                    holder.altView.setVisibility(View.VISIBLE);
                    holder.defaultView.setVisibility(View.GONE);
                } else {
                    holder.altView.setVisibility(View.GONE);
                    holder.defaultView.setVisibility(View.VISIBLE);
                }
            }
        }
        // Reselecting the current page skips changePage.
        if (position == fragment.currentPosition) {
            return;
        }
        //设置当前的视频索引
        fragment.changePage(position);
    }
}
