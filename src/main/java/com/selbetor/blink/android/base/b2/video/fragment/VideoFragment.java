/*
 * Shows a vertical pager of video feeds in which one VideoPlayer instance is moved into whichever
 * page should play. requestVideos asks the presenter for pages of 15 feeds. onLoadSuccess either
 * appends the new feeds through a DiffUtil pass or, during a pull-to-refresh after the first
 * visibility, replaces the whole list. Blocking a user, marking a feed not interested, and the
 * block and greeting events all edit the shared feeds list and push the change to the adapter.
 * After such an edit the code picks a surviving position and passes it to scheduleStartPlay, which
 * holds startPlay back until the fragment is resumed. onLoadSuccess depends on the pager, adapter
 * and refresh layout that initView creates, and requestVideos depends on the request that lazyInit
 * creates.
 */
package com.selbetor.blink.android.base.b2.video.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.selbetor.blink.android.R;
import com.selbetor.blink.android.common.view.BlinkRefreshLayout;

import h.b.a.a.f_2.g_2;

import com.selbetor.blink.android.base.b2.dialog.ShareDialog;
import com.selbetor.blink.android.base.b2.video.presenter.VideoListPresenter;
import com.selbetor.blink.android.base.b2.video.presenter.VideoListPresenterBinder;
import com.selbetor.blink.android.base.b2.video.presenter.VideoListView;
import com.selbetor.blink.android.base.b2.video.player.PreloadManager;
import com.selbetor.blink.android.base.b2.video.player.PreloadTask;
import com.selbetor.blink.android.base.b2.video.player.VideoAdapter;
import com.selbetor.blink.android.base.b2.video.player.VideoController;
import com.selbetor.blink.android.base.b2.video.player.VideoPlayer;
import app.video.page.LoadTask;
import app.video.page.PageChangeListener;
import app.video.page.RefreshListener;
import com.selbetor.blink.android.base.b2.video.activity.ReportActivity2;

import app.mvp.presenter.BaseMvpFragment;
import app.ui.binding.VideoBinding;
import app.model.response.Feed;
import app.user.event.BlockEvent;
import app.user.event.HiEvent;
import app.popup.AnchoredPopup;
import app.session.AppInfo;
import app.session.ItemDiffCallback;
import app.session.RequestManager;

