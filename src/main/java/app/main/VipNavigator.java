/*
 * Implements VipLauncher by starting VipActivity2 from the given context.
 */
package app.main;

import android.content.Context;

import app.shop.ui.VipActivity2;

import common.navigation.VipLauncher;

public class VipNavigator implements VipLauncher {
    @Override
    public void startVip(Context context) {
        VipActivity2.start(context);
    }
}
