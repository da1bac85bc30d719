/*
 * Settings screen that routes taps on its rows and buttons to other screens, a rate-us popup or a
 * switch-user popup. The rate popup is built once in initView and its controls are wired in
 * onPopupCreated. While it is showing, dispatchTouchEvent keeps touches from the activity's own
 * views. A rating above 3 opens the app's store listing, trying the store app first and then a web
 * page, and any submit closes the popup. The switch-user popup calls logout through the listener
 * set in initView.
 */
package com.selbetor.blink.android.mine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import androidx.viewbinding.ViewBinding;

import com.selbetor.blink.android.R;

import h.l.a.a.base.BaseActivity;
import app.session.AppInfo;
import app.session.SessionManager;
import app.popup.AnchoredPopup;
import app.ui.binding.SettingBinding;
import app.call.util.SwitchUserPopup;
import app.helper.ActivityHelper;

/**
 * 设置页面
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener, AnchoredPopup.PopupCreateCallback {
    public static void start(Context context) {
        ActivityHelper.start(context, SettingActivity.class);
    }

    /**
     * Created in initView; onClick reads its popupWindow and activity fields directly.
     */
    public SwitchUserPopup userSwitchHelper;

    public AnchoredPopup ratePopup;

    @Override
    public ViewBinding createBinding() {
        return SettingBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ((SettingBinding) binding).rl_userInfo.setOnClickListener(this);
        ((SettingBinding) binding).rl_aboutBlink.setOnClickListener(this);
        ((SettingBinding) binding).rl_rateUs.setOnClickListener(this);
        ((SettingBinding) binding).bt_switchUser.setOnClickListener(this);
        ((SettingBinding) binding).iv_backUp.setOnClickListener(this);
        ((SettingBinding) binding).tv_version.setText(getString(R.string.blinkV) + AppInfo.getVersionName(this));

        // Passing this as the callback makes onPopupCreated run for the popup's view, which is
        // where the rating controls get their listeners.
        ratePopup = new AnchoredPopup(this, R.layout.pop_rate_us_setting_act, this);
        // The popup is not focusable and outside touches do not close it, so it closes only
        // through its submit or close buttons.
        ratePopup.setFocusable(false);
        ratePopup.setOutsideTouchable(false);

        userSwitchHelper = new SwitchUserPopup(this);
        // The method reference to logout becomes the popup's listener.
        userSwitchHelper.listener = this::logout;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_backUp:
                finish();
                break;
            case R.id.bt_switchUser: {
                SwitchUserPopup switchPopup = this.userSwitchHelper;
                // The popup is shown only when it exists, its activity is still alive and it is
                // not already on screen, so repeated taps do not show it a second time.
                if (switchPopup.popupWindow != null) {
                    Activity activity = switchPopup.activity;
                    if (activity != null && !activity.isDestroyed() && !switchPopup.popupWindow.isShowing()) {
                        switchPopup.popupWindow.update();
                        PopupWindow popupWindow = switchPopup.popupWindow;
                        ActivityHelper.showPopup(switchPopup.activity, popupWindow, Gravity.CENTER, 0, 0);
                    }
                }
                break;
            }
            case R.id.rl_userInfo:
                UserInfoActivity.start(this);
                break;
            case R.id.rl_rateUs:
                //弹框
                ratePopup.showAtLocation(((SettingBinding) binding).root, true, Gravity.CENTER, 0, 0);
                break;
            case R.id.rl_aboutBlink:
                AboutBlinkActivity.start(this);
                break;
            default:
                break;
        }
    }

    /**
     * 退出登录
     */
    public final void logout() {
        //注销
        SessionManager.getInstance().logout(this);
    }

    @Override
    public void onPopupCreated(View popupView, PopupWindow popupWindow) {
        RatingBar ratingBar = popupView.findViewById(R.id.ratingBar);
        popupView.findViewById(R.id.bt_submit).setOnClickListener(v -> onRatingSubmitted(ratingBar, v));
        popupView.findViewById(R.id.iv_close).setOnClickListener(this::dismissRatePopup);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                // Only logs each change; submit reads the value from the bar again.
                Log.e("------------", "当前的评价等级：" + v);
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The popup lives in its own window, so returning false here blocks touches to this
        // activity's views while the popup still gets its own touches.
        if (ratePopup != null && ratePopup.isShowing()) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void onRatingSubmitted(RatingBar ratingBar, View v) {
        // The test is strictly greater than 3: a rating of 3.0 skips the store and only closes the
        // popup, while 4.0 opens the store.
        if (ratingBar.getRating() > 3) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            //这里在googleplay上查看应用详情页面的"https://play.google.com/store/apps/details?id=包名"地址
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            intent.setData(uri);
            //Android设备上，Google Play软件的包名
            intent.setPackage("com.android.vending");
            // resolveActivity returns null when no installed app handles the intent. The same
            // listing is then tried as a web address, and if nothing handles that either, nothing
            // is started.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            } else {
                Intent webIntent = new Intent(Intent.ACTION_VIEW);
                uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                webIntent.setData(uri);
                if (webIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(webIntent);
                }
            }
        }
        // Runs for every rating, whether or not a store page was opened.
        ratePopup.popupWindow.dismiss();
    }

    public void dismissRatePopup(View v) {
        ratePopup.popupWindow.dismiss();
    }
}
