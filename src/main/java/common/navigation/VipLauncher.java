/*
 * Contract for opening the VIP screen from any given Context.
 */
package common.navigation;

import android.content.Context;

public interface VipLauncher {

    void startVip(Context context);
}
