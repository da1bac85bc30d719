/*
 * Handles the server's answer to a gift-send request. On a result, it builds a custom gift message
 * from the returned fields and sends it as a one-to-one message to the chat partner's IM account.
 * On failure, code 9 opens the diamonds screen, other codes show a toast, and every failure is
 * reported.
 */
package app.chat.adapter;

import android.content.Context;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.selbetor.blink.android.mine.activity.DiamondsActivity;
import com.selbetor.blinkchat.ui.TalkActivity;

import app.call.util.CallUtils;
import app.chat.gift.GiftDialog;
import app.core.RequestCallback2;
import app.core.ServiceLocator;
import com.selbetor.blinkchat.attachment.CustomGiftMessage;
import common.model.request.GiftSendResult;
import app.resources.ids.StringResources;

public class GiftCallback implements RequestCallback2<GiftSendResult> {

    public final MessageAdapter chatActivity;

    public GiftCallback(MessageAdapter chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(GiftSendResult data) {
        // A null result counts as a failed send: the user sees the same toast as on failure, and
        // no message goes out.
        if (null == data) {
            CallUtils.showShortToast(StringResources.send_failed);
            return;
        }
        CustomGiftMessage item = new CustomGiftMessage(
                data.senderId, data.giftId, data.giftName, data.price, data.receiverId, data.giftIcon,
                data.animUrl, data.count);
        // The message is addressed to userInfo.imAccid, and sessionHelper must be a TalkActivity
        // or the cast throws.
        IMMessage msg = MessageBuilder.createCustomMessage(chatActivity.userInfo.imAccid,
                SessionTypeEnum.P2P, item);
        ((TalkActivity) chatActivity.sessionHelper).sendMessage(msg);
    }

    @Override
    public void onFailed(int code, String errorMessage) {
        // The diamonds screen opens only while the adapter still has a context; otherwise nothing
        // is shown for code 9.
        if (code == 9) {
            Context context = chatActivity.getContext();
            if (context != null) DiamondsActivity.start(context);
        } else {
            CallUtils.showShortToast(StringResources.send_failed);
        }
        // The report text joins code and message with a colon: code 9 with "x" becomes "9:x".
        ServiceLocator.report(
                GiftDialog.class.getSimpleName(),
                "giveGift",
                3004,
                code+":"+errorMessage);
    }
}
