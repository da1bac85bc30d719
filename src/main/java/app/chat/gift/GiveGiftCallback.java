/*
 * Completes a gift send started from GiftDialog. A result becomes a custom gift IM message sent
 * through the talk screen, after which the dialog closes and fetches the balance again. A null
 * result or a failure shows a toast, or, for one failure code, opens the diamonds screen.
 */
package app.chat.gift;

import android.content.Context;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.selbetor.blinkchat.ui.TalkActivity;

import app.call.util.CallUtils;
import com.selbetor.blinkchat.attachment.CustomGiftMessage;
import app.core.RequestCallback2;
import app.core.ServiceLocator;
import app.helper.ActivityHelper;
import common.model.request.GiftSendResult;
import app.nav.DiamondsNavigator;
import app.resources.ids.StringResources;

public class GiveGiftCallback implements RequestCallback2<GiftSendResult> {
    private final GiftDialog dialog;

    public GiveGiftCallback(GiftDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(GiftSendResult result) {
        // A success that carries no result is treated as a failed send.
        if (result == null) {
            CallUtils.showShortToast(StringResources.send_failed);
            return;
        }

        CustomGiftMessage message = new CustomGiftMessage(result.senderId, result.giftId, result.count,
                result.giftIcon, result.price, result.giftName, result.receiverId, result.sendTime);
        // The message is addressed with the dialog's IM account and session type; talkActivity
        // must be a TalkActivity for the cast below to succeed.
        IMMessage imMessage = MessageBuilder.createCustomMessage(dialog.session.imAccid,
                dialog.sessionType, message);
        ((TalkActivity) dialog.talkActivity).sendMessage(imMessage);
        // The dialog is dismissed first, and the balance is then requested again after the
        // diamonds were spent.
        dialog.dismiss();
        dialog.refreshDiamonds();
    }

    @Override
    public void onFailed(int code, String reason) {
        // Code 9 opens the diamonds screen instead of showing a toast. If the dialog has no
        // context, nothing is shown, but the failure is still logged.
        if (code == 9) {
            Context context = dialog.getContext();
            if (context != null) {
                DiamondsNavigator.Holder.INSTANCE.router.openDiamonds(context);
            }
        } else {
            CallUtils.showShortToast(StringResources.send_failed);
        }
        ServiceLocator.log(GiftDialog.class.getSimpleName(), "giveGift", 3004,
                ActivityHelper.join(code, ":", reason));
    }
}
