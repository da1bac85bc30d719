/*
 * Shows a vertically paged, looping video feed with paging, refresh and per-video actions.
 * lazyInit starts the first list request through the presenter, and its onLoadSuccess and
 * onLoadFailed callbacks append to or replace videoItems, the list the pager adapter reads. Before
 * each batch change a snapshot is copied into previousItems so a diff callback can compare the old
 * and new lists. A single VideoPlayer serves every page: startPlay moves it into the chosen page's
 * container, and playWhenResumed defers that until the fragment is resumed. Not-interested, report
 * and block actions come from a popup menu, and EventBus block events keep this list in step with
 * blocks made elsewhere.
 */
package com.selbetor.blink.android.base.b1.video.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.selbetor.blink.android.R;
import com.selbetor.blink.android.common.view.BlinkRefreshLayout;

import f.v.e.n_2;

import app.blink.client.core.base.feature.data.VideoDataLoader;
import h.l.a.a.base.feature.event.HiSentEvent;
import h.l.a.a.base.feature.event.UserBlockedEvent;
import app.blink.client.core.base.feature.video.contract.VideoPresenter;
import app.blink.client.core.base.feature.video.contract.VideoPresenterImpl;
import app.blink.client.core.base.feature.video.contract.VideoView;
import app.blink.client.core.base.feature.video.player.ProxyManager;
import app.blink.client.core.base.feature.video.player.ProxyTask;
import app.blink.client.core.base.feature.video.player.VideoController;
import app.blink.client.core.base.feature.video.player.VideoPagerAdapter;
import app.blink.client.core.base.feature.video.player.VideoPlayer;
import app.report.ui.ReportActivity2;
import app.video.ui.PreloadStarter;
import app.video.ui.VideoPageChangeListener;
import app.video.ui.VideoRefreshListener;
import app.mvp.presenter.BaseMvpFragment;
import app.session.AppInfo;
import app.session.ItemDiffCallback;
import app.session.RequestManager;
import app.popup.AnchoredPopup;
import app.ui.binding.VideoBinding;
import app.blink.client.core.network.api.request.BlockUserRequest;
import app.blink.client.core.network.api.request.NotInterestedRequest;
import app.blink.client.core.network.api.request.VideoListRequest;
import app.model.response.Feed;
import h.b.a.a.f_2.g_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoFragment extends BaseMvpFragment<VideoBinding, VideoPresenter> implements VideoView {

    /**
     * Backing list handed to the adapter in initView; after any change the adapter must be
     * notified, either directly or through a diff of previousItems against this list.
     */
    public final List<Feed> videoItems = new ArrayList<>();
    public ViewPager2 viewPager;
    public BlinkRefreshLayout refreshLayout;
    public VideoPagerAdapter adapter;
    public AnchoredPopup morePopup;
    public VideoPlayer videoPlayer;
    public VideoController controller;
    public ProxyManager proxyManager;
    /**
     * Next page number to request; it grows by one only after a load that returns items, and the
     * retry handler resets it to 1.
     */
    public int page = 1;
    /**
     * Index most recently played by startPlay; it is set only when a page view holder was found.
     */
    public int playPosition;
    public VideoListRequest listRequest;
    public VideoDataLoader dataLoader;
    /**
     * Snapshot of videoItems taken just before each batch change, used as the old list of
     * ItemDiffCallback.
     */
    public List<Feed> previousItems;
    /**
     * 0:初始化
     * 1：刷新
     * -1：正常
     */
    public int loadState = 0;

    /**
     * Static entry points that forward to playWhenResumed and startPlay for callers holding only a
     * fragment reference.
     */
    public static void accessPlayWhenResumed(VideoFragment fragment, int position) {
        fragment.playWhenResumed(position);
    }

    public static void accessStartPlay(VideoFragment fragment, int position) {
        fragment.startPlay(position);
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container) {
        binding = VideoBinding.inflate(inflater, container, false);
    }


    @Override
    public void lazyInit() {
        new VideoPresenterImpl(this);
        // Created before the first request, because onLoadSuccess clears and refills it.
        previousItems = new ArrayList<>();
        binding.pageStateView.showLoading();
        this.listRequest = new VideoListRequest();
        // Each request asks for 15 feeds per page.
        this.listRequest.pageSize = 15;
        loadPage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBlockPersonEvent(UserBlockedEvent event) {
        // Events marked 2 are the ones onBlockSuccess posts after it has already filtered this
        // list, so they are skipped; an empty list has nothing to filter.
        if (event.position == 2 || videoItems.isEmpty()) {
            return;
        }
        // The snapshot must be taken before the removal loop, since it is the old side of
        // ItemDiffCallback below.
        previousItems.clear();
        previousItems.addAll(videoItems);
        int position = viewPager.getCurrentItem();
        Feed getCurrentVideo = videoItems.get(position);
        String blockId = event.userId;
        // Removes every feed by the blocked user, not only the one on screen.
        Iterator<Feed> it = videoItems.iterator();
        while (it.hasNext()) {
            Feed feed = it.next();
            if (feed.user.userId.equals(blockId)) {
                it.remove();
            }
        }
        if (videoItems.size() == 0) {
            binding.pageStateView.showEmpty();
            adapter.notifyDataSetChanged();
            return;
        } else {
            // Keeps playing the same feed, at its new index, if it survived; otherwise the index
            // is clamped to the last one. Example: [A by u1, B by u2, C by u1, D by u3] with C
            // current at 2; blocking u1 leaves [B, D], C is gone and 2 exceeds 1, so D at 1 plays.
            // With D current at 3, D still plays, now at 1.
            if (videoItems.contains(getCurrentVideo)) {
                position = videoItems.indexOf(getCurrentVideo);
            } else if (position > videoItems.size() - 1) {
                    position = videoItems.size() - 1;
                }
        }

        ItemDiffCallback callback = new ItemDiffCallback<>(previousItems, videoItems);
        n_2.a(callback, true).a(adapter);
        playWhenResumed(position);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getHiEvent(HiSentEvent event) {
        if(videoItems != null && viewPager != null) {
            int currentItem = viewPager.getCurrentItem();
            // Only the feed on screen is updated: hiSent is set on its user, and when its holder
            // is attached the hi button is hidden and the sent marker shown.
            if(currentItem < videoItems.size() && event.userId.equals(videoItems.get(currentItem).user.userId)) {
                videoItems.get(currentItem).user.hiSent = true;
                RecyclerView.d0 holder = ((RecyclerView) viewPager.getChildAt(0)).findViewHolderForAdapterPosition(currentItem);
                if (holder != null && currentItem < videoItems.size()) {
                    if (holder instanceof VideoPagerAdapter.ViewHolder) {
                        VideoPagerAdapter.ViewHolder viewHolder = (VideoPagerAdapter.ViewHolder) holder;
                        viewHolder.hiSentView.setVisibility(View.VISIBLE);
                        viewHolder.hiButton.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        //初始化ViewPager2
        viewPager = binding.viewPager;
        // Keeps two pages on each side built, so the holders of nearby pages stay attached, which
        // startPlay needs in order to find one.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        adapter = new VideoPagerAdapter(videoItems, this);
        viewPager.setAdapter(adapter);
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        viewPager.registerOnPageChangeCallback(new VideoPageChangeListener(this));

        refreshLayout = binding.refreshLayout;
        refreshLayout.setBlinkLoadMoreEnabled(false);
        refreshLayout.setBlinkRefreshListener(new VideoRefreshListener(this));
        binding.pageStateView.contentViews = new View[]{binding.refreshLayout};
        // Retry starts again from page 1 with the loading state shown.
        binding.pageStateView.setOnClickRefreshListener(() -> {
            binding.pageStateView.showLoading();
            page = 1;
            loadPage();
        });
        // Each menu row calls one action, and those actions read the pager's current item, so they
        // act on the video on screen.
        morePopup = new AnchoredPopup(getActivity(), R.layout.pop_video_item_more_select, ((contentView, window) -> {
            contentView.findViewById(R.id.rl_content).setOnClickListener((v) -> {
                morePopup.dismiss();
            });
            contentView.findViewById(R.id.ll_NotInterested).setOnClickListener((v) -> {
                notInterested();
            });
            contentView.findViewById(R.id.ll_report).setOnClickListener((v) -> {
                reportVideo();
            });
            contentView.findViewById(R.id.ll_block).setOnClickListener((v) -> {
                blockUser();
            });

        }));

        dataLoader = new VideoDataLoader(getActivity());
        // One player instance is reused for every page and moved between page containers by
        // startPlay; it loops, and its corners are rounded by 20dp converted to pixels.
        videoPlayer = new VideoPlayer<>(context);
        videoPlayer.setLooping(true);
        videoPlayer.setCornner(AppInfo.dpToPx(context, 20f));
        videoPlayer.setScreenScaleType(5);
        controller = new VideoController(context);
        videoPlayer.setVideoController(controller);

        proxyManager = ProxyManager.getInstance(context);
        // Registered here and unregistered in onDestroy; the two @Subscribe handlers receive
        // events only from this point on.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onVisible() {
        // Restarts playback that onInvisible paused, but only when the player is in a playback
        // state and not already playing, and keeps the screen on while it plays.
        if (videoPlayer != null && videoPlayer.isInPlaybackState() && !videoPlayer.mediaPlayer.isPlaying()){
            videoPlayer.mediaPlayer.start();
            videoPlayer.setPlayState(3);
            if (videoPlayer.playbackCallback != null) {
                videoPlayer.playbackCallback.onPlayResumed();
            }
            videoPlayer.container.setKeepScreenOn(true);
        }
        // On the first visible call, preloading is posted to the pager's message queue; setting
        // loadState to -1 keeps it from being posted again on later visits.
        if (loadState == 0){
            viewPager.post(new PreloadStarter(this));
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

    public final void loadPage() {
        // Requests the page numbered by page; page itself advances only in onLoadSuccess.
        listRequest.pageNum = page;
        presenter.getVideoList(listRequest);
    }

    @Override
    public void onLoadSuccess(List<Feed> items) {
        // A null list counts as size 0, and page advances only when feeds arrive, so an empty page
        // is requested again next time. Example: page 1 returns 15 feeds, so page becomes 2.
        int size = items != null? items.size() : 0;
        if (size > 0){
            page += 1;
        }
        // When loadState is 0 or refreshLayout.H() is false, the feeds are appended and diffed
        // against the snapshot, and on the first load the pager moves to index 0. Otherwise the
        // list is replaced wholesale, the adapter fully rebound and preloading posted again.
        if (loadState == 0 || !refreshLayout.H()){
            previousItems.clear();
            previousItems.addAll(videoItems);
            videoItems.addAll(items);
            ItemDiffCallback callback = new ItemDiffCallback<>(previousItems, videoItems);
            n_2.a(callback, true).a(adapter);
            if (loadState == 0) {
                viewPager.setCurrentItem(0);
            }
        }else {
            if (refreshLayout.H()){
                refreshLayout.s(true);
            }
            videoItems.clear();
            videoItems.addAll(items);
            adapter.notifyDataSetChanged();
            binding.pageStateView.showContent();
            viewPager.post(new PreloadStarter(this));
            return;
        }

        binding.pageStateView.showContent();
    }


    /**
     * 不感兴趣
     */
    public final void notInterested() {
        showLoading();
        int pos = viewPager.getCurrentItem();
        presenter.postNotInterested(new NotInterestedRequest(videoItems.get(pos).id));
    }




    @Override
    public void onLoadFailed(int code, String msg) {
        // page is still 1 only while no load has returned feeds, so the error state replaces the
        // screen only when there is nothing to show.
        if (page == 1){
            binding.pageStateView.showNetworkError();
        }
        if (refreshLayout.H()){
            refreshLayout.s(true);
        }
    }

    /**
     * 删除当前播放视频
     */
    @Override
    public void onNotInterestedSuccess() {
        morePopup.popupWindow.dismiss();
        int position = viewPager.getCurrentItem();
        // Removing a feed shifts the next one into the same index, so that index plays again; if
        // the removed feed was last, the one before it plays. Example: with 5 feeds at index 4,
        // index 3 plays; at index 2, the feed that was at 3 now sits at 2 and plays.
        int toPlayPosition = position;
        if (position == videoItems.size() - 1) {
            toPlayPosition = position - 1;
        }
        videoItems.remove(position);
        adapter.notifyItemRemoved(position);
        // With nothing left, the player is released and the empty state shown, so toPlayPosition,
        // which would be -1, is never used.
        if (videoItems.isEmpty()) {
            binding.pageStateView.showEmpty();
            videoPlayer.release();
        } else {
            playWhenResumed(toPlayPosition);
        }
        dismissLoading();
    }

    @Override
    public void onNotInterestedFailed() {
        dismissLoading();
        g_2.R(getString(R.string.postnotinterestedfailed));
    }

    @Override
    public void onBlockSuccess() {
        g_2.Q(R.string.block_suc);
        previousItems.clear();
        previousItems.addAll(videoItems);
        morePopup.popupWindow.dismiss();
        int position = viewPager.getCurrentItem();
        String blockId = videoItems.get(position).user.userId;
        // Every feed by the blocked user is removed, including the one on screen.
        Iterator<Feed> it = videoItems.iterator();
        while (it.hasNext()) {
            Feed feed = it.next();
            if (feed.user.userId.equals(blockId)) {
                it.remove();
            }
        }
        if (videoItems.size() == 0) {
            binding.pageStateView.showEmpty();
            adapter.notifyDataSetChanged();
            EventBus.getDefault().post(new UserBlockedEvent(blockId, 2));
            dismissLoading();
            return;
        } else {
           // Only clamping is needed because the feed on screen belonged to the blocked user:
           // whatever now sits at that index plays, or the last feed if the index ran past the
           // end. Example: 4 feeds at index 3 with two removed leaves 2, so index 1 plays.
           if (position > videoItems.size() - 1) {
                position = videoItems.size() - 1;
            }
        }
        ItemDiffCallback callback = new ItemDiffCallback<>(previousItems, videoItems);
        n_2.a(callback, true).a(adapter);
        playWhenResumed(position);
        // Posting with marker 2 lets other subscribers update, while getBlockPersonEvent here
        // ignores it.
        EventBus.getDefault().post(new UserBlockedEvent(blockId, 2));
        dismissLoading();
    }

    @Override
    public void onBlockFailed() {
        g_2.Q(R.string.block_failed);
        dismissLoading();
    }

    /**
     * 视频举报
     */
    public final void reportVideo() {
        int pos = viewPager.getCurrentItem();
        ReportActivity2.start(context, videoItems.get(pos).user.userId, 3);
        morePopup.popupWindow.dismiss();
    }

    /**
     * 拉黑用户
     */
    public final void blockUser() {
        showLoading();
        int pos = viewPager.getCurrentItem();
        presenter.blockUser(new BlockUserRequest(videoItems.get(pos).user.userId));
    }

    /**
     * 在页面可见时开始播放视频
     */
    public final void playWhenResumed(int position) {
        // Compares the lifecycle's current state with RESUMED; only in that state does startPlay
        // run at once.
        if (((f.q.h_2) getLifecycle()).b_3 == f.q.d.b.RESUMED) {
            startPlay(position);
        } else {
            // Otherwise a lifecycle callback waits for ON_RESUME and then plays the position
            // captured now, so if the list changes before resume, whatever feed sits at that index
            // plays; on ON_DESTROY it returns without playing.
            getLifecycle().a(new f.q.e_2() {
                @Override
                public void onStateChanged(f.q.g_2 source, f.q.d.a event) {
                    Fragment fragment = VideoFragment.this;
                    if (fragment != null && event == f.q.d.a.ON_DESTROY) {
                        ((f.q.h_2) fragment.getLifecycle()).a_4.e(this);
                        return;
                    }
                    if (event == f.q.d.a.ON_RESUME) {
                        startPlay(position);
                        ((f.q.h_2) getLifecycle()).a_4.e(this);
                    }
                }
            });
        }
    }

    public final void startPlay(int position) {
        // Only a page whose holder is currently attached can play; if the pager has not built the
        // holder for position, nothing happens and playPosition keeps its old value.
        RecyclerView.d0 holder = ((RecyclerView) viewPager.getChildAt(0)).findViewHolderForAdapterPosition(position);
        if (holder != null && position < videoItems.size()) {
            if (holder instanceof VideoPagerAdapter.ViewHolder) {
                VideoPagerAdapter.ViewHolder viewHolder = (VideoPagerAdapter.ViewHolder) holder;
                videoPlayer.release();

                // The shared player must leave its previous page's container first, because a view
                // that already has a parent cannot be added to another one.
                View playerView = videoPlayer;
                if (playerView != null) {
                    ViewParent parent = playerView.getParent();
                    if (parent instanceof FrameLayout) {
                        ((FrameLayout) parent).removeView(playerView);
                    }
                }
                Feed item = videoItems.get(position);
                ProxyManager manager = proxyManager;
                String videoUrl = item.videoUrl;
                // 停止该视频的预加载任务
                ProxyTask task = manager.preloadTasks.get(videoUrl);
                if (task != null) {
                    task.cancel();
                }
                if (manager.shouldProxy(videoUrl)) {
                    videoUrl = manager.proxyServer.getProxyUrl(videoUrl);
                }
                Log.i("videoList", "startPlay: position: " + position + "  url: " + videoUrl);
                videoPlayer.setUrl(videoUrl);
                controller.addControlComponent(viewHolder.prepareView, true);
                // Index 0 places the player beneath the holder's other children in the container's
                // drawing order.
                viewHolder.playerContainer.addView(videoPlayer, 0);
                videoPlayer.start();
                this.playPosition = position;
            }
        }
    }


    @Override
    public void onDestroy() {
        RequestManager.getInstance();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (videoPlayer != null) {
            videoPlayer.release();
        }
        // Every pending preload task is cancelled and removed through the iterator, which empties
        // the shared map without a ConcurrentModificationException.
        Iterator<Map.Entry<String, ProxyTask>> it = proxyManager.preloadTasks.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, ProxyTask> entry = it.next();
            entry.getValue().cancel();
            it.remove();
        }
        g_2.n(context);
        g_2.h(g_2.c.g.a);
    }
}
