package app.session;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open activities in creation order, kept by ActivityTracker.
 */
public class ActivityStack {
    private static final ActivityStack INSTANCE = new ActivityStack();

    public final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    /**
     * Finishes every open activity and forgets them.
     */
    public void clear() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
