/*
 * Shows the About screen: a back icon, a title drawn with a gradient and the app's version name.
 * Taps on the bottom area are counted, and from the sixth tap on, a hidden line is filled with
 * build details and the current base URL and made visible.
 */
package com.selbetor.blink.android.mine.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.selbetor.blink.android.R;

import h.l.a.a.base.BaseActivity;
import app.config.EnvConfig;
import app.session.AppInfo;
import app.ui.binding.AboutBlinkBinding;
import app.helper.ActivityHelper;

public class AboutBlinkActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Counts taps on the bottom area for the life of the screen; it is never reset, so each tap
     * after the sixth rewrites the same text.
     */
    public int clickCount = 0;

    public static void start(Context context) {
        ActivityHelper.start(context, AboutBlinkActivity.class);
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        ((AboutBlinkBinding) binding).backUpIcon.setOnClickListener(this);
        // A vertical gradient from y=0 to y=20 px, green to blue; with CLAMP, any part of the text
        // below 20 px stays blue.
        Shader mShader = new LinearGradient(0, 0, 0, 20,
                new int[]{Color.GREEN, Color.BLUE},
                new float[]{0, 1}, Shader.TileMode.CLAMP);
        ((AboutBlinkBinding) binding).blinkText.getPaint().setShader(mShader);
        ((AboutBlinkBinding) binding).versionNameText.setText(ActivityHelper.newBuilder("V").append(AppInfo.getVersionName(this)).toString());

        ((AboutBlinkBinding) binding).bottomLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();

        if (viewId == R.id.iv_backUp) {
            finish();
        } else if (viewId == R.id.rlt_bottom) {
            // 点足6次，显示产品信息
            clickCount++;

            if (clickCount >= 6){
                // Build fields are joined with " | " separators, with the base URL from EnvConfig
                // at the end.
                String versionInfo = ActivityHelper.joinStrings(
                        "2.3.0",
                        " | ",
                        "professional",
                        " | ",
                        "release")
                        .append(" | ")
                        .append("2021-10-22-06-14")
                        .append(" | ")
                        .append(EnvConfig.getBaseUrl()).toString();
                ((AboutBlinkBinding) binding).versionInfoText.setText(versionInfo);
                ((AboutBlinkBinding) binding).versionInfoText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public ViewBinding createBinding() {
        return AboutBlinkBinding.inflate(getLayoutInflater());
    }
}
