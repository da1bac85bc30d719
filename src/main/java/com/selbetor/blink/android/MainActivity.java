package com.selbetor.blink.android;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.lzf.easyfloat.permission.PermissionUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.selbetor.blink.android.base.App;
import com.selbetor.blink.android.video.fragment.VideoFragment;
import com.selbetor.blinkchat.achat.nertcvideocall.service.CallInstance;
import com.selbetor.blinkchat.achat.ui.model.ProfileManager;
import com.selbetor.blinkchat.attachment.CallAttachment;
import com.selbetor.blinkchat.ui.TalkActivity;

import app.call.util.CallUtils;
import app.call.util.PollTask;
import app.call.util.TimerController;
import app.contact.ui.ContactFragment;
import app.home.fragment.HomeTabFragment;
import app.home.presenter.MainPresenter;
import app.home.presenter.MainPresenterImpl;
import app.home.presenter.MainView;
import app.imageload.ImageLoader;
import app.main.AccountStore;
import app.mine.view.MineFragment;
import app.model.response.ArticleDetail;
import app.model.response.ResponsesBean;
import app.model.response.TaggedGroup;
import app.model.response.TimedIndexed;
import app.mvp.presenter.BaseMvpActivity;
import app.popup.AnchoredPopup;
import app.session.AppInfo;
import app.session.SessionManager;
import app.session.EmptyCallback;
import app.session.UserInfoManager;
import app.session.data.ChatRecord;
import app.session.data.ReportRecord;
import app.ui.PopupBinder;
import app.ui.PopupClickHandler;
import app.ui.binding.MainBinding;
import app.ui.binding.StatItemBinding;
import app.ui.profile.popup.FirstGuidePopup;
import call.core.CallUiProvider;
import call.core.VideoCall;
import call.core.VideoCallOptions;
import call.ui.route.CallPageConfig;
import call.model.CallInvokeKeys;
import chat.data.ChatDataCallback;
import chat.data.ChatDataManager;
import app.model.LevelInfo;
import base.model.UserInfoResponse;
import chat.notice.NoticeManager;
import chat.sync.SyncManager;
import chat.unread.UnreadCountManager;
import app.helper.ActivityHelper;
import common.util.Tools;
import ui.adapter.FragmentListAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home screen with four tabs over a ViewPager. The order in tabIds, the switch in the tab listener
 * and the fragments list in initData must all match: home, video, message, mine.
 */
public class MainActivity extends BaseMvpActivity implements MainView {
    public OnlineStatusObserver onlineStatusObserver;
    /**
     * Hands each call invitation that arrives to CallUtils.startIncomingCall: CallAttachment type 1
     * is a voice call, any other a video call; the message's id names the call's channel.
     */
    public final Observer<List<IMMessage>> incomingCallObserver = messages -> {
        for (IMMessage message : messages) {
            if (message.getAttachment() instanceof CallAttachment) {
                ChannelType type = ((CallAttachment) message.getAttachment()).type == 1 ? ChannelType.AUDIO : ChannelType.VIDEO;
                CallUtils.startIncomingCall(message, message.getFromAccount(), String.valueOf(type.getValue()), message.getUuid(), 60);
            }
        }
    };
    public ArrayList<Fragment> fragments;
    public int currentTabIndex = 0;

    /**
     * The array index is the page index. onPageSelected, the back key and the saved tab index all
     * turn a page into a tab through it, so an index outside 0..3 throws.
     */
    public final int[] tabIds = new int[]{R.id.tab_home, R.id.tab_video, R.id.tab_message, R.id.tab_mine};
    public StatItemBinding headerViews;
    public int currentPage = 0;
    public UserInfoResponse userInfo;
    /**
     * This flag stops repeated back presses from sending another exit request before a reply
     * arrives. showUserInfo and moveToBackground set it back to true.
     */
    public boolean backPressedOnce = true;
    public Handler mainHandler;
    public AnchoredPopup bindPopup;
    public FirstGuidePopup infoPopup;
    public RadioGroup tabGroup;
    public ViewPager viewPager;

