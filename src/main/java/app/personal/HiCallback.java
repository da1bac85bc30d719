/*
 * Receives the outcome of the greeting request that PersonalInfoActivity2 sends through
 * RequestManager.fetchDetail, and both handlers dismiss the activity's loading indicator first. On
 * success it shows a toast and hands a GreetEvent for the greeted user to p.a.a.c.c().f. It then
 * swaps the hi icon for the message icon, the same state showReviews draws for a greeted user, and
 * sends the greeting text as a chat message whose outcome is ignored.
 */
package app.personal;

import android.view.View;

import com.netease.nimlib.sdk.RequestCallback;
import com.selbetor.blink.android.R;

import app.event3.GreetEvent;
import app.session.RequestManager;
import app.ui.binding.PersonalInformationBinding;
import app.model.response.CountPair;
import app.call.util.CallUtils;
import app.util.AppUtils;

public class HiCallback implements RequestManager.DetailCallback {
    /**
     * Id of the greeted user; inside onError the parameter of the same name hides it.
     */
    public final String str;
    public final PersonalInfoActivity2 activity2;

    public HiCallback(final PersonalInfoActivity2 personalActivity,
               final String str) {
        this.activity2 = personalActivity;
        this.str = str;
    }

    @Override
    public void onError(final int i, final String str) {
        activity2.dismissLoading();
        // Code 14 asks presenter9 to show 1, code 27 stays silent, and any other code gets the
        // failure toast.
        if (i == 14) {
            activity2.presenter9.show(1);
        } else if (i != 27) {
            AppUtils.Helper.showToast(R.string.hi_failed);
        }
    }

    @Override
    public void onSuccess2(final CountPair countPair) {
        activity2.dismissLoading();
        AppUtils.Helper.showToast(R.string.hi_suc);
        p.a.a.c.c().f(new GreetEvent(this.str));
        ((PersonalInformationBinding) PersonalInfoActivity2.getBinding(activity2)).messageIcon.setVisibility(View.VISIBLE);
        ((PersonalInformationBinding) activity2.binding).hiIcon.setVisibility(View.INVISIBLE);


        CallUtils.sendTextMessage(activity2.userInfo.account,
                        activity2.getString(R.string.hi), activity2.userInfo.messageExtra, false,
                        new RequestCallback<Void>() {
                            @Override
                            public void onException(final Throwable th) {
                            }

                            @Override
                            public void onFailed(final int i2) {
                            }

                            @Override
                            public void onSuccess(final Void v) {
                            }
                        });

    }
}
