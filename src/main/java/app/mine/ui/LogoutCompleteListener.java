/*
 * Completion listener for a logout Task that only logs. It runs whether the task succeeded or
 * failed, and it ignores the activity it is given.
 */
package app.mine.ui;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.selbetor.blink.android.mine.activity.UserInfoActivity;

import app.call.util.LogUtils;

public class LogoutCompleteListener implements OnCompleteListener<Void> {
    public LogoutCompleteListener(UserInfoActivity userInfoActivity) {
    }

    @Override
    public void onComplete(Task<Void> task) {
        LogUtils.log("LockUGoogleLoginUtils", "loginOutSuccess");
    }
}
