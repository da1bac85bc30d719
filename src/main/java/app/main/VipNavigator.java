package app.main;

import android.content.Context;

import com.selbetor.blink.android.mine.activity.VipActivity;

import common.navigation.VipLauncher;

public class VipNavigator implements VipLauncher {
    @Override
    public void startVip(Context context) {
        VipActivity.start(context);
    }
}
