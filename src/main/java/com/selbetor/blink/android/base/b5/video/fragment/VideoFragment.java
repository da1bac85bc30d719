/*
 * Hosts a vertical video feed in a ViewPager2 and plays only the current page, moving a single
 * VideoPlayer between page containers as the target changes. Feed pages are requested fifteen at a
 * time. onDataLoaded appends them, or replaces the whole list while a pull-to-refresh is in
 * progress, and keeps the adapter in step by diffing against previousList or by a full notify.
 * Removals from blocking, not-interested or incoming BlockEvents all end in queuePlayAt, which
 * waits for the RESUMED state before startPlayAt rebinds the player. Subscribers registered in
 * initView stay active until onDestroy, where the player is released and preload tasks are
 * cancelled.
 */
package com.selbetor.blink.android.base.b5.video.fragment;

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
import app.blink.core.common.module.tabfive.dialog.LoadingDialog;
import app.personal.event.BlockEvent;
import app.blink.core.common.module.tabfive.event.SayHiEvent;
import app.blink.core.common.module.tabfive.video.contract.VideoPresenter;
import app.blink.core.common.module.tabfive.video.contract.VideoPresenterBinder;
import app.blink.core.common.module.tabfive.video.contract.VideoView;
import app.video.PreloadRunnable;
import app.blink.core.common.module.tabfive.video.listener.VideoPageChangeListener;
import app.blink.core.common.module.tabfive.video.listener.VideoRefreshListener;
import app.blink.core.common.module.tabfive.video.player.PlayStateListener;
import app.blink.core.common.module.tabfive.video.player.VideoCacheManager;
import app.blink.core.common.module.tabfive.video.player.VideoController;
import app.blink.core.common.module.tabfive.video.player.VideoListAdapter;
import app.blink.core.common.module.tabfive.video.player.VideoPlayer;
import app.blink.core.common.module.tabfive.video.player.VideoPreloadTask;
import app.blink.core.common.module.tabfive.video.report.ReportActivity2;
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
     * The one player instance for every page. startPlayAt reattaches it, and onDestroy releases
     * it.
     */
    public VideoPlayer videoPlayer;
    /**
     * The same list object the adapter was built with. Each mutation here is followed by notifying
     * the adapter, either through a diff or a notify call.
     */
    public final List<Feed> videoList = new ArrayList<>();

    public ViewPager2 viewPager;
    public BlinkRefreshLayout refreshLayout;
    public VideoListAdapter adapter;

    public VideoController videoController;
    public LoadingDialog loadingDialog;
    public AnchoredPopup moreDialog;
    /**
     * Page number for the next request. The retry click resets it to 1, and each non-empty
     * response adds 1.
     */
    public int pageNumber = 1;
    public int playingPosition;
    // 0 表示还未首次可见，首次可见后置为 -1
    public int loadState = 0;
    public VideoCacheManager cacheManager;
    /**
     * A single request object reused for each page; only pageNumber changes between calls.
     */
    public VideoListRequest listRequest;
    /**
     * Pre-change snapshot used as the old list for ItemDiffCallback. lazyInit creates it, so diffs
     * need lazyInit to have run.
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
     * Reacts to blocks made elsewhere by dropping that user's feeds, while trying to keep the
     * viewed feed on screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBlockPersonEvent(BlockEvent event) {
        // onBlockSuccess has already removed the feeds for the status-2 events it posts, so those
        // events are ignored.
        if (event.status == 2 || videoList.size() == 0) return;
        previousList.clear();
        previousList.addAll(videoList);
        int current = viewPager.getCurrentItem();
        // Kept by reference so that its position can be looked up after the list shrinks.
        Feed feed = videoList.get(current);

        String userId = event.userId;
        for (Iterator<Feed> iterator = videoList.iterator(); iterator.hasNext(); ) {
            Feed value = iterator.next();
            if (value.feedMeta.userId.equals(userId)) {
                iterator.remove();
            }
        }
        // An emptied list shows the empty view and skips playback.
        if (videoList.size() == 0) {
            DiffUtil.calculateDiff(new ItemDiffCallback(previousList, videoList), true).dispatchUpdatesTo(adapter);
            binding.netStateView.showEmpty();
            return;
        }

        // Example: with [A, B, C], viewing B at 1, and the blocked user owning A, B moves to 0. If
        // the user owns B and C, only [A] remains; 1 is past the last index 0, so A at 0 plays.
        if (videoList.contains(feed)) {
            current = videoList.indexOf(feed);
        } else if (current > videoList.size() - 1) {
            current = videoList.size() - 1;
        }

        DiffUtil.calculateDiff(new ItemDiffCallback(previousList, videoList), true).dispatchUpdatesTo(adapter);
        queuePlayAt(current);
    }

    /**
     * When the event's user is the current feed's author, flags that feed as greeted. If its
     * holder is laid out, updates the holder's views in place. Feeds on other pages are not
     * touched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getHiEvent(SayHiEvent event) {
        if (videoList != null && viewPager != null) {
            int current = viewPager.getCurrentItem();
            if (current < videoList.size() && event.userId.equals(videoList.get(current).feedMeta.userId)) {
                videoList.get(current).feedMeta.sayHiSent = true;
                // Child 0 of a ViewPager2 is its internal RecyclerView, where page holders are
                // looked up by adapter position.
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

    @Override
    public void removeCurrentItem() {
        moreDialog.popupWindow.dismiss();
        int currentItem = viewPager.getCurrentItem();
        // Deleting the last page plays the one before it; otherwise the following feed takes the
        // same index. Example: with 3 items, current 2 plays 1, and current 0 plays the new item
        // 0.
        int nextPlayItem = currentItem == videoList.size() - 1 ? currentItem - 1 : currentItem;
        videoList.remove(currentItem);
        adapter.notifyItemRemoved(currentItem);
        // An emptied list releases the player, since no page remains to host it.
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
        // Keeping two pages built on each side lets startPlayAt find holders for neighbouring
        // positions.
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
        // Retry requests page 1 again. With no refresh running, onDataLoaded appends the result to
        // the current list.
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
        videoPlayer.setLooping(true);
        videoPlayer.setCornner(AppInfo.dp(context, 20.0F));
        videoPlayer.setScreenScaleType(5);
        videoController = new VideoController(context);
        videoPlayer.setVideoController(videoController);

        cacheManager = VideoCacheManager.getInstance(context);

        // The subscribers read viewPager and the adapter, so registration comes after both exist.
        EventBus.getDefault().register(this);
    }

    /**
     * Resumes a paused player in place. On the first visibility only, it also posts a
     * PreloadRunnable to the pager.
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

        // Posting defers the runnable to a later main-thread pass. Setting -1 both prevents a
        // second post and lets onDataLoaded take its refresh branch.
        if (loadState == 0) {
            viewPager.post(new PreloadRunnable(this));
            loadState = -1;
        }
    }

    /**
     * Pauses without releasing, so onVisible can resume the same source.
     */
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
        // An empty or null page leaves pageNumber as it is, so the same page is asked for next
        // time.
        if (list != null && list.size() > 0) {
            pageNumber += 1;
        }
        // Append path, used before first visibility or when no pull-to-refresh is active. Example:
        // 15 shown and 15 received gives a diff from 15 to 30 items.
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
            // Refresh path: the list is replaced and fully rebound instead of diffed. A
            // PreloadRunnable is then posted, just as on first visibility.
            videoList.clear();
            videoList.addAll(list);
            adapter.notifyDataSetChanged();
            binding.netStateView.showContent();
            viewPager.post(new PreloadRunnable(this));
        }
    }

    @Override
    public void onLoadFailed(int code, String message) {
        // Only a failure before any page has arrived shows the error view; later failures leave
        // the list as it is. The refresh spinner is ended in both cases.
        if (pageNumber == 1) {
            binding.netStateView.showError();
        }
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefreshing(true);
        }
    }

    public final void notInterested() {
        showLoading();
        int current = viewPager.getCurrentItem();
        String feedId = videoList.get(current).feedId;
        // onNotInterestedFailed and removeCurrentItem both dismiss the loading dialog shown above.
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

        // Every pending preload in the shared cache is cancelled and removed. The iterator is used
        // so that the map can shrink during the loop.
        for (Iterator<Map.Entry<String, VideoPreloadTask>> iter = cacheManager.preloadTasks.entrySet().iterator(); iter.hasNext(); ) {
            Map.Entry<String, VideoPreloadTask> next = iter.next();
            next.getValue().cancel();
            iter.remove();
        }

        AppUtils.releaseContext(context);
        AppUtils.applyStyle(AppUtils.defaults.style.value);
    }

    public final void blockUser() {
        showLoading();
        int current = viewPager.getCurrentItem();
        String userId = videoList.get(current).feedMeta.userId;
        // The result handler recomputes the user from the pager's current item, not from this
        // request.
        presenter.submitBlock(new BlockUserRequest(userId));
    }

    /**
     * Drops every feed by the blocked author and clamps the index. It posts a status-2 BlockEvent
     * in both the empty and the non-empty outcome.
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
        // The viewed feed belonged to the blocked user and is gone, so the index is only clamped.
        // Example: with 5 feeds, current 4, and three removed, 4 becomes 1.
        current = current > videoList.size() - 1 ? videoList.size() - 1 : current;
        DiffUtil.calculateDiff(new ItemDiffCallback(previousList, videoList), true).dispatchUpdatesTo(adapter);
        queuePlayAt(current);
        // getBlockPersonEvent ignores status 2, so this fragment's own event does not trigger a
        // second removal.
        EventBus.getDefault().post(new BlockEvent(userId, 2));
        dismissLoading();
    }

    public final void reportVideo() {
        int current = viewPager.getCurrentItem();
        ReportActivity2.start(context, videoList.get(current).feedMeta.userId, 3);
        moreDialog.popupWindow.dismiss();
    }

    /**
     * Starts playback now when RESUMED, otherwise once on the next ON_RESUME. If ON_DESTROY comes
     * first, the pending request is simply dropped.
     */
    public final void queuePlayAt(final int position) {
        if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            startPlayAt(position);
        } else {
            // Each non-resumed call adds a separate observer. On resume they fire in order, so the
            // last queued position keeps the player.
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

        // Positions whose page is not laid out are skipped without changing playingPosition.
        if (holder == null || position >= videoList.size()) {
            return;
        }

        if (holder instanceof VideoListAdapter.VideoViewHolder) {
            VideoListAdapter.VideoViewHolder viewHolder = (VideoListAdapter.VideoViewHolder) holder;

            // 释放播放器
            videoPlayer.release();
            if (videoPlayer != null) {
                // The player is taken out of its previous page's container, since a view cannot
                // have two parents.
                ViewParent parent = videoPlayer.getParent();
                if (parent instanceof FrameLayout) {
                    ((FrameLayout) parent).removeView(videoPlayer);
                }
            }

            // 设置播放前的参数
            Feed video = videoList.get(position);
            // feedTitle is used both as the media URL and as the key into preloadTasks and the
            // cache.
            String url = video.feedTitle;
            VideoPreloadTask preloadTask = cacheManager.preloadTasks.get(url);
            if (null != preloadTask)
                preloadTask.cancel();

            // A cached video plays from the cache proxy URL rather than the original.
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
