/*
 * Runs a vertical, swipeable list of videos in which only the page on screen plays, using one
 * VideoPlayer that is moved into that page's holder. lazyInit starts the first request; the
 * presenter calls back onLoadSuccess or onLoadFailed, which replace videoItems during a
 * pull-to-refresh or append to it with a DiffUtil pass over the previousItems snapshot.
 * Not-interested and block requests come from the more-popup, and their success callbacks remove
 * feeds and hand a position to playWhenResumed, which waits for the resumed state before
 * startPlay. BlockEvent and GreetEvent arriving over EventBus edit the same list and visible
 * holder.
 */
package com.selbetor.blink.android.base.b7.video.fragment;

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

import app.popup.AnchoredPopup;
import app.session.AppInfo;
import app.session.ItemDiffCallback;
import app.session.RequestManager;
import app.ui.binding.VideoBinding;
import app.client.core.base.net.data.request.BlockPersonRequest;
import app.client.core.base.net.data.request.NotInterestedRequest;
import app.client.core.base.net.data.request.VideoListRequest;
import app.model.response.Feed;
import app.client.core.base.ui.clip.dialog.DialogHelper;
import app.client.core.base.ui.clip.event.BlockEvent;
import app.client.core.base.ui.clip.event.GreetEvent;
import app.video.listener3.VideoPageChangeListener;
import app.client.core.base.ui.clip.list.listener.VideoRefreshListener;
import app.video.listener3.VideoResetTask;
import app.client.core.base.ui.clip.list.player.PlayStateListener;
import app.client.core.base.ui.clip.list.player.VideoController;
import app.client.core.base.ui.clip.list.player.VideoListAdapter;
import app.client.core.base.ui.clip.list.player.VideoPlayer;
import app.client.core.base.ui.clip.list.player.VideoPreloadManager;
import app.client.core.base.ui.clip.list.player.VideoPreloadTask;
import app.client.core.base.ui.clip.list.presenter.VideoPresenter;
import app.client.core.base.ui.clip.list.presenter.VideoPresenterImpl;
import app.client.core.base.ui.clip.list.presenter.VideoView;
import app.feedback.ReportActivity2;
import app.mvp.presenter.BaseMvpFragment;
import app.support.core.base.tools.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ViewPager + RecyclerView 实现类似抖音的视频列表播放功能
 */
public class VideoFragment extends BaseMvpFragment<VideoBinding, VideoPresenter> implements VideoView {

    //视频播放器
    public VideoPlayer videoPlayer;
    //自定义的视频预览器
    public VideoController videoController;
    //正在播放的位置
    public int playingPosition;
    //视频预加载器
    public VideoPreloadManager proxyCache;

    /**
     * Fed from videoItems and informed of each change through a notify call or a dispatched
     * DiffUtil result; editing videoItems without either leaves rows and data out of step.
     */
    public VideoListAdapter adapter;
    public ViewPager2 viewPager;
    /**
     * Never reassigned, only cleared, filtered and refilled; pager page indexes are used as
     * indexes into it without translation.
     */
    public final List<Feed> videoItems = new ArrayList<>();
    public BlinkRefreshLayout refreshLayout;

