/*
 * Handles the answer to the member query made before a call, and every path first dismisses the
 * loading dialog. On success the callType string picks a video or audio call to activity.userInfo,
 * and any other value does nothing. Result code 2 opens VipActivity2, code 1 opens
 * ProductListActivity, and an error shows a toast.
 */
package h.l.a.a.base.feature.profile.ui;

import app.ui.recharge.ProductListActivity;
import app.ui.recharge.VipActivity2;
import app.call.util.CallUtils;
import app.session.RequestManager;
import app.model.response.FlagSet;
import com.common.util.helper.Helpers;
import com.selbetor.blink.android.R;

public class CallCheckCallback implements RequestManager.MemberCallback
{
	public final String callType;
	public final PersonalInfoActivity2 activity;

	public CallCheckCallback(PersonalInfoActivity2 activity, String callType)
	{
		this.activity = activity;
		this.callType = callType;
	}

	@Override
	public void onSuccess(FlagSet flagSet)
	{
		activity.dismissLoading();
		if (callType.equals("videoChat"))
		{
			CallUtils.startVideoCall(activity.activity, activity.userInfo);
		}
		else if (callType.equals("voiceChat"))
		{
			CallUtils.startAudioCall(activity.activity, activity.userInfo);
		}

	}

	@Override
	public void onResultCode(int code)
	{
		activity.dismissLoading();
		if (code == 2)
		{
			VipActivity2.start(activity);
		}
		else if (code == 1)
		{
			ProductListActivity.start(activity);
		}
	}

	@Override
	public void onError(int code, String message)
	{
		activity.dismissLoading();
		Helpers.AppUtils.showToast(R.string.check_allow_call_error);
	}
}
