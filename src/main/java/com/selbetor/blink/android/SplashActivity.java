package com.selbetor.blink.android;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.mixpush.MixPushService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.selbetor.blink.android.login.activity.LoginActivity;

import h.l.a.a.base.BaseActivity;
import app.call.util.ConfigHolder;
import app.call.util.LogUtils;
import app.main.ConfigLoadTask;
import app.ui.binding.EmptyLayoutBinding;
import app.user.UserManager;
import common.util.Tools;

import io.branch.referral.Branch;

import java.io.Serializable;
import java.util.ArrayList;

import me.jessyan.autosize.internal.CancelAdapt;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Entry screen that sends the user to login, the entrance screen or MainActivity.
 */
public class SplashActivity extends BaseActivity implements CancelAdapt {
    /**
     * Static, so it lives for the whole process. Only the first instance routes from onResume;
     * later instances route from onCreate.
     */
    public static boolean firstLaunch = true;

    public Branch.BranchReferralInitListener callListener = (data, error) -> {
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 非首次启动时直接处理启动 Intent
        if (!firstLaunch) {
            handleLaunchIntent();
        }
        // An empty config is loaded on a background thread; a stored one is applied at once.
        String value = ConfigHolder.getValue();
        if (TextUtils.isEmpty(value)) {
            new Thread(new ConfigLoadTask()).start();
        } else {
            Tools.applyConfig(value);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The current intent is kept when it carries a true call notification flag, so a pending
        // call is not overwritten by the new intent.
        if (!getIntent().hasExtra("com.netease.yunxin.nertc.nertcvideocall.notification.flag")
                || !getIntent().getBooleanExtra("com.netease.yunxin.nertc.nertcvideocall.notification.flag", false)) {
            setIntent(intent);
        }
        // 接受新的 intent 并处理分发
        handleLaunchIntent();
        Branch.InitSessionBuilder builder = Branch.sessionBuilder(this);
        builder.withCallback(callListener);
        builder.reInit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 首次启动入口
        if (firstLaunch) {
            // Cleared before routing so that this branch runs only once per process.
            firstLaunch = false;
            if (isLoggedIn()) {
                handleLaunchIntent();
            } else if (hasSavedToken()) {
                // 有 token 但未完全登录，进入登录流程
                LoginActivity.start(this);
                finish();
            } else {
                // 未登录，进入启动页
                EntranceActivity.start(this);
                finish();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Branch.InitSessionBuilder builder = Branch.sessionBuilder(this);
        builder.withCallback(callListener);
        builder.withData(getIntent() != null ? getIntent().getData() : null);
        builder.init();
    }

    /**
     * 处理APP启动时的Intent逻辑 - 支持分发到MainActivity
     */
    public final void handleLaunchIntent() {


        // 判断是否已登录
        if (!isLoggedIn()) {
            // 如果有 token，进入登录页面
            if (hasSavedToken()) {
                LoginActivity.start(this);
                finish();
                return;
            }
            // 未登录，进入启动页
            EntranceActivity.start(this);
            finish();
            return;
        }

        Intent intent = getIntent();
        // A null intent on a later launch just closes the splash.
        if (intent == null) {
            if (!firstLaunch) {
                finish();
                return;
            }
            // 首次启动，进入默认页面
            routeToDefaultScreen();
            return;
        }


        // The call notification is forwarded to MainActivity with both extras, then removed here
        // so handling this intent again does not forward it twice.
        if (intent.hasExtra("com.netease.yunxin.nertc.nertcvideocall.notification.flag")
                && intent.getBooleanExtra("com.netease.yunxin.nertc.nertcvideocall.notification.flag", false)) {
            //返回主界面处理
            Intent mainIntent = new Intent();
            mainIntent.setClass(this, MainActivity.class);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            mainIntent.putExtra("com.netease.yunxin.nertc.nertcvideocall.notification.extra",
                    intent.getBundleExtra("com.netease.yunxin.nertc.nertcvideocall.notification.extra"));
            mainIntent.putExtra("com.netease.yunxin.nertc.nertcvideocall.notification.flag", true);
            startActivity(mainIntent);
            intent.removeExtra("com.netease.yunxin.nertc.nertcvideocall.notification.flag");
            intent.removeExtra("com.netease.yunxin.nertc.nertcvideocall.notification.extra");
            finish();
            return;
        }


        boolean hasNotifyContent = intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
        LogUtils.log("G2", String.format("onIntent EXTRA_NOTIFY_CONTENT:%s", hasNotifyContent) + "---" + NIMClient.getService(MixPushService.class).isFCMIntent(intent));

        // 新的消息点击
        if (hasNotifyContent) {
            ArrayList<?> messages = (ArrayList<?>) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");

            // 单条消息
            if (messages != null && messages.size() <= 1) {
                Intent messageIntent = new Intent().putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT",
                        (Serializable) messages.get(0));
                launchWithIntent(messageIntent);
            } else {
                // 没有消息列表或有多条消息，进入默认页面
                routeToDefaultScreen();
            }

        } else {

            if (NIMClient.getService(MixPushService.class).isFCMIntent(intent)) {
                String payload = NIMClient.getService(MixPushService.class).parseFCMPayload(intent);
                try {
                    JSONObject json = new JSONObject(payload);
                    String sId = null, sType = null, jump = null;
                    if (json.has("sId")) sId = json.getString("sId");
                    if (json.has("sType")) sType = json.getString("sType");
                    if (json.has("jump")) jump = json.getString("jump");

                    // All three keys are required, and only jump "chat" builds a message.
                    if (sId != null && sType != null && jump != null) {
                        if ("chat".equals(jump)) {
                            SessionTypeEnum tp = SessionTypeEnum.typeOfValue(Integer.valueOf(sType));
                            // An empty message carrying the session id and type is put under the
                            // same extra key that MainActivity.onNewIntent reads.
                            IMMessage message = MessageBuilder.createEmptyMessage(sId, tp, 0);
                            Intent notifyIntent = new Intent().putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", message);
                            launchWithIntent(notifyIntent);
                            return;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // 无法构造消息时进入默认页面
                routeToDefaultScreen();
                return;

            } else {
                // 普通启动，进入默认页面
                routeToDefaultScreen();
            }
        }
    }

    /**
     * 带Intent信息启动MainActivity
     */
    public final void launchWithIntent(Intent messageIntent) {
        // 检查登录状态
        if (!isLoggedIn()) {
            if (hasSavedToken()) {
                LoginActivity.start(this);
                finish();
            } else {
                EntranceActivity.start(this);
                finish();
            }
            return;
        }

        // 启动MainActivity并传递Intent
        MainActivity.startWithExtras(this, messageIntent);
        finish();
    }

    @Override
    public void initData() {
    }

    /**
     * 检查是否已有保存的账号信息
     */
    public final boolean hasSavedToken() {
        // Only the stored account is checked, not a token.
        return !TextUtils.isEmpty(UserManager.getInstance().getAccount());
    }

    /**
     * 判断是否已完成登录流程
     */
    public final boolean isLoggedIn() {
        // Counts as logged in only when the user id, the IM token and the access token are all
        // non-empty.
        String userInfoId = UserManager.getInstance().getUserInfo() != null ? UserManager.getInstance().getUserInfo().userStringId : null;
        String imToken = UserManager.getInstance().getImAccessToken();
        String accessToken = UserManager.getInstance().getAccessToken();
        return !TextUtils.isEmpty(userInfoId) && !TextUtils.isEmpty(imToken) && !TextUtils.isEmpty(accessToken);
    }

    /**
     * 根据状态路由到默认页面
     */
    public final void routeToDefaultScreen() {
        // Checks only the IM token, which is less strict than isLoggedIn.
        if (TextUtils.isEmpty(UserManager.getInstance().getImAccessToken()) == false) {
            MainActivity.start(SplashActivity.this);
            finish();
        } else if (!TextUtils.isEmpty(UserManager.getInstance().getAccount())) {
            LoginActivity.start(SplashActivity.this);
            finish();
        } else {
            EntranceActivity.start(SplashActivity.this);
            finish();
        }
    }

    @Override
    public ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_splash, null, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new EmptyLayoutBinding((LinearLayout) view);
    }
}
