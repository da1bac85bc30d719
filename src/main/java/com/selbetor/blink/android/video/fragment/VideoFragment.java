/*
 * Shows a vertically paged feed of looping videos in a ViewPager2. Pages of feeds are loaded
 * through the presenter and either appended to or swapped into videoList, which the adapter
 * renders directly. A single BlinkVideoView is moved into the current page's view holder by
 * startPlay, and playWhenResumed holds that call back until the lifecycle is RESUMED. The overflow
 * popup's not-interested, report and block actions act on the current page. Successful blocks are
 * posted on EventBus, and block events from elsewhere remove the matching author's feeds with a
 * DiffUtil update.
 */
package com.selbetor.blink.android.video.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.selbetor.blink.android.R;
import com.selbetor.blink.android.common.view.BlinkRefreshLayout;
import com.selbetor.blink.android.video.activity.ReportActivity;
import com.selbetor.blink.android.video.util.BlinkVideoView;

import app.mvp.presenter.BaseMvpFragment;
import app.ui.binding.VideoBinding;
import app.session.data.CodedMessage;
import app.session.data.SayHiEvent;
import app.model.request.BlockRequest;
import app.model.request.NotInterestedRequest;
import app.model.request.VideoListRequest;
import app.model.response.Feed;
import app.session.AppInfo;
import app.session.ItemDiffCallback;
import app.session.RequestManager;
import app.popup.AnchoredPopup;
import app.call.util.CallUtils;
import app.call.util.LogUtils;
import app.call.util.PurchasePopups;
import app.video.listener.PagePreloadListener;
import app.video.listener.RefreshListener;
import app.video.listener.ResetPositionTask;
import app.video.chat.NoWarningVideoController;
import app.video.chat.PreloadTask;
import app.video.chat.VideoListAdapter;
import app.video.chat.VideoPreloadManager;
import app.video.presenter.VideoListPresenter;
import app.video.presenter.VideoListPresenterImpl;
import app.video.presenter.VideoListView;
import common.util.Tools;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoFragment extends BaseMvpFragment<VideoBinding, VideoListPresenter>
        implements VideoListView {

    public BlinkVideoView videoView;
    public VideoPreloadManager proxyCacheManager;
    /**
     * The adapter is built on this same list, so every change here must be followed by a notify
     * call or a DiffUtil dispatch.
     */
    public final List<Feed> videoList = new ArrayList<>();
    public VideoListAdapter adapter;
    public NoWarningVideoController videoController;
    public VideoListRequest feedRequest;
    /**
     * This is the 1-based page number sent with the next request. It advances only when a
     * non-empty page arrives, and the error-view retry resets it to 1.
     */
    public int pageIndex = 1;
    public BlinkRefreshLayout refreshLayout;
    public ViewPager2 viewPager;
    public AnchoredPopup moreMenuPopup;
    /**
     * Set only after startPlay has attached and started the player on this adapter position.
     */
    public int playingPosition;
    public PurchasePopups progressDialog;
    public Handler handler;

    /**
     * Stays 0 until the first onVisible sets it to -1. While it is 0, every loaded page is
     * appended and the pager jumps to item 0.
     */
    public int loadState = 0;//0:首次加载

    /**
     * Forwards to playWhenResumed, so playback started through this helper still waits for the
     * RESUMED state.
     */
    public static void schedulePlay(VideoFragment fragment, int position) {
        fragment.playWhenResumed(position);
    }

    public static void startPlayStatic(VideoFragment videoFragment, int position) {
        videoFragment.startPlay(position);
    }

    public static ViewBinding bindingOf(VideoFragment fragment) {
        return fragment.binding;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container) {
        binding = VideoBinding.inflate(inflater, container, false);
    }

    @Override
    public void lazyInit() {
        // 关联
        new VideoListPresenterImpl(this);
        progressDialog = new PurchasePopups(getActivity());
        // rl_content only closes the popup. Not interested and block close it only in their
        // success callbacks, while report closes it at once.
        moreMenuPopup = new AnchoredPopup(getActivity(), R.layout.pop_video_item_more_select, (content, popupWindow) -> {
            content.findViewById(R.id.rl_content).setOnClickListener(v -> {
                moreMenuPopup.dismiss();
            });
            content.findViewById(R.id.ll_NotInterested).setOnClickListener(v -> {
                notInterested();
            });
            content.findViewById(R.id.ll_report).setOnClickListener(v -> {
                reportVideo();
            });
            content.findViewById(R.id.ll_block).setOnClickListener(v -> {
                blockAuthor();
            });

        });
        // This snapshot is the old list for DiffUtil, and onVideoListLoaded clears it, so it must
        // exist before loadData is called.
        previousList = new ArrayList<>();
        binding.netStateView.showLoading();
        feedRequest = new VideoListRequest();
        feedRequest.pageSize = 15;
        // 加载视频列表
        loadData();
    }

    public List<Feed> previousList;

    @Override
    public void onError(int code, String message) {
        // Only a failed first page switches to the network-error view; a failed later page leaves
        // the current list on screen.
        if (pageIndex == 1) {
            binding.netStateView.showNetworkError();
        }
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh(true);
        }
    }

    @Override
    public void initView(Bundle state, View rootView) {
        handler = new Handler(Looper.getMainLooper());
        //初始化ViewPager
        viewPager = binding.videoPager;
        //设置竖直滚动
        viewPager.setOffscreenPageLimit(2);
        viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);

        adapter = new VideoListAdapter(videoList, this);

        viewPager.setAdapter(adapter);
        viewPager.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        viewPager.registerOnPageChangeCallback(new PagePreloadListener(this));
        refreshLayout = binding.videoRefreshLayout;
        // Only pull-to-refresh is enabled on this layout.
        refreshLayout.setBlinkLoadMoreEnabled(false);
        refreshLayout.setBlinkRefreshListener(new RefreshListener(this));
        binding.netStateView.contentViews = new View[]{binding.videoRefreshLayout};
        // Retrying resets to page 1, so onError and onVideoListLoaded treat the result as the
        // first page again.
        binding.netStateView.setOnClickRefreshListener(() -> {
            binding.netStateView.showLoading();
            pageIndex = 1;
            loadData();
        });
        // 视频播放初始化
        videoView = new BlinkVideoView(context, null);
        videoView.setLooping(true);
        videoView.setCornner(AppInfo.dpToPx(context, 20.0F));
        videoView.setScreenScaleType(5);
        videoController = new NoWarningVideoController(context);
        videoView.setVideoController(videoController);
        proxyCacheManager = VideoPreloadManager.getInstance(context);
        // Both @Subscribe handlers depend on this registration, and onDestroy undoes it.
        EventBus.getDefault().register(this);//订阅一个对象
    }


    @Override
    public void onVisible() {
        if (videoView != null) {
            videoView.resume();
        }
        // On the first visibility, ResetPositionTask is posted to run after layout; setting -1
        // stops it from being posted again.
        if (loadState == 0) {//首次进入加载
            viewPager.post(new ResetPositionTask(this));
            loadState = -1;
        }
    }

    @Override
    public void onInvisible() {
        LogUtils.log("onFragmentStop", "----1");
        if (videoView != null) {
            LogUtils.log("onFragmentStop", "----2");
            videoView.pause();
        }
    }

    /**
     * 加载视频列表
     */
    public final void loadData() {
        feedRequest.pageIndex = pageIndex;
        presenter.getVideoList(feedRequest);
    }

    @Override
    public void onVideoListLoaded(List<Feed> videoList) {
        // An empty page leaves pageIndex unchanged, so the next request asks for the same page
        // again.
        if (videoList != null && videoList.size() > 0) {
            ++pageIndex;
        }
        // Unless a pull-to-refresh is running after first display, the page is appended. For
        // example, 15 shown items plus a page of 15 gives 30, and previousList keeps the earlier
        // 15. During a refresh the list is replaced instead and the position is reset.
        if (loadState == 0 || !refreshLayout.isRefreshing()) {
            previousList.clear();
            previousList.addAll(this.videoList);
            this.videoList.addAll(videoList);
            adapter.notifyDataSetChanged();
            if (loadState == 0)
                viewPager.setCurrentItem(0);
        } else {
            if (refreshLayout.isRefreshing()) refreshLayout.finishRefresh(true);
            this.videoList.clear();
            this.videoList.addAll(videoList);
            adapter.notifyDataSetChanged();
            viewPager.post(new ResetPositionTask(this));
        }
        binding.netStateView.showContent();
    }


    @Override
    public void onDestroy() {
        RequestManager.getInstance().clearCallbacks(toString());
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (videoView != null) {
            videoView.release();
        }
        // Every preload task is cancelled and removed through the iterator, which lets entries be
        // dropped while the map is walked.
        Iterator<Map.Entry<String, PreloadTask>> iterator = proxyCacheManager.preloadTasks.entrySet().iterator();
        while (iterator.hasNext()) {
            iterator.next().getValue().cancel();
            iterator.remove();
        }
        CallUtils.getProxyServer(context);
        Tools.deleteFiles(CallUtils.proxyServer.config.cacheRoot);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending runnables, such as the 200 ms replay posted by onBlockSucceeded, so they
        // do not run against a destroyed view.
        handler.removeCallbacksAndMessages(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getHiEvent(SayHiEvent sayHiEvent) {
        if (videoList == null || viewPager == null) return;
        // Only the page on screen is checked. If its author matches targetUserId, the feed is
        // flagged and its bound holder swaps the hi button for the message button.
        int purchaseTarget = viewPager.getCurrentItem();
        if (purchaseTarget >= videoList.size()) return;
        if (sayHiEvent.targetUserId.equals(videoList.get(purchaseTarget).feedMeta.userId)) {
            videoList.get(purchaseTarget).feedMeta.hasSaidHi = true;
            // The first child of a ViewPager2 is its internal RecyclerView; startPlay uses the
            // same cast.
            RecyclerView recyclerView = (RecyclerView) viewPager.getChildAt(0);
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(purchaseTarget);
            if (holder != null && purchaseTarget < videoList.size())
                if (holder instanceof VideoListAdapter.VideoViewHolder) {
                    VideoListAdapter.VideoViewHolder viewHolder = (VideoListAdapter.VideoViewHolder) holder;
                    viewHolder.messageButton.setVisibility(View.VISIBLE);
                    viewHolder.hiButton.setVisibility(View.GONE);
                }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBlockPersonEvent(CodedMessage message) {
        // 本页面自己发出的拉黑事件
        if (message.code == 2) {
            return;
        }
        previousList.clear();
        previousList.addAll(videoList);
        String item = message.message;
        Iterator<Feed> iterator = videoList.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().feedMeta.userId.equals(item)) {
                iterator.remove();
            }
        }
        // Diffing the snapshot against the pruned list with move detection sends targeted removals
        // to the adapter instead of a full rebind.
        ItemDiffCallback callback = new ItemDiffCallback(previousList, videoList);
        DiffUtil.calculateDiff(callback, true).dispatchUpdatesTo(adapter);
        if (videoList.size() == 0) {
            binding.netStateView.showEmpty();
        }
    }

    /*播放逻辑*/

    /**
     * 在 onResume 时自动播放
     */
    public final void playWhenResumed(int position) {
        if (binding.videoRefreshLayout.getChildAt(0) == null) {
            return;
        }
        // If the fragment is already resumed, playback starts now. Otherwise a one-shot observer
        // starts it on the next ON_RESUME, or removes itself on ON_DESTROY without playing.
        if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            startPlay(position);
        } else {
            //使用Observer监听状态
            getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull androidx.lifecycle.LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        getLifecycle().removeObserver(this);
                        return;
                    }
                    if (event == Lifecycle.Event.ON_RESUME) {
                        startPlayStatic(VideoFragment.this, position);
                        getLifecycle().removeObserver(this);
                    }
                }
            });
        }
    }

    public final void startPlay(int position) {
        // Nothing happens unless a VideoViewHolder is bound at this position. In that case the
        // player is left exactly as it was.
        RecyclerView recyclerView = (RecyclerView) viewPager.getChildAt(0);
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        if (holder != null && position < videoList.size())
            if (holder instanceof VideoListAdapter.VideoViewHolder) {
                VideoListAdapter.VideoViewHolder viewHolder = (VideoListAdapter.VideoViewHolder) holder;
                // The player must be released and detached from its old FrameLayout first, because
                // a View that still has a parent cannot be added to another one.
                videoView.release();
                //把模块从列表中移除
                if (videoView != null) {
                    ViewParent parent = videoView.getParent();
                    if (parent instanceof FrameLayout) {
                        ((FrameLayout) parent).removeView(videoView);
                    }
                }
                Feed feed = videoList.get(position);
                VideoPreloadManager preloadManager = proxyCacheManager;
                // feedTitle is the key into preloadTasks. Any running preload for it is cancelled,
                // and if the file is fully preloaded the cached proxy URL is played instead.
                String playUrl = feed.feedTitle;
                PreloadTask preloadTask = preloadManager.preloadTasks.get(playUrl);
                if (preloadTask != null) {
                    preloadTask.cancel();
                }
                if (preloadManager.isPreloaded(playUrl)) {
                    playUrl = preloadManager.cacheFiles.getProxyUrl(playUrl);
                }
                LogUtils.log("videoList", "startPlay: " + "position: " + position + "  url: " + playUrl);
                videoView.setUrl(playUrl);
                videoController.addControlComponent(viewHolder.videoItemView, true);
                // Index 0 puts the video below the container's other children.
                viewHolder.container.addView(videoView, 0);
                videoView.start();
                playingPosition = position;
            }
    }


    /*操作列表*/
    @Override
    public void onBlockFailed() {
        Tools.showToast(R.string.block_failed);
        dismissLoading();
    }

    @Override
    public void onBlockSucceeded(String blockTarget) {
        Tools.showToast(R.string.block_suc);
        dismissLoading();
        previousList.clear();
        previousList.addAll(videoList);
        // The popup is closed here because the block action leaves it open while the request runs.
        moreMenuPopup.popupWindow.dismiss();
        Iterator<Feed> iterator = videoList.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().feedMeta.userId.equals(blockTarget)) {
                iterator.remove();
            }
        }
        ItemDiffCallback callback = new ItemDiffCallback(previousList, videoList);
        DiffUtil.calculateDiff(callback, true).dispatchUpdatesTo(adapter);
        // The event is tagged with code 2 so this fragment's own getBlockPersonEvent ignores it.
        // It is posted even when the list became empty.
        CodedMessage message = new CodedMessage(blockTarget, 2);
        EventBus.getDefault().post(message);
        if (videoList.size() == 0) {
            binding.netStateView.showEmpty();
            return;
        }
        // After 200 ms the current item is replayed. Following the removals, that item may hold a
        // different feed.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                playWhenResumed(binding.videoPager.getCurrentItem());
            }
        }, 200L);
    }


    public final void blockAuthor() {
        showLoading();
        // The current item is assumed to exist in videoList; an empty list would make get throw.
        int purchaseTarget = viewPager.getCurrentItem();
        BlockRequest request = new BlockRequest(videoList.get(purchaseTarget).feedMeta.userId);
        presenter.blockUser(request);
    }

    public final void reportVideo() {
        int purchaseTarget = viewPager.getCurrentItem();
        ReportActivity.start(context, videoList.get(purchaseTarget).feedMeta.userId, 3);
        moreMenuPopup.popupWindow.dismiss();
    }

    public final void notInterested() {
        // The loading indicator is dismissed by onNotInterestedSucceeded or onNotInterestedFailed.
        showLoading();
        int purchaseTarget = viewPager.getCurrentItem();
        NotInterestedRequest request = new NotInterestedRequest(videoList.get(purchaseTarget).feedId);
        presenter.postNotInterested(request);
    }

    @Override
    public void onNotInterestedSucceeded() {
        dismissLoading();
        moreMenuPopup.popupWindow.dismiss();
        int currentItem = viewPager.getCurrentItem();
        int target = currentItem;
        // If the removed item was the last one, playback moves to the previous index. With 5 items
        // and current 4, target is 3. With current 2, target stays 2, which now holds the former
        // item 3.
        if (target == videoList.size() - 1)
            target = target - 1;
        videoList.remove(currentItem);
        adapter.notifyItemRemoved(currentItem);
        if (videoList.size() == 0) {
            binding.netStateView.showEmpty();
            // With nothing left to show, the player is released instead of being moved.
            videoView.release();
            return;
        }
        playWhenResumed(target);
    }

    @Override
    public void onNotInterestedFailed() {
        dismissLoading();
        Tools.showToastText(getString(R.string.postnotinterestedfailed));
    }
}
