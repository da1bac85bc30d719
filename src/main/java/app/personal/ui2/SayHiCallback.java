/*
 * Handles the reply to the greeting request that UserInfoActivity2 makes for one user id. On
 * success it hides loading, passes hi_suc to f_2.g_2.Q and hands a SayHiEvent to p.a.a.c.c().f. It
 * then swaps the hi icon for the message icon and sends the localized "hi" string as a text
 * message to the profile's account. On error it hides loading and picks a reaction by code.
 */
package app.personal.ui2;

import com.netease.nimlib.sdk.RequestCallback;
import com.selbetor.blink.android.R;

import h.b.a.a.f_2;
import app.ui.binding.PersonalInformationBinding;
import app.call.util.CallUtils;
import app.session.RequestManager;
import app.model.response.CountPair;
import app.personal.event.SayHiEvent;

public class SayHiCallback implements RequestManager.DetailCallback {
    public final UserInfoActivity2 activity;
    public final String userId;

    public SayHiCallback(UserInfoActivity2 userInfoActivity, String str) {
        this.activity = userInfoActivity;
        this.userId = str;
    }

    @Override
    public void onSuccess2(CountPair countPair) {
        this.activity.hideLoading();
        f_2.g_2.Q(R.string.hi_suc);
        p.a.a.c.c().f(new SayHiEvent(this.userId));
        ((PersonalInformationBinding) UserInfoActivity2.getBinding(this.activity)).messageIcon.setVisibility(0);
        ((PersonalInformationBinding) this.activity.binding).hiIcon.setVisibility(4);
        // The icons are swapped before this send, and its callback takes no action on any outcome.
        CallUtils.sendTextMessage(this.activity.userInfo.accountId, this.activity.getString(R.string.hi), this.activity.userInfo.extension, false, new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void voidR) {
            }

            @Override
            public void onFailed(int i) {
            }

            @Override
            public void onException(Throwable th) {
            }
        });
    }

    @Override
    public void onError(int i, String str) {
        this.activity.hideLoading();
        // Code 14 shows reportHelper with 1, code 27 only hides loading, and every other code
        // passes hi_failed to Q.
        if (i == 14) {
            this.activity.reportHelper.show(1);
        } else if (i != 27) {
            f_2.g_2.Q(R.string.hi_failed);
        }
    }
}
