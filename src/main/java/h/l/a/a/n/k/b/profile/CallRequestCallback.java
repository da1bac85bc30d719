/*
 * Handles the reply to the permission check made before a call. Every outcome first clears the
 * loading indicator. Success starts a video or voice call to the profile's user, result code 2
 * opens the VIP screen, code 1 opens the personal list screen, and an error shows a failure
 * string.
 */
package h.l.a.a.n.k.b.profile;

import com.selbetor.blink.android.R;

import app.call.util.CallUtils;
import app.session.RequestManager;
import app.model.response.FlagSet;
import web.PersonalListActivity;
import web.VipActivity2;
import h.b.a.a.f_2;

public class CallRequestCallback implements RequestManager.MemberCallback {

  public final UserProfileActivity activity;
  public final String callType;

  public CallRequestCallback(UserProfileActivity activity, String callType) {
    this.activity = activity;
    this.callType = callType;
  }

  @Override
  public void onResultCode(int code) {
    activity.dismissLoading();
    if (code == 2) {
      VipActivity2.start(activity);
    } else if (code == 1) {
      PersonalListActivity.start(activity);
    }
  }

  @Override
  public void onSuccess(FlagSet f) {
    activity.dismissLoading();
    // callType must be exactly "videoChat" or "voiceChat"; any other value only clears the loading
    // indicator.
    if (callType.equals("videoChat")) {
      CallUtils.startVideoCall(activity.activity, activity.user);
    } else if (callType.equals("voiceChat")) {
      CallUtils.startAudioCall(activity.activity, activity.user);
    }
  }

  @Override
  public void onError(int code, String error) {
    activity.dismissLoading();
    f_2.g_2.Q(R.string.check_allow_call_error);
  }

}
