/*
 * Runs logout. It drops the static cached user record, stops the user-info refresh and the call
 * timer, and blanks the stored account values in the default preference file. It then posts a
 * LogoutEvent and resets push and gift state.
 */
package app.session;

import android.content.Context;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.selbetor.blink.android.login.activity.LoginActivity;

import app.call.util.TimerController;
import app.event.LogoutEvent;
import app.gift.AddGiftManager;
import app.gift.ys.YSGiftManager;
import app.push.PushManager;

import org.greenrobot.eventbus.EventBus;

public class SessionManager {

    /**
     * Volatile, so the double-checked lock in getInstance never hands out a half-built instance.
     */
    public static volatile SessionManager instance;

    public static SessionManager getInstance() {
        if (instance == null) {
            synchronized (SessionManager.class) {
                if (instance == null) {
                    instance = new SessionManager();
                }
            }
        }
        return instance;
    }

    /**
     * 退出登录
     */
    public void logout(Context context) {
        //清空用户信息并返回登录页
        UserInfoManager.cachedInfo = null;
        // Stopping the refresh keeps its timer from filling cachedInfo again right after it was
        // cleared.
        UserInfoManager.getInstance().stopRefresh();
        TimerController.getInstance().stop();
        // Keys are set to an empty string rather than removed, so later reads get "" and not the
        // caller's default. Each apply updates memory at once and writes the file in the
        // background.
        PreferenceStore.getDefault().preferences.edit().putString("accessToken", "").apply();
        PreferenceStore.getDefault().preferences.edit().putString("imAccessToken", "").apply();
        PreferenceStore.getDefault().preferences.edit().putString("userId", "").apply();
        PreferenceStore.getDefault().preferences.edit().putString("userStringId", "").apply();
        PreferenceStore.getDefault().preferences.edit().putString("imId", "").apply();
        PreferenceStore.getDefault().preferences.edit().putString("country", "").apply();
        PreferenceStore.getDefault().preferences.edit().putString("gender", "").apply();
        PreferenceStore.getDefault().preferences.edit().putString("userInfo", "").apply();
        PreferenceStore.getDefault().preferences.edit().putBoolean("is_complete", false).apply();
        PreferenceStore.getDefault().preferences.edit().putBoolean("has_password", false).apply();
        EventBus.getDefault().post(new LogoutEvent());
        PushManager.Holder.INSTANCE.currentIndex = -1;
        AddGiftManager.instance.setEnabled(false);
        AddGiftManager.instance.taskQueue.cancelAll();
        ((YSGiftManager) null).controller.setActive(false);
        NIMClient.getService(AuthService.class).logout();
        ActivityStack.getInstance().clear();
        LoginActivity.start(context);
    }
}
