/*
 * Shows a vertically paged feed of videos and plays the current page with one shared player, which
 * is moved into whichever page should play. Pages of 15 feeds come through the presenter.
 * onDataLoaded either appends them or, during a pull-to-refresh, replaces the list, and pairs each
 * change with a DiffUtil dispatch or an adapter notify. Block, not-interested and report actions
 * act on the pager's current item, and each removal re-targets playback through queuePlayAt, which
 * holds startPlayAt back until the fragment is RESUMED. EventBus registration starts at the end of
 * initView and ends in onDestroy, which also releases the player and cancels pending preloads.
 */
package com.selbetor.blink.android.base.b4.video.fragment;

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

import app.ui.binding.VideoBinding;
import app.mvp.presenter.BaseMvpFragment;
import app.blink.core.common.module.tabfour.dialog.LoadingDialog;
import app.personal.event.BlockEvent;
import app.blink.core.common.module.tabfour.event.SayHiEvent;
import app.blink.core.common.module.tabfour.video.contract.VideoPresenter;
import app.blink.core.common.module.tabfour.video.contract.VideoPresenterBinder;
import app.blink.core.common.module.tabfour.video.contract.VideoView;
import app.ui.videolist2.ResetPageTask;
import app.blink.core.common.module.tabfour.video.listener.VideoPageChangeListener;
import app.blink.core.common.module.tabfour.video.listener.VideoRefreshListener;
import app.blink.core.common.module.tabfour.video.player.PlayStateListener;
import app.blink.core.common.module.tabfour.video.player.VideoCacheManager;
import app.blink.core.common.module.tabfour.video.player.VideoController;
import app.blink.core.common.module.tabfour.video.player.VideoListAdapter;
import app.blink.core.common.module.tabfour.video.player.VideoPlayer;
import app.blink.core.common.module.tabfour.video.player.VideoPreloadTask;
import app.blink.core.common.module.tabfour.video.report.ReportActivity2;
import app.blink.core.common.network.api.request.BlockUserRequest;
import app.blink.core.common.network.api.request.NotInterestedRequest;
import app.blink.core.common.network.api.request.VideoListRequest;
import app.model.response.Feed;
import app.session.AppInfo;
import app.session.ItemDiffCallback;
import app.session.RequestManager;
import app.popup.AnchoredPopup;
import app.tools.shared.base.util.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoFragment extends BaseMvpFragment<VideoBinding, VideoPresenter> implements VideoView {
    /**
     * Feeds in pager order. This is the list handed to VideoListAdapter, and each change made to
     * it here is followed by a DiffUtil dispatch or a notify call.
     */
    public final List<Feed> videoList = new ArrayList<>();

    public ViewPager2 viewPager;
    public BlinkRefreshLayout refreshLayout;
    public VideoListAdapter adapter;

    public VideoController videoController;
    public LoadingDialog loadingDialog;
    public AnchoredPopup moreDialog;
    public VideoPlayer videoPlayer;

    public int playingPosition;
    /**
     * Next page to request. It starts at 1, the retry click resets it to 1, and it advances only
     * when a non-empty page arrives.
     */
    public int pageNumber = 1;
    // 0 表示还未首次可见，首次可见后置为 -1
    public int loadState = 0;
    public VideoCacheManager cacheManager;
    /**
     * One request object is reused for every page. pageSize is set once in lazyInit, and
     * requestVideoList overwrites pageNumber before each call.
     */
    public VideoListRequest listRequest;
    /**
     * Copy of videoList taken just before each bulk change and used as the old side of
     * ItemDiffCallback. lazyInit creates it, so no diff can run before lazyInit.
     */
    public List<Feed> previousList;

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container) {
        binding = VideoBinding.inflate(inflater, container, false);
    }

    @Override
    public void lazyInit() {
        new VideoPresenterBinder(this);
        previousList = new ArrayList<>();
        binding.netStateView.showLoading();
        listRequest = new VideoListRequest();
        listRequest.pageSize = 15;
        requestVideoList();
    }

    /**
     * Removes every feed by a user blocked elsewhere. When the feed being viewed survives,
     * playback stays on it at its new index.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBlockPersonEvent(BlockEvent event) {
        // onBlockSuccess posts status 2 after it has removed the feeds itself, so those events are
        // skipped here. An empty list has nothing to remove.
        if (event.status == 2) return;
        if (videoList.isEmpty()) return;
        previousList.clear();
        previousList.addAll(videoList);
        int current = viewPager.getCurrentItem();
        // The feed on screen is kept so that its index can be found again after the removal shifts
        // positions.
        Feed feed = videoList.get(current);

        String userId = event.userId;
        for (Iterator<Feed> iterator = videoList.iterator(); iterator.hasNext(); ) {
            Feed value = iterator.next();
            if (value.feedMeta.userId.equals(userId)) {
                iterator.remove();
            }
        }
        // When nothing is left, the empty view is shown and no playback is dispatched.
        if (videoList.size() == 0) {
            DiffUtil.calculateDiff(new ItemDiffCallback(previousList, videoList), true).dispatchUpdatesTo(adapter);
            binding.netStateView.showEmpty();
            return;
        }

        // Example: with [A, B, C, D], viewing C at 2, and the blocked user owning A, C survives
        // and indexOf gives 1. If the user owns A and C, the list becomes [B, D]; 2 is past the
        // last index 1, so D at 1 plays.
        if (videoList.contains(feed)) {
            current = videoList.indexOf(feed);
        } else if (current > videoList.size() - 1) {
            current = videoList.size() - 1;
        }

        DiffUtil.calculateDiff(new ItemDiffCallback(previousList, videoList), true).dispatchUpdatesTo(adapter);
        queuePlayAt(current);
    }

    /**
     * When the current feed's author matches the event, marks that feed as greeted. If its holder
     * is laid out, swaps the say-hi button for the sent layout in place, without rebinding. Only
     * the current feed is checked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getHiEvent(SayHiEvent event) {
        if (videoList != null && viewPager != null) {
            int current = viewPager.getCurrentItem();
            if (current < videoList.size() && event.userId.equals(videoList.get(current).feedMeta.userId)) {
                videoList.get(current).feedMeta.sayHiSent = true;
                RecyclerView recycle = (RecyclerView) viewPager.getChildAt(0);
                RecyclerView.ViewHolder holder = recycle.findViewHolderForAdapterPosition(current);
                if (holder != null && current < videoList.size()) {
                    if (holder instanceof VideoListAdapter.VideoViewHolder) {
                        VideoListAdapter.VideoViewHolder viewHolder = (VideoListAdapter.VideoViewHolder) holder;
                        viewHolder.sayHiLayout.setVisibility(View.VISIBLE);
                        viewHolder.sayHiButton.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * 点击更多的时候删除当前个视频信息
     */
    @Override
    public void removeCurrentItem() {
        moreDialog.popupWindow.dismiss();
        int currentItem = viewPager.getCurrentItem();
        // Removing the last item steps back one page; otherwise the next feed slides into the same
        // index. Example: with size 5, current 4 gives 3 and current 2 stays 2. A single item
        // would give -1, but that case takes the empty branch below.
        int nextPlayItem = currentItem == videoList.size() - 1 ? currentItem - 1 : currentItem;
        videoList.remove(currentItem);
        adapter.notifyItemRemoved(currentItem);
        if (videoList.size() == 0) {
            binding.netStateView.showEmpty();
            videoPlayer.release();
        } else {
            queuePlayAt(nextPlayItem);
        }
        dismissLoading();
    }

    @Override
    public void initView(Bundle state, View root) {
        viewPager = binding.videoPager;
        // Two pages on each side stay built, which keeps neighbouring holders laid out for
        // findViewHolderForAdapterPosition.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        adapter = new VideoListAdapter(videoList, this);
        viewPager.setAdapter(adapter);
        viewPager.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        viewPager.registerOnPageChangeCallback(new VideoPageChangeListener(this));

        refreshLayout = binding.videoRefreshLayout;
        refreshLayout.setBlinkLoadMoreEnabled(false);
        refreshLayout.setBlinkRefreshListener(new VideoRefreshListener(this));
        binding.netStateView.contentViews = new View[]{binding.videoRefreshLayout};
        // Retry restarts at page 1. Because no refresh is running, onDataLoaded takes its append
        // path with the current list.
        binding.netStateView.setOnClickRefreshListener(() -> {
            binding.netStateView.showLoading();
            pageNumber = 1;
            requestVideoList();
        });

        moreDialog = new AnchoredPopup(getActivity(), R.layout.pop_video_item_more_select, (content, target) -> {
            content.findViewById(R.id.rl_content).setOnClickListener(v -> moreDialog.dismiss());
            content.findViewById(R.id.ll_NotInterested).setOnClickListener(v -> notInterested());
            content.findViewById(R.id.ll_report).setOnClickListener(v -> reportVideo());
            content.findViewById(R.id.ll_block).setOnClickListener(v -> blockUser());
        });

        loadingDialog = new LoadingDialog(getActivity());

        // player & controller
        videoPlayer = new VideoPlayer<>(context);
        // A single player and controller serve all pages. startPlayAt moves the player into the
        // target page's container.
        videoPlayer.setLooping(true);
        videoPlayer.setCornner(AppInfo.dp(context, 20.0F));
        videoPlayer.setScreenScaleType(5);
        videoController = new VideoController(context);
        videoPlayer.setVideoController(videoController);

        cacheManager =  VideoCacheManager.getInstance(context);

        // Registered last, after viewPager and the adapter exist, because the subscribers use
        // both. It is unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * Resumes a player left paused by onInvisible without reloading its source. On the first
     * visibility only, it also posts ResetPageTask to the pager.
     */
    @Override
    public void onVisible() {
        if (videoPlayer != null && videoPlayer.isInPlaybackState() && !videoPlayer.mediaPlayer.isPlaying()) {
            videoPlayer.mediaPlayer.start();
            videoPlayer.setPlayState(3);
            PlayStateListener listener = videoPlayer.playStateListener;
            if (listener != null) {
                listener.onPlayResumed();
            }
            videoPlayer.playerContainer.setKeepScreenOn(true);
        }

        // Posting runs the task on a later main-thread pass rather than inline. Setting -1 keeps
        // this to the first visibility and also sends onDataLoaded to its refresh-aware branch.
        if (loadState == 0) {
            viewPager.post(new ResetPageTask(this));
            loadState = -1;
        }
    }

    @Override
    public void onInvisible() {
        Log.e("onFragmentStop", "----1");
        if (videoPlayer != null) {
            Log.e("onFragmentStop", "----2");
            videoPlayer.pause();
        }
    }

    @Override
    public void onNotInterestedFailed() {
        dismissLoading();
        AppUtils.showToast(getString(R.string.postnotinterestedfailed));
    }

    @Override
    public void onDataLoaded(List<Feed> list) {
        // Only a non-empty page advances pageNumber, so an empty reply asks for the same page next
        // time.
        if (list != null && list.size() > 0) {
            pageNumber += 1;
        }
        // Append path, taken before first visibility or whenever no pull-to-refresh is running.
        // Example: 15 feeds are shown and 15 more arrive; previousList holds the old 15, videoList
        // grows to 30, and the diff runs from 15 to 30 items.
        if (loadState == 0 || !refreshLayout.isRefreshing()) {
            previousList.clear();
            previousList.addAll(videoList);
            videoList.addAll(list);
            DiffUtil.calculateDiff(new ItemDiffCallback(previousList, videoList), true).dispatchUpdatesTo(adapter);

            if (loadState == 0) {
                viewPager.setCurrentItem(0);
            }
            binding.netStateView.showContent();
        } else {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefreshing(true);
            }
            // Refresh path: the list is replaced outright and fully rebound rather than diffed.
            // ResetPageTask is then posted, as onVisible does on first show.
            videoList.clear();
            videoList.addAll(list);
            adapter.notifyDataSetChanged();
            binding.netStateView.showContent();
            viewPager.post(new ResetPageTask(this));
        }
    }

    @Override
    public void onLoadFailed(int code, String message) {
        // The error view appears only while nothing has loaded yet (pageNumber still 1). Later
        // failures keep the list on screen, and the refresh spinner is ended either way.
        if (pageNumber == 1) {
            binding.netStateView.showError();
        }
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefreshing(true);
        }
    }

    /**
     * 点击不感兴趣 走这里
     */
    public final void notInterested() {
        showLoading();
        int current = viewPager.getCurrentItem();
        String feedId = videoList.get(current).feedId;
        // The loading dialog shown above stays up until the outcome. onNotInterestedFailed
        // dismisses it on failure, and removeCurrentItem dismisses it too.
        presenter.submitNotInterested(new NotInterestedRequest(feedId));
    }

    @Override
    public void onBlockFailed() {
        AppUtils.showToastRes(R.string.block_failed);
        dismissLoading();
    }

    public final void requestVideoList() {
        listRequest.pageNumber = pageNumber;
        presenter.loadVideoList(listRequest);
    }

    @Override
    public void onDestroy() {
        Objects.requireNonNull(RequestManager.getInstance());
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (videoPlayer != null) {
            videoPlayer.release();
        }

        // Cancels every pending preload in the shared cache and empties its map. Removing through
        // the iterator keeps the loop valid while the map shrinks.
        for (Iterator<Map.Entry<String, VideoPreloadTask>> iter = cacheManager.preloadTasks.entrySet().iterator(); iter.hasNext(); ) {
            Map.Entry<String, VideoPreloadTask> next = iter.next();
            next.getValue().cancel();
            iter.remove();
        }

        AppUtils.cancelRequests(context);
        AppUtils.applyStyle(AppUtils.settings.style.value);
    }

    /**
     * 点击block走这里
     */
    public final void blockUser() {
        showLoading();
        int current = viewPager.getCurrentItem();
        String userId = videoList.get(current).feedMeta.userId;
        // onBlockSuccess reads the user from the current item again rather than from this request.
        presenter.submitBlock(new BlockUserRequest(userId));
    }

    /**
     * Removes all feeds by the author of the current feed and moves playback to a valid index. It
     * posts a BlockEvent with status 2 in both the empty and the non-empty case.
     */
    @Override
    public void onBlockSuccess() {
        AppUtils.showToastRes(R.string.block_suc);
        previousList.clear();
        previousList.addAll(videoList);
        moreDialog.popupWindow.dismiss();
        int current = viewPager.getCurrentItem();
        String userId = videoList.get(current).feedMeta.userId;
        for (Iterator<Feed> iterator = videoList.iterator(); iterator.hasNext(); ) {
            Feed value = iterator.next();
            if (value.feedMeta.userId.equals(userId)) {
                iterator.remove();
            }
        }
        if (videoList.size() == 0) {
            DiffUtil.calculateDiff(new ItemDiffCallback(previousList, videoList), true).dispatchUpdatesTo(adapter);
            binding.netStateView.showEmpty();
            EventBus.getDefault().post(new BlockEvent(userId, 2));
            dismissLoading();
            return;
        }
        // The current feed is always among those removed, so only clamping is needed. Example:
        // with 4 feeds, current 3, and two removed, 3 exceeds the last index 1 and becomes 1.
        current = current > videoList.size() - 1 ? videoList.size() - 1 : current;
        DiffUtil.calculateDiff(new ItemDiffCallback(previousList, videoList), true).dispatchUpdatesTo(adapter);
        queuePlayAt(current);
        // Status 2 makes getBlockPersonEvent return early, so this fragment does not repeat the
        // removal on its own event.
        EventBus.getDefault().post(new BlockEvent(userId, 2));
        dismissLoading();
    }

    /**
     * 点击report走这里
     */
    public final void reportVideo() {
        int current = viewPager.getCurrentItem();
        ReportActivity2.start(context, videoList.get(current).feedMeta.userId, 3);
        moreDialog.popupWindow.dismiss();
    }

    /**
     * Plays at once when RESUMED. Otherwise a one-shot observer plays on the next ON_RESUME, or
     * just unregisters on ON_DESTROY so that nothing starts after destruction.
     */
    public final void queuePlayAt(final int position) {
        if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            startPlayAt(position);
        } else {
            // Each call made while not resumed adds its own observer. On resume they run in order,
            // so the last queued position ends up holding the shared player.
            getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        getLifecycle().removeObserver(this);
                    } else if (event == Lifecycle.Event.ON_RESUME) {
                        startPlayAt(position);
                        getLifecycle().removeObserver(this);
                    }
                }
            });
        }
    }

    public final void startPlayAt(final int position) {
        RecyclerView recyclerView = (RecyclerView) viewPager.getChildAt(0);
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);

        // A missing holder means the page is not laid out, so the call does nothing and
        // playingPosition stays unchanged.
        if (holder == null || position >= videoList.size()) {
            return;
        }

        if (holder instanceof VideoListAdapter.VideoViewHolder) {
            VideoListAdapter.VideoViewHolder viewHolder = (VideoListAdapter.VideoViewHolder) holder;

            // 释放播放器
            videoPlayer.release();
            if (videoPlayer != null) {
                // A view can have only one parent, so the player is detached from the previous
                // page before it is added below.
                ViewParent parent = videoPlayer.getParent();
                if (parent instanceof FrameLayout) {
                    ((FrameLayout) parent).removeView(videoPlayer);
                }
            }

            // 设置播放前的参数
            Feed video = videoList.get(position);
            // feedTitle carries the media URL and is also the key for preloadTasks and the cache.
            String url = video.feedTitle;
            VideoPreloadTask preloadTask = cacheManager.preloadTasks.get(url);
            if (null != preloadTask) preloadTask.cancel();

            // Cached media plays through the cache proxy URL; otherwise the original URL is used.
            if (cacheManager.isCached(url)) {
                url = cacheManager.proxy.getProxyUrl(url);
            }

            Log.i("videoList", "startPlay: position: " + position + "  url: " + url);
            videoPlayer.setUrl(url);
            // 把条目的控制视图加入控制器
            videoController.addControlComponent(viewHolder.controllerView, true);

            // 把播放器视图添加到容器中
            viewHolder.playerContainer.addView(videoPlayer, 0);

            // 开始播放
            videoPlayer.start();
            playingPosition = position;
        }
    }
}
