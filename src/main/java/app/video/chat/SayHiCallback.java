/*
 * Handles the reply to the detail request that a feed card's hi button starts. On success, or on
 * error code 27, it swaps the card's hi button for the message button and marks the feed as
 * greeted. On success it also posts a SayHiEvent and sends the greeting text as an IM message,
 * whose outcome is only logged.
 */
package app.video.chat;

import android.text.TextUtils;
import android.view.View;

import com.netease.nimlib.sdk.RequestCallback;
import com.selbetor.blink.android.R;

import app.call.util.CallUtils;
import app.model.response.CountPair;
import app.model.response.Feed;
import app.session.RequestManager;
import app.session.data.SayHiEvent;

import common.util.Tools;

import org.greenrobot.eventbus.EventBus;

public class SayHiCallback implements RequestManager.DetailCallback {
    public final VideoListAdapter owner;
    public final String targetUserId;
    public final VideoListAdapter.VideoViewHolder holder;
    public final Feed item;

    public SayHiCallback(VideoListAdapter adapter, String targetUserId, VideoListAdapter.VideoViewHolder holder,
                         Feed item) {
        this.owner = adapter;
        this.targetUserId = targetUserId;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onError(int errCode, String errMessage) {
        owner.fragment.dismissLoading();
        // Code 14 opens the fragment's popup with argument 1, code 27 takes the same button and
        // flag path as success, and any other code shows the failure toast; every error is logged.
        if (errCode == 14) {
            owner.fragment.progressDialog.showPopup(1);
        } else if (errCode == 27) {
            holder.messageButton.setVisibility(View.VISIBLE);
            holder.hiButton.setVisibility(View.GONE);
            item.feedMeta.hasSaidHi = true;
        } else {
            Tools.showToast(R.string.hi_failed);
        }
        Tools.logError("VideoFragment", "onSayHiError", 2003
                , "code:" + errCode + ",msg:" + errMessage);
    }

    @Override
    public void onSuccess2(CountPair data) {
        owner.fragment.dismissLoading();
        Tools.showToast(R.string.hi_suc);
        EventBus.getDefault().post(new SayHiEvent(targetUserId));
        holder.messageButton.setVisibility(View.VISIBLE);
        holder.hiButton.setVisibility(View.GONE);
        // Storing the flag on the Feed keeps the swap when the card is rebound, because
        // onBindViewHolder picks the buttons from hasSaidHi.
        item.feedMeta.hasSaidHi = true;

        // The IM send starts after the screen already shows success, so its failure only writes a
        // log entry and changes nothing visible.
        CallUtils.sendTextMessage(item.feedMeta.accountId, owner.fragment.getString(R.string.hi), item.feedMeta.country, false, new RequestCallback() {
            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onFailed(int code) {
                Tools.logError("VideoFragment", "sendHiIM",
                        2005, "im response code:" + code);
            }

            @Override
            public void onException(Throwable exception) {
                Tools.logError("VideoFragment", "sendHiIM",
                        2005, (exception != null && !TextUtils.isEmpty(exception.getMessage())) ?
                                exception.getMessage() : "no message");
            }
        });
    }
}
