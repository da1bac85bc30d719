/*
 * TimerTask that, on each run, fetches rank coins only when the user has an access token, and
 * passes the response to a SimpleCallback.
 */
package app.call.util;

import android.text.TextUtils;

import app.model.request.PageRequest;
import app.rank.api.RankCoinApiHolder;
import app.user.UserManager;

import java.util.TimerTask;

public class PollTask extends TimerTask {
    public final TimerController owner;

    public PollTask(TimerController timerController) {
        owner = timerController;
    }
    @Override
    public void run() {
        TimerController owner = this.owner;
        // 仅在已登录时请求
        if (!TextUtils.isEmpty(UserManager.getInstance().getAccessToken())) {
            // The observer is built with this task's TimerController owner.
            RankCoinApiHolder.INSTANCE.api.getRankCoins(new PageRequest(60)).subscribe(new SimpleCallback(owner));
        }
    }
}
