/*
 * Handles taps on child views inside chat message rows: the call bubble starts a new call of the
 * same kind, the alert icon resends the message, and the avatar opens the profile.
 */
package app.chat.gift;

import android.view.View;

import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.msg.attachment.NetCallAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.selbetor.blinkchat.ui.TalkActivity;

import com.selbetor.blinkchat.attachment.CallAttachment;
import app.resources.ids.Ids;
import call.model.CallType;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

public class MessageClickListener implements OnItemChildClickListener {
    private final TalkActivity activity;

    public MessageClickListener(TalkActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        final CallType audio = CallType.AUDIO;
        final CallType video = CallType.VIDEO;

        // position indexes the activity's message adapter, which supplies the tapped message.
        final IMMessage message = (IMMessage) activity.messageAdapter.getData().get(position);
        if (view.getId() == Ids.ll_av_talk) {
            if (message.getAttachment() instanceof NetCallAttachment) {
                // An SDK call record counts as audio when its type equals the audio channel value;
                // any other type starts a video call.
                if (((NetCallAttachment) message.getAttachment()).getType() == ChannelType.AUDIO.getValue()) {
                    activity.startCall(audio);
                } else {
                    activity.startCall(video);
                }
            } else if (message.getAttachment() instanceof CallAttachment) {
                final CallAttachment callAttachment = (CallAttachment) message.getAttachment();
                // For the app's own call attachment, type 1 starts an audio call and every other
                // value a video call; a message with neither attachment does nothing.
                if (callAttachment.type == 1)
                    activity.startCall(audio);
                else
                    activity.startCall(video);
            }
        } else if (view.getId() == Ids.iv_alert) {
            activity.resendMessageOnClick(message);
        } else if (view.getId() == Ids.iv_head) {
            // Opens the profile without using the tapped message.
            activity.openProfile();
        }
    }
}
