/*
 * Completion listener for a Google Tasks Task that ignores the activity passed to its constructor
 * and logs one logout-success line.
 */
package app.ui;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.selbetor.blink.android.EntranceActivity;

import app.call.util.LogUtils;

public class LoginCompleteListener implements OnCompleteListener<Void> {

    public LoginCompleteListener(EntranceActivity entranceActivity) {

    }

    @Override
    public void onComplete(Task<Void> task) {

        // task.isSuccessful() is never checked, so a failed task logs the same success line.
        LogUtils.log("LockUGoogleLoginUtils", "loginOutSuccess");

    }
}