import com.selbetor.blink.android.data.model.request.VideoListRequest;
import com.selbetor.blink.android.data.model.request.NotInterestedRequest;
import com.selbetor.blink.android.data.model.request.BlockRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoFragment extends BaseMvpFragment<VideoBinding, VideoListPresenter> implements VideoListView {
    public ViewPager2 viewPager;
    public VideoAdapter adapter;
    public BlinkRefreshLayout refreshLayout;
    /**
     * The adapter position last passed to startPlay that resolved to a video holder; only
     * startPlay writes it.
     */
    public int currentPosition;
    /**
     * This is the same list instance the adapter is built with, so every structural edit in this
     * class is followed by a notify call or a DiffUtil dispatch.
     */
    public final List<Feed> feeds = new ArrayList<>();
    public VideoListRequest request;
    /**
     * A copy of feeds taken just before each multi-item edit, used as the old side of the DiffUtil
     * comparison; it is created in lazyInit.
     */
    public List<Feed> oldFeeds;
    /**
     * The next page number to request. It starts at 1, grows by one only after a non-empty result,
     * and the retry button resets it to 1.
     */
    public int page = 1;
    public AnchoredPopup morePopup;
    public ShareDialog shareDialog;
    public VideoController videoController;
    public VideoPlayer videoPlayer;
    public PreloadManager preloadManager;


    @Override
    public void createView(LayoutInflater inflater, ViewGroup container) {
        binding = VideoBinding.inflate(inflater, container, false);
    }

    @Override
    public void lazyInit() {
        // The binder is built with this fragment before the first request is sent; the object it
        // returns is not kept.
        new VideoListPresenterBinder(this);
        oldFeeds = new ArrayList<>();
        binding.netStateView.showLoading();
        request = new VideoListRequest();
        request.pageSize = 15;
        requestVideos();
    }

    //首次可见前为 0，之后为 -1
    public int loadState = 0;

    @Override
    public void initView(Bundle state, View view) {
        viewPager = binding.videoPager;
        // Keeps two pages on each side laid out, so neighbouring pages usually have a view holder
        // when startPlay looks one up.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        adapter = new VideoAdapter(feeds, this);
        viewPager.setAdapter(adapter);
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        viewPager.registerOnPageChangeCallback(new PageChangeListener(this));

        //下拉刷新
        refreshLayout = binding.videoRefreshLayout;
        // Load-more is switched off, so only pull-to-refresh reaches RefreshListener.
        refreshLayout.setBlinkLoadMoreEnabled(false);
        refreshLayout.setBlinkRefreshListener(new RefreshListener(this));
        //异常占位图
        binding.netStateView.contentViews = new View[]{binding.videoRefreshLayout};
        // Retrying from the state view starts over at page 1 and shows loading until the presenter
        // answers.
        binding.netStateView.setOnClickRefreshListener(() -> {
            binding.netStateView.showLoading();
            page = 1;
            requestVideos();
        });

        //初始化more弹窗
        morePopup = new AnchoredPopup(getActivity(), R.layout.pop_video_item_more_select, (contentView, popupWindow) -> {
            // Each popup action below works on the feed at the pager's current item, read at the
            // time of the click.
            contentView.findViewById(R.id.rl_content).setOnClickListener(v -> morePopup.dismiss());
            contentView.findViewById(R.id.ll_NotInterested).setOnClickListener(v -> onNotInterestedClick());
            contentView.findViewById(R.id.ll_report).setOnClickListener(v -> onReportClick());
            contentView.findViewById(R.id.ll_block).setOnClickListener(v -> onBlockClick());
        });

        shareDialog = new ShareDialog(getActivity());
        //player
        videoPlayer = new VideoPlayer<>(context);
        // One player serves every page and loops its video; startPlay detaches it from the old
        // page and adds it to the new one.
        videoPlayer.setLooping(true);
        videoPlayer.setCornner(AppInfo.dpToPx(context, 20.0F));
        videoPlayer.setScreenScaleType(5);
        videoController = new VideoController(context);
        videoPlayer.setVideoController(videoController);
        //初始化预加载管理器
        preloadManager = PreloadManager.getInstance(context);

        // Registered here and unregistered in onDestroy; both @Subscribe methods run on the main
        // thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onLoadSuccess(List<Feed> data) {
        // Only a non-empty result advances page, so an empty result leaves the same page number
        // for the next request.
        if (null != data && data.size() > 0) {
            page++;
        }
        // Appends when the fragment has not been shown yet or no refresh is running, which means a
        // refresh before first visibility still appends.
        if (loadState == 0 || !refreshLayout.isRefreshing()) {
            oldFeeds.clear();
            oldFeeds.addAll(feeds);
            feeds.addAll(data);
            // Example: with 15 feeds shown and 15 arriving, oldFeeds holds 15 and feeds holds 30,
            // so the diff reports inserts at 15 to 29 and the existing pages keep their holders.
            DiffUtil.calculateDiff(new ItemDiffCallback(oldFeeds, feeds), true).dispatchUpdatesTo(adapter);
            if (loadState == 0) {
                // Before first visibility the pager is put back on the first page.
                viewPager.setCurrentItem(0);
            }
            binding.netStateView.showContent();
        } else {
            // A refresh after first visibility replaces the whole list, so one full
            // notifyDataSetChanged is used instead of a diff.
            if (refreshLayout.isRefreshing())
                refreshLayout.finishRefresh(true);
            feeds.clear();
            feeds.addAll(data);
            adapter.notifyDataSetChanged();
            binding.netStateView.showContent();
            // Posted to the pager, so it runs on a later main-thread turn, after the data change
            // has been handed over.
            viewPager.post(new LoadTask(this));

        }
    }

    @Override
    public void onLoadFailed(int error, String desc) {
        // page is still 1 only while no non-empty result has arrived, so the error view replaces
        // content only then; a failure on a later page keeps the current feeds on screen.
        if (page == 1)
            binding.netStateView.showNetworkError();
        // A failed refresh still stops the spinner.
        if (refreshLayout.isRefreshing())
            refreshLayout.finishRefresh(true);
    }


    @Override
    public void onVisible() {
        if (null != videoPlayer) {
            // Resumes playback only when the player is ready and stopped. It then sets play state
            // 3, notifies the listener and keeps the screen on.
            if (videoPlayer.isReady() && !videoPlayer.player.isPlaying()) {
                videoPlayer.player.start();
                videoPlayer.setPlayState(3);
                if (videoPlayer.listener != null)
                    videoPlayer.listener.onPlay();
                videoPlayer.container.setKeepScreenOn(true);
            }
        }
        // The first visibility posts one LoadTask and flips loadState. After that onLoadSuccess no
        // longer jumps to page 0, and refreshes replace the list instead of appending.
        if (loadState == 0) {
            viewPager.post(new LoadTask(this));
            loadState = -1;
        }
    }

    @Override
    public void onInvisible() {
        Log.e("onFragmentStop", "----1");
        if (null != videoPlayer) {
            Log.e("onFragmentStop", "----2");
            // Any hide pauses the shared player; onVisible resumes it.
            videoPlayer.pause();
        }
    }

    @Override
    public void onBlockFailed() {
        g_2.Q(R.string.block_failed);
        // Ends the loading indicator that onBlockClick started.
        dismissLoading();
    }

    @Override
    public void onBlockSuccess() {
        g_2.Q(R.string.block_suc);
        // The snapshot is taken first because the loop below edits feeds in place.
        oldFeeds.clear();
        oldFeeds.addAll(feeds);
        morePopup.popupWindow.dismiss();
        int position = viewPager.getCurrentItem();
        String userId = feeds.get(position).feedMeta.userId;
        // Removes every feed by the blocked author, not only the current one. Removing through the
        // iterator avoids a ConcurrentModificationException.
        for (Iterator<Feed> iterator = feeds.iterator(); iterator.hasNext(); ) {
            Feed feed = iterator.next();
            if (feed.feedMeta.userId.equals(userId)) {
                iterator.remove();
            }
        }
        //如果没有数据
        if (feeds.size() == 0) {
            DiffUtil.calculateDiff(new ItemDiffCallback(oldFeeds, feeds), true)
                    .dispatchUpdatesTo(adapter);
            binding.netStateView.showEmpty();
            // Flag 2 marks the event as coming from here. getBlockPersonEvent returns at once on
            // that flag, so the removal is not repeated.
            EventBus.getDefault().post(new BlockEvent(userId, 2));
            dismissLoading();
            return;
        }
        // Clamps to the new last index. Example: 8 feeds at position 7 with the blocked author at
        // 6 and 7 leaves 6 feeds, and play moves to 5. Otherwise the same index now holds
        // whichever feed shifted into it.
        int nextPos = position > feeds.size() - 1 ? feeds.size() - 1 : position;
        // The diff is dispatched before play is scheduled, so the adapter already reflects the new
        // list when startPlay looks up a holder.
        DiffUtil.calculateDiff(new ItemDiffCallback(oldFeeds, feeds), true)
                .dispatchUpdatesTo(adapter);
        scheduleStartPlay(nextPos);
        EventBus.getDefault().post(new BlockEvent(userId, 2));
        dismissLoading();
    }

    @Override
    public void onNotInterestedFailed() {
        dismissLoading();
        g_2.R(getString(R.string.postnotinterestedfailed));
    }

    @Override
    public void removeCurrentFeed() {
        morePopup.popupWindow.dismiss();
        int position = viewPager.getCurrentItem();
        // Steps back one when the removed item is the last one: 4 feeds at position 3 give nextPos
        // 2, while position 1 stays 1 and now shows the former item 2.
        int nextPos = position == feeds.size() - 1 ? position - 1 : position;
        feeds.remove(position);
        // A single removal is reported directly instead of through DiffUtil, and oldFeeds is not
        // updated here.
        adapter.notifyItemRemoved(position);
        if (feeds.size() == 0) {
            binding.netStateView.showEmpty();
            // With nothing left, the player is released instead of being moved to another page.
            videoPlayer.release();
            dismissLoading();
            return;
        }
        scheduleStartPlay(nextPos);
        dismissLoading();
    }


    public final void requestVideos() {
        // Copies the current page counter into the shared request object on every call.
        request.page = page;
        presenter.loadVideos(request);
    }


    public final void onNotInterestedClick() {
        // The indicator is dismissed in removeCurrentFeed or onNotInterestedFailed.
        showLoading();
        int position = viewPager.getCurrentItem();
        presenter.notInterested(new NotInterestedRequest(feeds.get(position).feedId));
    }


    public final void onReportClick() {
        int position = viewPager.getCurrentItem();
        ReportActivity2.start(context, feeds.get(position).feedMeta.userId, 3);
        morePopup.popupWindow.dismiss();
    }


    public final void onBlockClick() {
        // The indicator is dismissed by onBlockSuccess or onBlockFailed. The local request shadows
        // the feed-list request field.
        showLoading();
        int position = viewPager.getCurrentItem();
        BlockRequest request = new BlockRequest(feeds.get(position).feedMeta.userId);
        presenter.blockUser(request);
    }


    /**
     * 未处于 RESUMED 状态时，等到 ON_RESUME 再开始播放
     */
    public final void scheduleStartPlay(int position) {
        if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            startPlay(position);
        } else {
            // The observer captures position and removes itself after its first ON_RESUME or on
            // ON_DESTROY, so each call starts play at most once and leaves no registration behind.
            getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (VideoFragment.this != null && event == Lifecycle.Event.ON_DESTROY) {
                        getLifecycle().removeObserver(this);
                    } else if (event == Lifecycle.Event.ON_RESUME) {
                        startPlay(position);
                        getLifecycle().removeObserver(this);
                    }
                }
            });
        }
    }

    public final void startPlay(int position) {
        // ViewPager2 holds its pages in an internal RecyclerView at child 0. A null holder means
        // the page is not laid out, and nothing plays.
        RecyclerView mRecyclerView = (RecyclerView) viewPager.getChildAt(0);
        RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(position);
        if (null != holder) {
            // A position beyond the list end, which is possible after removals, is ignored.
            if (position >= feeds.size()) return;
            if (holder instanceof VideoAdapter.VideoViewHolder) {
                VideoAdapter.VideoViewHolder viewHolder = (VideoAdapter.VideoViewHolder) holder;
                // Release stops the previous video before the same player is reused for this page.
                videoPlayer.release();
                //把它移除
                if (null != videoPlayer) {
                    // A view can have only one parent, so the player leaves the previous page's
                    // container before the addView below.
                    ViewParent parent = videoPlayer.getParent();
                    if (parent instanceof FrameLayout) {
                        ((FrameLayout) parent).removeView(videoPlayer);
                    }
                }
                // feedTitle serves as the video URL and as the key into the preload task map.
                String playUrl = feeds.get(position).feedTitle;
                PreloadTask task = preloadManager.tasks.get(playUrl);
                // Any preload still running for this URL is cancelled before playback begins.
                if (task != null) {
                    task.cancel();
                }
                // A finished preload is played through its proxy URL instead of the original.
                if (preloadManager.isPreloaded(playUrl)) {
                    playUrl = preloadManager.proxy.getProxyUrl(playUrl);
                }
                Log.i("videoList", "startPlay: position: " + position + "  url: " + playUrl);
                videoPlayer.setUrl(playUrl);
                videoController.addControlComponent(viewHolder.controlView, true);
                // Index 0 places the player first among the container's children, so views added
                // earlier draw above it.
                viewHolder.playerContainer.addView(videoPlayer, 0);
                videoPlayer.start();
                currentPosition = position;
            }

        }
    }

    //-------- EventBus 触发 ---------------
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBlockPersonEvent(BlockEvent messageEvent) {
        // Flag 2 comes from this fragment's own onBlockSuccess, which has already removed those
        // feeds.
        if (messageEvent.flag == 2) return;
        if (feeds.size() == 0) return;
        oldFeeds.clear();
        oldFeeds.addAll(feeds);
        int position = viewPager.getCurrentItem();
        // The current feed is kept so that play can stay on it if it survives the removal.
        Feed f = feeds.get(position);
        String userId = messageEvent.userId;


        for (Iterator<Feed> iterator = feeds.iterator(); iterator.hasNext(); ) {
            Feed feed = iterator.next();
            if (feed.feedMeta.userId.equals(userId)) {
                iterator.remove();
            }
        }
        //如果没有数据
        if (feeds.size() == 0) {
            DiffUtil.calculateDiff(new ItemDiffCallback(oldFeeds, feeds), true)
                    .dispatchUpdatesTo(adapter);
            binding.netStateView.showEmpty();
            return;
        }
        // Example: with [A1,B1,A2,B2] at position 2 and B blocked, the list becomes [A1,A2] and
        // nextPos is 1, still A2. With A blocked it becomes [B1,B2], and because 2 > 1, nextPos is
        // 1. contains and indexOf compare with equals.
        int nextPos = feeds.contains(f) ? feeds.indexOf(f) : position > feeds.size() - 1 ? feeds.size() - 1 : position;
        DiffUtil.calculateDiff(new ItemDiffCallback(oldFeeds, feeds), true)
                .dispatchUpdatesTo(adapter);
        scheduleStartPlay(nextPos);
    }

    //打招呼回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getHiEvent(HiEvent messageEvent) {
        if (null == feeds || viewPager == null) return;
        int position = viewPager.getCurrentItem();
        // Acts only when the greeted user owns the page now on screen.
        if (position >= feeds.size() || !messageEvent.userId.equals(feeds.get(position).feedMeta.userId))
            return;
        // The model flag is set even when the page has no holder.
        feeds.get(position).feedMeta.greeted = true;
        RecyclerView mRecyclerView = (RecyclerView) viewPager.getChildAt(0);
        RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(position);
        if (null != holder) {
            if (position >= feeds.size() || !(holder instanceof VideoAdapter.VideoViewHolder)) return;
            VideoAdapter.VideoViewHolder viewHolder = (VideoAdapter.VideoViewHolder) holder;
            // The visible holder is switched directly, without an adapter notify.
            viewHolder.sayHiLayout.setVisibility(View.VISIBLE);
            viewHolder.hiButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // Cancels all pending requests, then unregisters from EventBus to match the register in
        // initView.
        RequestManager.getInstance().cancelAll();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (videoPlayer != null) {
            videoPlayer.release();
        }
        // Cancels every task in the preload map and removes it; removing through the iterator
        // keeps the loop valid.
        for (Iterator<Map.Entry<String, PreloadTask>> iterator = preloadManager.tasks.entrySet().iterator(); iterator.hasNext(); ) {
            PreloadTask task = iterator.next().getValue();
            task.cancel();
            iterator.remove();
        }
        g_2.o(context);
        g_2.h(g_2.d_3.g.a);
    }
}