    public AnchoredPopup quitPopup;

    /**
     * This is a field so that onDestroy removes the same instance it added to the listener list.
     */
    public final UnreadCountManager.Listener unreadCountListener = (count) -> {
        // 直接调用刷新角标的方法
        updateUnreadBadge(count);
    };

    /**
     * CLEAR_TOP with SINGLE_TOP reuses a running MainActivity. The extras then reach it through
     * onNewIntent, not onCreate.
     */
    public static void startWithExtras(Context context, Intent extras) {
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    public static void start(Context context) {
        ActivityHelper.start(context, MainActivity.class);
    }

    @Override
    public void moveToBackground() {
        // The flag is reset and the quit popup closed before the task goes to the back, so the
        // screen is not left in the middle of exiting when it returns.
        backPressedOnce = true;
        if (quitPopup != null && quitPopup.isShowing()) {
            quitPopup.popupWindow.dismiss();
        }
        moveTaskToBack(true);
    }

    @Override
    public void handleContactsResult(ResponsesBean<List<TimedIndexed>> res) {
        // A null or empty list preloads nothing.
        if (res.data != null && res.data.size() > 0) {
            for (int i = 0; i < res.data.size(); i++) {
                ImageLoader.preload(this, res.data.get(i).url);
            }
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tabGroup = ((MainBinding) binding).tabGroup;
        viewPager = ((MainBinding) binding).pager;

        // If there is no saved state, the first tab (0) is used.
        int savedTabIndex =  0;
        if (savedInstanceState != null) {
            savedTabIndex = savedInstanceState.getInt("StateCurrentTabIndex");
        }

        // This check runs before the listener is attached, so it does not move the pager.
        tabGroup.check(tabIds[savedTabIndex]);
        // An unknown id falls back to page 0.
        tabGroup.setOnCheckedChangeListener((group, checkedId) -> {
            int pageIndex = 0;
            switch (checkedId) {
                case R.id.tab_home:
                    pageIndex = 0;
                    break;
                case R.id.tab_video:
                    pageIndex = 1;
                    break;
                case R.id.tab_message:
                    pageIndex = 2;
                    break;
                case R.id.tab_mine:
                    pageIndex = 3;
                    break;
            }
            viewPager.setCurrentItem(pageIndex);
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                MainActivity.this.currentPage = i;
                // Checking the tab calls the tab listener again, which sets the same page.
                tabGroup.check(tabIds[i]);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        tabGroup.setOnClickListener(v -> {
        });
        UnreadCountManager unreadCountManager = UnreadCountManager.Holder.INSTANCE;
        // Registered here and removed in onDestroy.
        unreadCountManager.listeners.add(unreadCountListener);
        // Popup widths are given in dp and converted to pixels.
        bindPopup = new AnchoredPopup(this, R.layout.pop_bind_third_party, AppInfo.dpToPx(this, 270.0F), new PopupClickHandler(this));
        quitPopup = new AnchoredPopup(this, R.layout.pop_quit, AppInfo.dpToPx(this, 275.0F), new PopupBinder(this));
        infoPopup = new FirstGuidePopup(this);
    }

    @Override
    public void onNetworkChanged() {
    }

    @Override
    public void showUserInfo(UserInfoResponse userInfoResponse) {
        // Reset so that the next back press can ask for exit info again.
        backPressedOnce = true;
        userInfo = userInfoResponse;

        // If the header views are not bound, the app goes straight to the background and the quit
        // popup is not shown.
        if (headerViews == null) {
            moveToBackground();
            return;
        }

        if (userInfo != null && !android.text.TextUtils.isEmpty(userInfo.title)) {
            headerViews.fourthText.setText(userInfo.title);
        }

        if (userInfo != null && userInfo.profile != null) {
            if (!android.text.TextUtils.isEmpty(userInfo.profile.nickname)) {
                headerViews.thirdText.setText(userInfo.profile.nickname);
            }

            ImageLoader.displayCrossFadeSwapped(this, userInfo.profile.avatar,
                    headerViews.firstIcon, R.drawable.avatar_place_holder_visitor, R.drawable.avatar_place_holder_visitor);
            ImageLoader.displayInSupportActivity(this, userInfo.profile.avatarFrame, headerViews.secondIcon,
                    R.drawable.avatar_place_holder_visitor, R.drawable.avatar_place_holder_visitor);

            LevelInfo levelInfo = userInfo.profile.levelInfo;
            // A missing level or a level of 0 or below hides the level icon.
            if (levelInfo != null && levelInfo.level > 0) {
                headerViews.thirdIcon.setVisibility(View.VISIBLE);
                ImageLoader.displayInSupportActivity(this, userInfo.profile.levelInfo.icon, headerViews.thirdIcon,
                        R.drawable.level_icon_place_holder, R.drawable.level_icon_place_holder);
            } else {
                headerViews.thirdIcon.setVisibility(View.GONE);
            }
        }

        // The quit popup is shown only after the header fields are filled.
        quitPopup.showAtLocation(((MainBinding) binding).root, true, Gravity.CENTER, 0, 0);
    }

    @Override
    public ViewBinding createBinding() {
        return MainBinding.inflate(getLayoutInflater());
    }

    // 更新未读消息角标的显示
    public final void updateUnreadBadge(int count) {
        // 根据count值决定角标的可见性：大于0显示，否则隐藏
        int visibility = count > 0 ? View.VISIBLE : View.GONE;
        ((MainBinding) binding).messageBadge.setVisibility(visibility);

        // A count of 0 still sets the text "0", but the badge is already GONE.
        if (count > 99) {
            // 超过99时显示99
            ((MainBinding) binding).messageBadge.setText("99");
        } else {
            ((MainBinding) binding).messageBadge.setText(count + "");
        }

    }

    @Override
    public void showRecommendPopup(TaggedGroup taggedGroup) {
        if (infoPopup != null) {
            String yesterdayWorks = taggedGroup.groupName;
            String recommendTitle = taggedGroup.label;
            List<ArticleDetail> articleList = taggedGroup.entries;

            // 直接操作 FirstGuidePopup 内部的 UI
            if (infoPopup.titleView != null) {
                // The group name and label are parsed as HTML markup, not shown as plain text.
                infoPopup.titleView.setText(Html.fromHtml(yesterdayWorks));
            }
            if (infoPopup.deputyView != null) {
                infoPopup.deputyView.setText(Html.fromHtml(recommendTitle));
            }

            // 更新列表数据
            infoPopup.adapter.setList(articleList);

            // Showing is skipped if the popup is already up or the host activity is destroyed. A
            // popup window needs a live activity window to attach to.
            if (infoPopup.popupWindow != null && !infoPopup.popupWindow.isShowing()
                    && !infoPopup.activity.isDestroyed()) {
                infoPopup.popupWindow.update();
                ActivityHelper.showPopup(infoPopup.activity, infoPopup.popupWindow, Gravity.CENTER, 0, 0);
            }
        }
    }

    @Override
    public void initData() {

        new MainPresenterImpl(this);

        // The order here sets the page index that tabIds maps to.
        fragments = new ArrayList<>();
        fragments.add(new HomeTabFragment());
        fragments.add(new VideoFragment());
        fragments.add(new ContactFragment());
        fragments.add(new MineFragment());

        FragmentManager fm = this.getSupportFragmentManager();
        FragmentListAdapter adapter = new FragmentListAdapter(fm, 1, fragments);
        ActivityHelper.setOffscreenPageLimit(fragments, 1, this.viewPager);
        this.viewPager.setAdapter(adapter);
        this.viewPager.setCurrentItem(0);

        ((MainPresenter) presenter).loadData();
        ((MainPresenter) presenter).loadExtraData();
    }

    /**
     * Any ChatRecord event logs the session out on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginOut(ChatRecord event) {
        SessionManager.getInstance().logout(this);
    }

    @Override
    public void showBindPopup() {
        if (!isFinishing()) {
            // The show is posted, not run at once. onDestroy clears pending posts, so it never
            // runs after the activity is torn down.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Not focusable and not touchable outside, so outside taps do not close it.
                    // The back key reaches onKeyDown, which closes it.
                    bindPopup.setOutsideTouchable(false);
                    bindPopup.setFocusable(false);
                    bindPopup.showAtLocation(((MainBinding) binding).root, true, Gravity.CENTER, 0, 0);
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChatDataManager.Holder.INSTANCE.load(toString(), TalkActivity.class.getSimpleName(), null);
        mainHandler = new Handler(getMainLooper());
        // 清除缓存的用户信息后重新刷新
        UserInfoManager.getInstance();
        UserInfoManager.cachedInfo = null;
        UserInfoManager.getInstance().startRefresh();
        EventBus.getDefault().register(this);
        // The controller is created once and shared. Each onCreate gives it a new Timer and task
        // that first run at once, then every 60000 ms (60 s).
        if (TimerController.instance == null) {
            TimerController.instance = new TimerController();
        }
        TimerController timerController = TimerController.instance;
        timerController.timer = new Timer();
        PollTask pollTask = new PollTask(timerController);
        timerController.task = pollTask;
        timerController.timer.schedule(pollTask, 0L, 60000L);
        Tools.requestPermissions(this, null,
                new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.RECORD_AUDIO", "android.permission.CAMERA"});

        // Overlay permission is checked once here. Granting it later does not update this value.
        CallInstance.Holder.INSTANCE.floatPermissionGranted = PermissionUtils.checkPermission(this);

        onlineStatusObserver = new OnlineStatusObserver(this);
        // Registered with true. It is removed with false either in onDestroy or by the observer
        // itself on its first LOGINED event.
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatusObserver, true);
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingCallObserver, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UnreadCountManager unreadCountManager = UnreadCountManager.Holder.INSTANCE;
        // The listener is removed only if it is still in the list.
        if (unreadCountListener != null && unreadCountManager.listeners.contains(unreadCountListener)) {
            unreadCountManager.listeners.remove(unreadCountListener);
        }
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingCallObserver, false);
        if (onlineStatusObserver != null) {
            NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatusObserver, false);
            if (onlineStatusObserver.activityRef != null) {
                // Clearing the weak reference means an event arriving late finds no activity and
                // returns.
                onlineStatusObserver.activityRef.clear();
            }
        }
        EventBus.getDefault().unregister(this);
        // Drops pending posts such as the bind popup runnable.
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled in this order: bind popup, quit popup, return to the home tab, then the
        // exit request. super is not called for back, so the default back handling is never
        // reached from here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (bindPopup != null && bindPopup.isShowing()) {
                bindPopup.popupWindow.dismiss();
                return false;
            }
            if (quitPopup != null && quitPopup.isShowing()) {
                quitPopup.popupWindow.dismiss();
                return false;
            }
            if (currentPage != 0) {
                tabGroup.check(tabIds[0]);
                return false;
            }
            if (backPressedOnce) {
                backPressedOnce = false;
                ((MainPresenter) presenter).requestExitInfo();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the newest intent because OnlineStatusObserver later reads the call notification
        // extras from getIntent().
        setIntent(intent);

        Intent currentIntent = getIntent();
        if (currentIntent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
            IMMessage imMessage = (IMMessage) currentIntent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
            // The extra is removed so the same notification is not handled twice.
            currentIntent.removeExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
            if (imMessage.getSessionType().ordinal() == 1) {
                TalkActivity.startWithSessionId(this, imMessage.getSessionId());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRechargeEvent(ReportRecord event) {
        UserInfoManager.getInstance();
        UserInfoManager.cachedInfo = null;
        ChatDataManager chatHelper = ChatDataManager.Holder.INSTANCE;
        // The cursor is reset to -1 and the data cleared before both user info and chat data are
        // requested again.
        chatHelper.cursor = -1;
        chatHelper.clear();
        UserInfoManager userInfoManager = UserInfoManager.getInstance();
        userInfoManager.loadUserInfoFor(userInfoManager.toString(), new EmptyCallback(userInfoManager));
        chatHelper = ChatDataManager.Holder.INSTANCE;
        chatHelper.load(chatHelper.toString(), ChatDataManager.class.getSimpleName(), new ChatDataCallback(chatHelper));
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            currentTabIndex = savedInstanceState.getInt("StateCurrentTabIndex");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainPresenter) presenter).onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putInt("StateCurrentTabIndex", currentTabIndex);
        }
    }

    @Override
    public void showNetworkErrorToast() {
    }

    /**
     * Static nested class holding only a weak reference, so the SDK's observer does not keep a
     * finished activity alive.
     */
    public static class OnlineStatusObserver implements Observer<StatusCode> {
        public final WeakReference<MainActivity> activityRef;

        public OnlineStatusObserver(MainActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onEvent(StatusCode statusCode) {
            if (statusCode == StatusCode.LOGINED) {
                final MainActivity activity = activityRef != null ? activityRef.get() : null;
                if (activity == null) return;

                AuthServiceObserver service = NIMClient.getService(AuthServiceObserver.class);
                // The observer unregisters itself on the first LOGINED event, so the setup below
                // runs once per registration.
                service.observeOnlineStatus(this, false);

                LoginInfo loginInfo = AccountStore.getLoginInfo();
                if (loginInfo == null) return;

                loginInfo.getAccount();
                loginInfo.getToken();

                VideoCall
                        .getInstance()
                        .setup(
                                App.instance.getApplicationContext(),
                                AccountStore.getAppKey(App.instance),
                                new VideoCallOptions(
                                        null,
                                        null,
                                        new CallUiProvider() {
                                            @Override
                                            public String videoCallActivityName() {
                                                return "com.selbetor.blinkchat.achat.ui.ui.NERTCVideoCallActivity";
                                            }

                                            @Override
                                            public String audioCallActivityName() {
                                                return "com.selbetor.blinkchat.achat.ui.ui.NERTCAudioCallActivity";
                                            }
                                        },
                                        ProfileManager.getInstance()));

                Intent intent = activity.getIntent();
                // The flag comes from SplashActivity. Both extras are removed before the call
                // screen starts, so a reused intent does not start it again.
                if (intent.hasExtra("com.netease.yunxin.nertc.nertcvideocall.notification.flag")
                        && intent.getBooleanExtra("com.netease.yunxin.nertc.nertcvideocall.notification.flag", false)) {
                    Bundle bundle = intent.getBundleExtra("com.netease.yunxin.nertc.nertcvideocall.notification.extra");
                    intent.removeExtra("com.netease.yunxin.nertc.nertcvideocall.notification.flag");
                    intent.removeExtra("com.netease.yunxin.nertc.nertcvideocall.notification.extra");
                    Intent action = new Intent();
                    // Copies every key in CallInvokeKeys from the notification bundle into the
                    // launch intent.
                    for (String key : CallInvokeKeys.KEYS) {
                        action.putExtra(key, bundle.getString(key));
                    }
                    String callType = bundle.getString("invent_call_type");
                    String channelType = bundle.getString("invent_channel_type");
                    if (!TextUtils.equals(String.valueOf(1), callType)) {
                        if (TextUtils.equals(String.valueOf(ChannelType.AUDIO.getValue()), channelType)) {
                            action.setClassName(activity, CallPageConfig.Holder.INSTANCE.audioCallActivityName());
                        } else {
                            action.setClassName(activity, CallPageConfig.Holder.INSTANCE.videoCallActivityName());
                        }
                    }
                    action.putExtra("invent_call_received", true);
                    activity.startActivity(action);
                }


                // Sync and notices are enabled only after the IM login succeeds.
                SyncManager.INSTANCE.setEnabled(true);

                NoticeManager.INSTANCE.setEnabled(true);
            }
        }
    }
}
