/*
 * Singleton holding a Router that opens DiamondsActivity, and a VipNavigator stored as a plain
 * Object.
 */
package app.nav;

import android.content.Context;

import com.selbetor.blink.android.mine.activity.DiamondsActivity;

import app.main.VipNavigator;

/**
 * Opens the diamonds and VIP screens for the chat module.
 */
public class DiamondsNavigator {
    public Router router = new Router();
    /**
     * Because the field is typed Object, callers of getNavigator must cast it back to
     * VipNavigator.
     */
    public Object navigator = new VipNavigator();

    /**
     * The instance is created on first access to Holder.
     */
    public static class Holder {
        public static final DiamondsNavigator INSTANCE = new DiamondsNavigator();
    }

    public static DiamondsNavigator getInstance() {
        return Holder.INSTANCE;
    }

    public Object getNavigator() {
        return navigator;
    }

    public static class Router {
        public void openDiamonds(Context context) {
            DiamondsActivity.start(context);
        }
    }
}
