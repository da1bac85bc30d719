/*
 * Completes the hi flow started from the profile's hi icon. On success it dismisses loading, shows
 * a toast, posts a HiSentEvent and swaps the hi icon for the message icon, matching how
 * showReviews treats chat-enabled users. It then sends the hi string as a text message.
 */
package h.l.a.a.base.feature.profile.ui;

import android.view.View;

import h.l.a.a.base.feature.event.HiSentEvent;
import app.call.util.CallUtils;
import app.session.RequestManager;
import app.ui.binding.PersonalInformationBinding;
import app.model.response.CountPair;
import com.common.util.helper.Helpers;
import com.netease.nimlib.sdk.RequestCallback;
import com.selbetor.blink.android.R;

import org.greenrobot.eventbus.EventBus;

public class HiCallback implements RequestManager.DetailCallback
{
    public final PersonalInfoActivity2 activity;
    public final String userId;


    public HiCallback(PersonalInfoActivity2 activity, String userId)
    {
		this.activity = activity;
    	this.userId = userId;
	}

    @Override
	public void onSuccess2(CountPair userDetail)
	{
		activity.dismissLoading();
		Helpers.AppUtils.showToast(R.string.hi_suc);
		EventBus.getDefault().post(new HiSentEvent(userId));
		((PersonalInformationBinding)activity.binding).messageIcon.setVisibility(View.VISIBLE);
		((PersonalInformationBinding)activity.binding).hiIcon.setVisibility(View.INVISIBLE);
		// Uses the accountId and ext of the profile that showReviews loaded. The empty callback
		// drops every result of the send.
		CallUtils.sendTextMessage(activity.userInfo.accountId, activity.getString(R.string.hi), activity.userInfo.ext, false, new RequestCallback()
		{
			@Override
			public void onSuccess(Object param)
			{
			}

			@Override
			public void onFailed(int code)
			{
			}

			@Override
			public void onException(Throwable exception)
			{
			}
		});
	}

	@Override
	public void onError(int statusCode, String message)
	{
		activity.dismissLoading();
		// Status 14 hands prompt 1 to presenter3, status 27 stays silent, and any other status
		// shows the failure toast.
		if (statusCode == 14)
		{
			activity.presenter3.showPrompt(1);
		}
		else if (statusCode != 27)
		{
			Helpers.AppUtils.showToast(R.string.hi_failed);
		}
	}
}
