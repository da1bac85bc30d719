/*
 * Handles the reply to a greeting sent from a profile screen. On success it shows a success string
 * and passes a GreetEvent for the user id to p.a.a.c.c().f. It also swaps the hi icon for the
 * message icon and sends the localized greeting text as a chat message to the profile's account.
 * Both success and error clear the loading indicator first.
 */
package h.l.a.a.n.k.b.profile;

import android.view.View;

import com.netease.nimlib.sdk.RequestCallback;
import com.selbetor.blink.android.R;

import app.call.util.CallUtils;
import app.session.RequestManager;
import app.model.response.CountPair;
import app.ui.binding.PersonalInformationBinding;
import h.l.a.a.n.k.event.GreetEvent;
import h.b.a.a.f_2;

public class HiRequestCallback implements RequestManager.DetailCallback {

  public final UserProfileActivity activity;
  public final String userId;

  public HiRequestCallback(UserProfileActivity activity, String userId) {
    this.activity = activity;
    this.userId = userId;
  }

  @Override
  public void onError(int code, String error) {
    activity.dismissLoading();

    // Code 14 sets the profile presenter status to 1, code 27 shows nothing, and every other code
    // shows the failure string.
    if (code == 14) {
      activity.profilePresenter.setStatus(1);
    } else if (code != 27) {
      f_2.g_2.Q(R.string.hi_failed);
    }
  }

  @Override
  public void onSuccess(CountPair countPair) {
    activity.dismissLoading();
    f_2.g_2.Q(R.string.hi_suc);
    p.a.a.c.c().f(new GreetEvent(userId));
    ((PersonalInformationBinding) activity.binding).messageIcon.setVisibility(View.VISIBLE);
    ((PersonalInformationBinding) activity.binding).hiIcon.setVisibility(View.INVISIBLE);

    CallUtils.sendTextMessage(activity.user.account,
        activity.getString(R.string.hi),
        activity.user.extra,
        false, new RequestCallback<Void>() {
        @Override
        public void onSuccess(Void aVoid) {
        }
        @Override
        public void onFailed(int i) {
        }
        @Override
        public void onException(Throwable throwable) {
        }
      });
  }

}
