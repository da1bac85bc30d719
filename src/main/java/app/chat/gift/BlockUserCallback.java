/*
 * Reports the outcome of blocking a user from MoreActivity: on failure it shows a toast and logs
 * the code and reason; on success it posts an event carrying the user id, shows a toast and closes
 * the activity.
 */
package app.chat.gift;

import com.selbetor.blinkchat.ui.MoreActivity;

import org.greenrobot.eventbus.EventBus;

import app.call.util.CallUtils;
import app.core.RequestCallback2;
import app.core.ServiceLocator;
import app.helper.ActivityHelper;
import app.session.data.CodedMessage;
import app.resources.ids.StringResources;

public class BlockUserCallback implements RequestCallback2<Object> {
    private final MoreActivity activity;

    public BlockUserCallback(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(int code, String reason) {
        CallUtils.showShortToast(StringResources.block_fail);
        ServiceLocator.log(MoreActivity.class.getSimpleName(), "blockUser", 3006,
                ActivityHelper.join(code, ":", reason));
    }

    @Override
    public void onSuccess(Object result) {
        // Subscribers to CodedMessage on the default EventBus receive the id of the user that was
        // just blocked.
        EventBus.getDefault().post(new CodedMessage(activity.userId, 2));
        CallUtils.showShortToast(StringResources.block_success);
        activity.finish();
    }

    @Override
    public void onStart() {
    }
}
