/*
 * Keeps ActivityStack in step with the activity lifecycle. Each created activity is added to the
 * stack and each destroyed one is taken out. At destruction, any caches filed under the activity's
 * toString() text are cleared through CallUtils. Only the create and destroy callbacks act; the
 * others are left empty.
 */
package app.session;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.call.util.CallUtils;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    public static ActivityTracker getInstance() {
        return ActivityTracker.Holder.INSTANCE;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ActivityStack activityStack = ActivityStack.getInstance();
        // Removing before adding keeps a recreated activity from being listed twice.
        activityStack.activities.remove(activity);
        activityStack.activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityStack.getInstance().activities.remove(activity);

        CallUtils.clearCaches(activity.toString());
    }

    public static class Holder {
        public static final ActivityTracker INSTANCE = new ActivityTracker();
    }
}
