/*
 * Shows a vertically paged video feed and plays one page at a time with a single shared
 * VideoPlayer, which startPlay detaches and re-adds into the chosen page's holder. Pages come from
 * the presenter through loadVideos and return in onLoadSuccess or onLoadFailed; page advances
 * after each non-empty result. A refresh replaces videoList, while other loads append and are
 * diffed against a backupList snapshot. The popup's not-interested, report and block actions go to
 * the presenter, and its callbacks edit videoList and pick the next position to play.
 * playWhenResumed holds playback until the lifecycle is RESUMED, and EventBus block and greeting
 * events prune the list or update the current holder.
 */
package com.selbetor.blink.android.base.b8.video.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.selbetor.blink.android.R;
import com.selbetor.blink.android.common.view.BlinkRefreshLayout;

import app.session.AppInfo;
import app.session.ItemDiffCallback;
import app.session.RequestManager;
import app.popup.AnchoredPopup;
import app.main.android.core.data.model.request.BlockRequest;
import app.main.android.core.data.model.request.NotInterestedRequest;
import app.main.android.core.data.model.request.VideoListRequest;
import app.model.response.Feed;
import app.ui.binding.VideoBinding;
import app.mvp.presenter.BaseMvpFragment;
import app.main.android.core.ui.home.dialog.LoadingDialog;
import app.event.user.BlockEvent;
import app.event.user.HiEvent;
import app.main.android.core.ui.home.video.contract.VideoFragmentHelper;
import app.main.android.core.ui.home.video.contract.VideoPresenter;
import app.main.android.core.ui.home.video.contract.VideoView2;
import app.video.paging.VideoFirstPageRunnable;
import app.video.paging.VideoPageChangeListener;
import app.video.paging.VideoRefreshListener;
import app.main.android.core.ui.home.video.player.PlaybackListener;
import app.main.android.core.ui.home.video.player.PreloadManager;
import app.main.android.core.ui.home.video.player.PreloadTask;
import app.main.android.core.ui.home.video.player.VideoAdapter;
import app.main.android.core.ui.home.video.player.VideoController;
import app.main.android.core.ui.home.video.player.VideoPlayer;
import app.feedback.ui.ReportActivity2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.support.lib.util.common.AppUtils;

public class VideoFragment extends BaseMvpFragment<VideoBinding, VideoPresenter> implements VideoView2 {

    public VideoController videoController;
    public VideoPlayer videoPlayer;
    public PreloadManager videoCache;

    /**
     * Stays 0 until the fragment is first shown, when onVisible posts the first-page play and sets
     * it to -1; onLoadSuccess treats a non-zero value during an active refresh as a refresh that
     * replaces the list.
     */
    public int state = 0;

    //当前页码
    public int page = 1;
    //加载视频的请求
    public VideoListRequest pageRequest;
    //刷新加载
    public BlinkRefreshLayout refreshLayout;
    public ViewPager2 viewPager;
    public VideoAdapter adapter;
    //视频列表
    public final List<Feed> videoList = new ArrayList<>();
    //底部更多操作弹窗
    public AnchoredPopup morePopup;
    public LoadingDialog loadingDialog;
    /**
     * Set only by startPlay, to the last position it actually started.
     */
    public int playingPosition;
    /**
     * Snapshot of videoList taken just before each in-place edit, so DiffUtil can compare the old
     * and new lists. It is created in lazyInit, and the block event handler returns early while it
     * is still null.
     */
    public List<Feed> backupList ;