    /**
     * Created once in lazyInit with 15 items per page and reused; loadVideos sets only its page
     * number before each request.
     */
    public VideoListRequest pageRequest;
    /**
     * Page to request next: begins at 1, goes up by one only when a non-empty batch arrives, and
     * goes back to 1 on retry.
     */
    public int page = 1;
    /**
     * 0 until the fragment is first visible, -1 from then on. At 0, onLoadSuccess appends and
     * selects item 0; at -1, a load finishing during a pull-to-refresh swaps the whole list.
     */
    public int loadStatus = 0;
    public AnchoredPopup morePopup;
    public DialogHelper dialogHelper;
    /**
     * Snapshot of videoItems taken right before a change, handed to ItemDiffCallback as the old
     * list so DiffUtil can find removed and inserted rows.
     */
    public List<Feed> previousItems;

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container) {
        binding = VideoBinding.inflate(inflater, container, false);
    }

    /**
     * Begins loading. The presenter has to exist before loadVideos calls presenter.requestVideos,
     * and previousItems before onLoadSuccess clears it.
     */
    @Override
    public void lazyInit() {
        //presenter 在构造时关联到当前视图
        new VideoPresenterImpl(this);
        previousItems = new ArrayList();
        binding.netStateView.showLoading();
        pageRequest = new VideoListRequest();
        pageRequest.pageSize = 15;
        loadVideos();
    }

    /**
     * 接收屏蔽事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBlockPersonEvent(BlockEvent event) {
        // Status 2 marks the event onBlockSuccess posts after filtering this fragment's list
        // itself, so it returns before any snapshot is taken.
        if (event.status == 2) return;
        previousItems.clear();
        previousItems.addAll(videoItems);
        // An empty list has nothing to filter, and the get below would throw on it.
        if (videoItems.isEmpty()) return;

        // The current feed is kept so the pager can stay on it if it belongs to another author.
        int currentIndex = viewPager.getCurrentItem();
        Feed need2Show = videoItems.get(currentIndex);
        String blockedUserId = event.userId;
        for (Iterator<Feed> iterator = videoItems.iterator(); iterator.hasNext(); ) {
            if (iterator.next().feedMeta.userId.equals(blockedUserId)) {
                iterator.remove();
            }
        }
        // Even with every feed removed, the change goes through DiffUtil, so the adapter gets a
        // removal for each row instead of a full reset; the empty state is shown and nothing
        // plays.
        if (videoItems.size() == 0) {
            DiffUtil.calculateDiff(new ItemDiffCallback(previousItems, videoItems), true).dispatchUpdatesTo(adapter);
            binding.netStateView.showEmpty();
            return;
        }

        // Example: four feeds, current index 2, blocked user owns only index 0; the current feed
        // is found again at index 1. If instead the current feed at index 3 is removed along with
        // one other, two remain and the index is clamped to 1.
        if (videoItems.contains(need2Show)) {
            currentIndex = videoItems.indexOf(need2Show);
        } else {
            if (currentIndex > videoItems.size() - 1) {
                currentIndex = videoItems.size() - 1;
            }
        }
        // The diff with move detection enabled removes only the filtered rows before playback
        // resumes at the chosen page.
        DiffUtil.calculateDiff(new ItemDiffCallback(previousItems, videoItems), true).dispatchUpdatesTo(adapter);
        playWhenResumed(currentIndex);
    }

    /**
     * 接收打招呼事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getHiEvent(GreetEvent event) {
        if (videoItems == null || viewPager == null) {
            return;
        }

        // Acts only on the current page, and only if the greeting targeted that feed's author.
        int position = viewPager.getCurrentItem();
        if (position >= videoItems.size() || !event.userId.equals(videoItems.get(position).feedMeta.userId)) {
            return;
        }

        // Setting the flag on the model first means a later bind shows the greeted state even if
        // the holder lookup below finds nothing.
        videoItems.get(position).feedMeta.greeted = true;

        // ViewPager2 holds its pages in a RecyclerView as its first child; the cast gets to it for
        // the holder lookup.
        RecyclerView recyclerView = (RecyclerView)viewPager.getChildAt(0);

        RecyclerView.ViewHolder curHolder = (RecyclerView.ViewHolder)recyclerView.findViewHolderForAdapterPosition(position);

        // No holder means the page has not been laid out yet; the model flag already covers that.
        if (curHolder == null) {
            return;
        }

        if (position >= videoItems.size()) {
            return;
        }

        // Hides the greet button and shows the greeted marker in place, without rebinding.
        if (curHolder instanceof VideoListAdapter.VideoViewHolder) {
            VideoListAdapter.VideoViewHolder viewHolder = ((VideoListAdapter.VideoViewHolder) curHolder);
            viewHolder.greetedView.setVisibility(View.VISIBLE);
            viewHolder.greetView.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        viewPager = binding.videoPager;
        // Keeping two pages bound on each side means neighbouring holders are ready before a swipe
        // lands on them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        adapter = new VideoListAdapter(videoItems, this);
        viewPager.setAdapter(adapter);
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The page-change callback gets this fragment so it can use the members defined here.
        viewPager.registerOnPageChangeCallback(new VideoPageChangeListener(this));

        refreshLayout = binding.videoRefreshLayout;
        // Load-more is disabled; the layout handles only pull-to-refresh, via a listener that gets
        // this fragment.
        refreshLayout.setBlinkLoadMoreEnabled(false);
        refreshLayout.setBlinkRefreshListener(new VideoRefreshListener(this));

        // The refresh layout becomes netStateView's content view across its loading, error, empty
        // and content states.
        binding.netStateView.contentViews = new View[]{binding.videoRefreshLayout};

        // Retry begins again at page 1, letting a failed first load be repeated.
        binding.netStateView.setOnClickRefreshListener(() -> {
            binding.netStateView.showLoading();
            page = 1;
            loadVideos();
        });

        // Every popup row works on the feed of the current page; not-interested and block just
        // send requests, and the popup is dismissed by their success callbacks.
        morePopup = new AnchoredPopup(getActivity(), R.layout.pop_video_item_more_select, (contentView, popupWindow) -> {
            contentView.findViewById(R.id.rl_content).setOnClickListener(v -> {
                morePopup.dismiss();
            });
            contentView.findViewById(R.id.ll_NotInterested).setOnClickListener(v -> {
                notInterested();
            });
            contentView.findViewById(R.id.ll_report).setOnClickListener(v -> {
                reportVideo();
            });
            contentView.findViewById(R.id.ll_block).setOnClickListener(v -> {
                blockPerson();
            });
        });

        dialogHelper = new DialogHelper(getActivity());

        //创建视频播放器
        videoPlayer = new VideoPlayer<>(context);
        // A single player serves every page: startPlay relocates it into the playing page, and it
        // loops whatever is playing.
        videoPlayer.setLooping(true);
        videoPlayer.setCornner(AppInfo.dp2px(context, 20.0F));
        videoPlayer.setScreenScaleType(5);
        videoController = new VideoController(context);
        videoPlayer.setVideoController(videoController);
        //创建预加载管理器
        proxyCache = VideoPreloadManager.create(context);
        // Paired with the unregister in onDestroy, so the event handlers only fire between these
        // two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onVisible() {
        if (videoPlayer != null) {
            // A prepared but paused player is resumed by starting its MediaPlayer directly and
            // then updating the player's state, its listener and the screen-on flag to match.
            if (videoPlayer.isPrepared() && !videoPlayer.mediaPlayer.isPlaying()) {
                //当前播放器播放状态更新为“播放中”
                videoPlayer.mediaPlayer.start();
                videoPlayer.setPlayState(3);
                PlayStateListener stateListener = videoPlayer.stateListener;
                if (stateListener != null) {
                    stateListener.onStart();
                }
                videoPlayer.container.setKeepScreenOn(true);
            }
        }

        // On first visibility a VideoResetTask is posted so it runs after the pager's pending
        // layout; setting loadStatus to -1 keeps it to a single post.
        if (loadStatus == 0) {
            viewPager.post(new VideoResetTask(this));
            loadStatus = -1;
        }

    }

    @Override
    public void onInvisible() {
        Log.e("onFragmentStop", "----1");
        if (videoPlayer != null) {
            Log.e("onFragmentStop", "----2");
            // Pause, not release, so the player stays prepared and onVisible can resume it.
            videoPlayer.pause();
        }

    }

    @Override
    public void onNotInterestedSuccess() {
        morePopup.popupWindow.dismiss();
        int currentPosition = viewPager.getCurrentItem();
        // Chooses what to play once the feed is gone: the same index, now holding the following
        // feed, or the one before when the last feed goes. Example: at index 2 of three it gives
        // 1; at index 0 it gives 0. One feed gives -1, but the list is then empty and that branch
        // is not taken.
        int nextPosition = currentPosition == videoItems.size() - 1 ? currentPosition - 1 : currentPosition;
        videoItems.remove(currentPosition);
        adapter.notifyItemRemoved(currentPosition);
        // Nothing left to play, so the player is released rather than restarted.
        if (videoItems.size() == 0) {
            binding.netStateView.showEmpty();
            videoPlayer.release();
        } else {
            playWhenResumed(nextPosition);
        }
        dismissLoading();
    }

    @Override
    public void onNotInterestedFailed() {
        dismissLoading();
        AppUtils.showToast(getString(R.string.postnotinterestedfailed));
    }

    @Override
    public void onLoadFailed(int errorCode, String errorMsg) {
        // Just a failed first page switches to the network error view; failures on later pages
        // leave loaded feeds on screen.
        if (page == 1) {
            binding.netStateView.showNetworkError();
        }
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh(true);
        }
    }

    @Override
    public void onLoadSuccess(List<Feed> feeds) {
        // After a null or empty batch page stays put, so the same page is fetched again next time.
        if (feeds != null && feeds.size() > 0) {
            page += 1;
        }

        // 下拉刷新时整体替换列表数据，不做局部更新
        if (loadStatus != 0 && refreshLayout.isRefreshing()) {
            // The outer condition already guarantees a refresh is in progress when this runs, so
            // the refresh indicator is always finished here.
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh(true);
            }

            videoItems.clear();
            videoItems.addAll(feeds);
            adapter.notifyDataSetChanged();
            binding.netStateView.showContent();

            // After the full notify, a VideoResetTask is posted so it runs once the pager has laid
            // out the new pages.
            viewPager.post(new VideoResetTask(this));
        } else {
            // Any other load appends the batch, and diffing against the snapshot reports only the
            // new tail rows.
            previousItems.clear();
            previousItems.addAll(videoItems);
            videoItems.addAll(feeds);
            DiffUtil.calculateDiff(new ItemDiffCallback(previousItems, videoItems), true).dispatchUpdatesTo(adapter);
            // Until the fragment is first visible, the pager is set to the first feed.
            if (loadStatus == 0) {
                viewPager.setCurrentItem(0);
            }
            binding.netStateView.showContent();
        }
    }

    @Override
    public void onBlockFailed() {
        AppUtils.showToast(R.string.block_failed);
        dismissLoading();
    }

    public final void notInterested(){
        showLoading();
        int currentIndex = viewPager.getCurrentItem();
        String feedId = videoItems.get(currentIndex).feedId;
        presenter.sendNotInterested(new NotInterestedRequest(feedId));
    }

    public final void loadVideos() {
        pageRequest.page = page;
        presenter.requestVideos(pageRequest);
    }

    @Override
    public void onDestroy() {
        // Throws NullPointerException when RequestManager.getInstance() returns null; the returned
        // value is otherwise unused.
        Objects.requireNonNull(RequestManager.getInstance());

        // Unregistering before teardown keeps block and greet events from arriving
        // mid-destruction.
        EventBus.getDefault().unregister(this);

        super.onDestroy();

        if (videoPlayer != null) {
            videoPlayer.release();
        }
        //清除当前所有的预加载任务
        Iterator<Map.Entry<String, VideoPreloadTask>> iterator = proxyCache.tasks.entrySet().iterator();
        // Removing each entry through the iterator allows cancelling and dropping tasks while
        // walking the map, with no ConcurrentModificationException.
        while (iterator.hasNext()) {
            Map.Entry<String, VideoPreloadTask> entity = iterator.next();
            VideoPreloadTask preloadTask = entity.getValue();
            preloadTask.cancel();
            iterator.remove();
        }

        AppUtils.releaseContext(context);
        AppUtils.trackPage(AppUtils.secondaryTracker.page.id);
    }

    public final void blockPerson(){
        // onBlockSuccess or onBlockFailed clears the loading state shown here.
        showLoading();
        int currentItem = viewPager.getCurrentItem();
        String userId = videoItems.get(currentItem).feedMeta.userId;
        BlockPersonRequest request = new BlockPersonRequest(userId);
        presenter.blockUser(request);
    }

    @Override
    public void onBlockSuccess() {
        AppUtils.showToast(R.string.block_suc);

        previousItems.clear();
        previousItems.addAll(videoItems);
        morePopup.popupWindow.dismiss();
        int currentIndex = viewPager.getCurrentItem();

        // The blocked user is the author of the current feed, so that feed is always removed and
        // the index can only be clamped, never followed.
        String blockedUserId = videoItems.get(currentIndex).feedMeta.userId;
        for (Iterator<Feed> iterator = videoItems.iterator(); iterator.hasNext(); ) {
            if (iterator.next().feedMeta.userId.equals(blockedUserId)) {
                iterator.remove();
            }
        }
        if (videoItems.size() == 0) {
            DiffUtil.calculateDiff(new ItemDiffCallback(previousItems, videoItems), true).dispatchUpdatesTo(adapter);
            binding.netStateView.showEmpty();
            // Status 2 informs other subscribers of the block; this fragment's own handler skips
            // status 2 because the filtering is already done.
            EventBus.getDefault().post(new BlockEvent(blockedUserId, 2));
            dismissLoading();
        } else {
            // Example: five feeds, current index 4, three by the blocked user; two remain, so
            // index 4 becomes 1.
            if (currentIndex > videoItems.size() - 1) {
                currentIndex = videoItems.size() - 1;
            }
            DiffUtil.DiffResult returnRet = DiffUtil.calculateDiff(new ItemDiffCallback(previousItems, videoItems), true);
            returnRet.dispatchUpdatesTo(adapter);
            playWhenResumed(currentIndex);
            EventBus.getDefault().post(new BlockEvent(blockedUserId, 2));
            dismissLoading();
        }
    }

    public final void reportVideo(){
        int currentIndex = viewPager.getCurrentItem();
        // Launches the report screen with the author id of the current feed and the type value 3.
        ReportActivity2.start(context, videoItems.get(currentIndex).feedMeta.userId, 3);
        morePopup.popupWindow.dismiss();
    }

    public final void playWhenResumed(int position) {
        // Starts immediately when resumed; otherwise a one-shot observer waits for ON_RESUME to
        // start playback and unregisters itself, or unregisters without playing on ON_DESTROY.
        if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            startPlay(position);
            return;
        }
        getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (VideoFragment.this != null && event == Lifecycle.Event.ON_DESTROY) {
                    getLifecycle().removeObserver(this);
                    return;
                }

                if (event == Lifecycle.Event.ON_RESUME) {
                    startPlay(position);
                    getLifecycle().removeObserver(this);
                }
            }
        });
    }

    public final void startPlay(int position) {
        // Finds the holder bound to this position in the pager's inner RecyclerView; a page not
        // yet laid out leaves playback unstarted.
        RecyclerView recyclerView = (RecyclerView) viewPager.getChildAt(0);
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);

        if (viewHolder == null) return;

        // Protects against a position made stale by earlier removals.
        if (position >= videoItems.size()) return;

        if (viewHolder instanceof VideoListAdapter.VideoViewHolder) {
            VideoListAdapter.VideoViewHolder holder = (VideoListAdapter.VideoViewHolder) viewHolder;
            // Releasing before the move stops whatever the player was playing.
            videoPlayer.release();

            View itemView = videoPlayer;
            if (itemView != null) {
                // A View can belong to only one parent, so the player is removed from its former
                // page container; addView below would otherwise throw IllegalStateException.
                ViewParent parent = itemView.getParent();
                if (parent instanceof FrameLayout) {
                    ((FrameLayout) parent).removeView(itemView);
                }
            }

            Feed feed = videoItems.get(position);
            //得到该视频的预加载任务(若没有预加载就返回null)
            VideoPreloadTask task = proxyCache.tasks.get(feed.feedTitle);
            // feedTitle is used both as the play URL and as the preload map key; this video's
            // preload is cancelled since playback is about to begin.
            if (task != null) {
                task.cancel();
            }
            //得到对应的播放链接
            String playUrl;
            if (proxyCache.isCached(feed.feedTitle)) {
                //若该视频已有缓存,则返回本地服务器的播放链接
                playUrl = proxyCache.proxyServer.getProxyUrl(feed.feedTitle);
            } else {
                //若无缓存,则返回视频本身的链接
                playUrl = feed.feedTitle;
            }

            Log.i("videoList", "startPlay: position: " + position + "  url: " + playUrl);
            videoPlayer.setUrl(playUrl);
            // This page's control container is attached to the controller before the player goes
            // in.
            videoController.addControlComponent(holder.controlContainer, true);
            // Adding at index 0 keeps the player below the other children of the page's player
            // container.
            holder.playerContainer.addView(videoPlayer, 0);
            videoPlayer.start();
            // Updated only after start, so any early return above leaves the previous value in
            // place.
            playingPosition = position;
        }
    }

 }