    @Override
    public void createView(LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching; the container only supplies layout params.
        binding = VideoBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(Bundle state, View root) {
        viewPager = binding.videoPager;
        //设置viewpager预加载的页数
        viewPager.setOffscreenPageLimit(2);
        viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        // The adapter shares this exact videoList instance, so every edit to videoList must be
        // followed by a notify call or a diff dispatch to keep the pager consistent.
        adapter = new VideoAdapter(videoList, this);
        viewPager.setAdapter(adapter);
        //添加滑动监听
        viewPager.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        viewPager.registerOnPageChangeCallback(new VideoPageChangeListener(this));

        refreshLayout = binding.videoRefreshLayout;
        // Load-more on the layout is off; only pull-to-refresh is wired here.
        refreshLayout.setBlinkLoadMoreEnabled(false);

        refreshLayout.setBlinkRefreshListener(new VideoRefreshListener(this));

        //页面加载错误
        binding.netStateView.contentViews = new View[]{binding.videoRefreshLayout};
        // A retry from the error view restarts at page 1. No pull refresh is running, so
        // onLoadSuccess takes its append branch.
        binding.netStateView.setOnClickRefreshListener(() -> {
            binding.netStateView.showLoading();
            page = 1;
            loadVideos();
        });

        //底部弹窗选择不感兴趣，举报或屏蔽
        morePopup = new AnchoredPopup(getActivity(), R.layout.pop_video_item_more_select,
                (popup, anchorView) -> {
                    // Tapping the popup's outer content area closes it.
                    popup.findViewById(R.id.rl_content).setOnClickListener(v -> {
                        morePopup.dismiss();
                    });

                    popup.findViewById(R.id.ll_NotInterested).setOnClickListener(v -> {
                        notInterested();
                    });
                    //举报视频
                    popup.findViewById(R.id.ll_report).setOnClickListener(v -> {
                        reportVideo();
                    });
                    //屏蔽用户
                    popup.findViewById(R.id.ll_block).setOnClickListener(v -> {
                        blockUser();
                    });
                });

        //获取loading弹窗
        loadingDialog = new LoadingDialog(getActivity());


        //初始化VideoPlayer
        videoPlayer = new VideoPlayer<>(context);
        // One looping player is reused for every page; startPlay moves it between holders.
        videoPlayer.setLooping(true);
        videoPlayer.setCornner(AppInfo.dp2px(context, 20f));
        videoPlayer.setScreenScaleType(5);
        videoController = new VideoController(context);
        // The controller is attached once; startPlay adds each holder's control view to it.
        videoPlayer.setVideoController(videoController);
        //初始化PreloadManager缓存相关
        videoCache = PreloadManager.get(context);

        // Needed by the two @Subscribe methods; it is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void lazyInit() {
        // Constructed for its effect on this fragment; the instance is not kept.
        new VideoFragmentHelper(this);
        backupList = new ArrayList<>();
        binding.netStateView.showLoading();
        // The first load shows the loading state and reuses this request for every later page, at
        // 15 items per page.
        pageRequest = new VideoListRequest();
        pageRequest.pageSize = 15;
        loadVideos();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBlockPersonEvent(BlockEvent event) {
        // Status 2 is what onBlockSuccess posts after it has already pruned the list itself, so
        // those events are skipped here.
        if (event.status == 2) return;
        // Returns before lazyInit has created backupList, or when the pager's item is past the
        // list, so the get below stays in range.
        if (backupList == null || viewPager.getCurrentItem() >= videoList.size()) return;
        backupList.clear();
        backupList.addAll(videoList);
        int currentPosition = viewPager.getCurrentItem();
        // The current feed is kept so its new index can be found after the removal.
        Feed currentFeed = videoList.get(currentPosition);
        String userId = event.userId;
        // Iterator.remove allows dropping items while walking the list; every feed whose
        // feedMeta.userId matches is removed.
        Iterator<Feed> videos = videoList.iterator();
        while (videos.hasNext()) {
            Feed Feed = videos.next();
            if (Feed.feedMeta.userId.equals(userId)) {
                videos.remove();
            }
        }
        // With nothing left, the diff still runs so the adapter empties; then the empty view shows
        // and no play is scheduled.
        if (videoList.size() == 0) {
            DiffUtil.calculateDiff(new ItemDiffCallback(backupList, videoList), true).dispatchUpdatesTo(adapter);
            binding.netStateView.showEmpty();
            return;
        }
        int position;
        // If the current feed itself was removed, the same index is kept but clamped to the last
        // item: current 4 with 3 items left plays 2. Otherwise playback follows the feed to its
        // new index.
        if (!videoList.contains(currentFeed)) {
            position = currentPosition > (videoList.size() - 1) ? (videoList.size() - 1) : currentPosition;
        } else {
            position = videoList.indexOf(currentFeed);
        }
        // The adapter gets the pruned list before playback is requested.
        DiffUtil.calculateDiff(new ItemDiffCallback(backupList, videoList), true).dispatchUpdatesTo(adapter);
        playWhenResumed(position);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getHiEvent(HiEvent event) {
        if (videoList == null) {
            return;
        }
        if ( viewPager == null) {
            return;
        }
        // Only the feed on the current page is checked; a greeting for any other user changes
        // nothing here.
        int currentPosition = viewPager.getCurrentItem();
        if (currentPosition >= videoList.size()) {
            return;
        }
        if (event.userId.equals(videoList.get(currentPosition).feedMeta.userId)) {
            // The model flag is set even when no holder is found below.
            videoList.get(currentPosition).feedMeta.greeted = true;
            // ViewPager2's first child is its internal RecyclerView, which is used here to reach
            // the bound holder.
            RecyclerView recyclerView = (RecyclerView) viewPager.getChildAt(0);
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(currentPosition);
            if (viewHolder != null && currentPosition < videoList.size() && viewHolder instanceof VideoAdapter.VideoHolder) {
                VideoAdapter.VideoHolder holder = (VideoAdapter.VideoHolder)viewHolder;
                holder.loadingView.setVisibility(View.VISIBLE);
                holder.coverView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 举报视频
     */
    public final void reportVideo() {
        // Assumes the current item is within videoList; there is no bounds check.
        int position = viewPager.getCurrentItem();
        ReportActivity2.start(context , videoList.get(position).feedMeta.userId , 3);
        morePopup.popupWindow.dismiss();
    }

    /**
     * 移除当前视频并关闭弹窗
     */
    @Override
    public void removeCurrentVideo() {
        morePopup.popupWindow.dismiss();
        int currentPosition = viewPager.getCurrentItem();
        int startCurrent = currentPosition;
        // If the last item is being removed, play the one before it. For example, at position 4 of
        // 5, item 4 is removed and item 3 plays. With one item the list empties and the empty view
        // shows instead.
        if (currentPosition == videoList.size() - 1) {
            currentPosition = currentPosition - 1;
        }
        // The item is removed at its original index; only the play index was shifted.
        videoList.remove(startCurrent);
        // Notified right after the removal so the adapter's count matches videoList.
        adapter.notifyItemRemoved(startCurrent);
        if (videoList.size() == 0) {
            binding.netStateView.showEmpty();
            // With nothing left to show, the shared player is released instead of moved.
            videoPlayer.release();
        } else {
            playWhenResumed(currentPosition);
        }
        dismissLoading();
    }

    /**
     * 屏蔽用户
     */
    public final void blockUser() {
        // The loading dialog stays up until onBlockSuccess or onBlockFailed dismisses it.
        showLoading();
        int position = viewPager.getCurrentItem();
        BlockRequest request = new BlockRequest(videoList.get(position).feedMeta.userId);
        ((VideoPresenter) mPresenter).requestBlock(request);
    }


    /**
     * 加载video失败
     */
    @Override
    public void onLoadFailed(int err, String msg) {
        // Only a first-page failure replaces the screen with the error view; a failure on a later
        // page keeps the current content.
        if (page == 1) {
            binding.netStateView.showNetworkError();
        }
        if (refreshLayout.isRefreshing())
            refreshLayout.finishRefresh(true);
    }

    /**
     * 加载Video成功
     */
    @Override
    public void onLoadSuccess(List<Feed> videos) {
        //如果videos不为空则更新page
        if (videos != null && videos.size() > 0) {
            // page advances only on a non-empty result, so an empty page is requested again on the
            // next load.
            page++;
        }

        //如果不是第一次加载说明是刷新操作
        if (state != 0 && refreshLayout.isRefreshing()) {
            //如果正在刷新则完成刷新
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh(true);
            }
            //完成刷新清空列表并添加
            videoList.clear();
            // A refresh replaces the whole list, so it uses a full notifyDataSetChanged instead of
            // a diff, and playback restarts at the first page after the pager has laid out.
            videoList.addAll(videos);
            adapter.notifyDataSetChanged();
            binding.netStateView.showContent();
            viewPager.post(new VideoFirstPageRunnable(this));
            //否则追加到列表末尾
        } else {
            // Append path: snapshot the old list, add the page, and let DiffUtil dispatch only
            // what changed.
            backupList.clear();
            backupList.addAll(videoList);
            videoList.addAll(videos);
            DiffUtil.calculateDiff(new ItemDiffCallback(backupList, videoList), true).dispatchUpdatesTo(adapter);
            // Before the first show, jump to item 0; onVisible then starts playback there.
            if (state == 0) {
                viewPager.setCurrentItem(0);
            }
            binding.netStateView.showContent();
        }
    }

    /**
     * 加载video
     */
    public final void loadVideos() {
        // The request built in lazyInit is reused and only its page changes, so this must not run
        // before lazyInit.
        pageRequest.page = page;
        ((VideoPresenter)mPresenter).requestVideos(pageRequest);
    }

    /**
     * 发送不感兴趣的网络请求
     */
    public final void notInterested() {
        showLoading();
        int position = viewPager.getCurrentItem();
        // The video is identified by feedId, while block and report use the author's userId.
        NotInterestedRequest request = new NotInterestedRequest(videoList.get(position).feedId);
        ((VideoPresenter)mPresenter).sendNotInterested(request);
    }

    /**
     * 不感兴趣请求失败，隐藏加载弹窗，吐司提示
     */
    @Override
    public void onNotInterestedFailed() {
        dismissLoading();
        AppUtils.showToast(getString(R.string.postnotinterestedfailed));
    }

    /**
     * 屏蔽用户失败，隐藏加载弹窗，吐司提示
     */
    @Override
    public void onBlockFailed() {
        AppUtils.showToast(R.string.block_failed);
        dismissLoading();
    }

    /**
     * 屏蔽用户成功，隐藏加载弹窗，吐司提示，更新播放列表，重新开始播放
     */
    @Override
    public void onBlockSuccess() {
        AppUtils.showToast(R.string.block_suc);
        // Snapshot taken before pruning so the diff below can compare lists.
        backupList.clear();
        backupList.addAll(videoList);
        morePopup.popupWindow.dismiss();
        int currentPosition = viewPager.getCurrentItem();
        //屏蔽的用户ID
        String userId = videoList.get(currentPosition).feedMeta.userId;
        // Every feed by the blocked author is dropped, not just the current one.
        Iterator<Feed> videos = videoList.iterator();
        while (videos.hasNext()) {
            Feed Feed = videos.next();
            if (Feed.feedMeta.userId.equals(userId)) {
                videos.remove();
            }
        }

        // The BlockEvent is posted even when the list empties, so other subscribers learn of the
        // block; this fragment skips it by its status.
        if (videoList.size() == 0) {
            DiffUtil.calculateDiff(new ItemDiffCallback(backupList, videoList), true).dispatchUpdatesTo(adapter);
            binding.netStateView.showEmpty();
            EventBus.getDefault().post(new BlockEvent(userId, 2));
            dismissLoading();
            return;
        }
        //更新播放列表，当前位置超出列表时播放最后一条
        int position = currentPosition > videoList.size() - 1 ? videoList.size() - 1 : currentPosition;
        // The play index stays at currentPosition, clamped to the new last item: at 5 with 3 left
        // it plays 2. It does not follow the current feed, because that feed was removed too.
        DiffUtil.calculateDiff(new ItemDiffCallback(backupList, videoList), true).dispatchUpdatesTo(adapter);
        playWhenResumed(position);

        EventBus.getDefault().post(new BlockEvent(userId, 2));
        dismissLoading();
    }

    @Override
    public void onDestroy() {
        if (RequestManager.getInstance() == null) {
            throw new NullPointerException();
        }
        // Unregistered first so no event reaches the fragment during teardown.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (videoPlayer != null) {
            videoPlayer.release();
        }
        // Every pending preload task is cancelled, and the shared task map is then emptied.
        for (Map.Entry<String, PreloadTask> next : videoCache.tasks.entrySet()) {
            PreloadTask task = next.getValue();
            task.cancel();
        }
        videoCache.tasks.clear();
        AppUtils.releaseResources(context);
        AppUtils.removeCallback(AppUtils.registry.holder.callback);
    }

    @Override
    public void onVisible() {
        //从暂停处恢复播放
        if (videoPlayer != null) {
            // The existing media player is resumed directly instead of restarted, so playback
            // continues where onInvisible paused it. The player's state value is set to 3 and any
            // listener is told.
            if (videoPlayer.isPlayable()) {
                if (!videoPlayer.mediaPlayer.isPlaying()) {
                    videoPlayer.mediaPlayer.start();
                    videoPlayer.setPlayState(3);
                    PlaybackListener listener = videoPlayer.playbackListener;
                    if (listener != null) {
                        listener.onResumed();
                    }
                    videoPlayer.playerContainer.setKeepScreenOn(true);
                }
            }
        }
        //首次显示时播放第一条
        if (state == 0) {
            // Posting waits for the pager's layout before VideoFirstPageRunnable runs; setting
            // state to -1 keeps it from repeating.
            viewPager.post(new VideoFirstPageRunnable(this));
            state = -1;
        }
    }

    @Override
    public void onInvisible() {

        //这里是Fragment切换到后台的时候
        Log.e("onFragmentStop", "----1");
        if (videoPlayer != null) {
            Log.e("onFragmentStop", "----2");
            // This pause pairs with the direct resume in onVisible.
            videoPlayer.pause();
        }
    }

    /**
     * 当前页面有数据更新，如果当前页面在onResumed里，则不延迟直接播放
     * @param position 要播放的位置
     */
    public final void playWhenResumed(final int position) {
        //当前的state是Resumed状态，则不延迟，直接播放
        if(getLifecycle().getCurrentState() == Lifecycle.State.RESUMED){
            startPlay(position);
        } else {
            //非Resumed状态，则在onResumed中播放
            getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if(null!=VideoFragment.this && event == Lifecycle.Event.ON_DESTROY) {
                        VideoFragment.this.getLifecycle().removeObserver(this);
                        return;
                    }
                    // One-shot observer: the first ON_RESUME plays the captured position and then
                    // removes itself, while ON_DESTROY removes it without playing. Each call made
                    // before resume adds its own observer.
                    if (event == Lifecycle.Event.ON_RESUME) {
                        callStartPlay(VideoFragment.this , position);
                        VideoFragment.this.getLifecycle().removeObserver(this);
                    }
                }
            });
        }
    }
        
    /**
    * 开始播放一个构建一个，之前的都释放，Video只有一个
    */
    public final void startPlay(int position) {
        // Plays only if the holder for position is already bound; otherwise nothing changes and
        // playingPosition keeps its old value.
        RecyclerView recyclerView = (RecyclerView)viewPager.getChildAt(0);
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
        if (viewHolder != null && position < videoList.size() && viewHolder instanceof VideoAdapter.VideoHolder) {
            VideoAdapter.VideoHolder holder = (VideoAdapter.VideoHolder)viewHolder;
            // The single player is released and taken out of its previous FrameLayout parent
            // before being added to the new holder, because a view can have only one parent.
            videoPlayer.release();
            View playerView = videoPlayer;
            if (playerView != null) {
                ViewParent viewParent = playerView.getParent();
                if (viewParent instanceof FrameLayout) {
                    ((FrameLayout) viewParent).removeView(playerView);
                }
            }
            // The feed's feedTitle field is what serves as the media URL.
            String url = videoList.get(position).feedTitle;
            // 对URL进行缓存处理
            PreloadManager videoCache = VideoFragment.this.videoCache;
            // A preload still running for this URL is cancelled, and a fully cached URL is swapped
            // for the proxy server's URL.
            PreloadTask task = videoCache.tasks.get(url);
            if (task != null) {
                task.cancel();
            }
            if (videoCache.isCached(url)) {
                url = videoCache.proxyServer.getProxyUrl(url);
            }
            Log.i( "videoList", "startPlay: position: " + position + "  url: " + url);
            videoPlayer.setUrl(url);
            videoController.addControlComponent(holder.controlView, true);
            // Index 0 puts the player beneath the holder's other children, such as its controls.
            holder.container.addView(videoPlayer, 0);
            videoPlayer.start();
            playingPosition = position;
        }
    }

    /**
     * Static entry points that take the fragment explicitly; the resume observer goes through
     * callStartPlay.
     */
    public static void callStartPlay(VideoFragment videoFragment, int position){
        videoFragment.startPlay(position);
    }
    public static void callPlayWhenResumed(VideoFragment videoFragment, int position) {
        videoFragment.playWhenResumed(position);
    }
}
