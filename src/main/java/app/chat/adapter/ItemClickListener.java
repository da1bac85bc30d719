/*
 * Turns a tap on a gift row into a send-gift request. The tapped gift is read from the gift
 * adapter by position, the request pairs the chat partner's user id with the gift id, and the
 * shared request manager sends it with a GiftCallback that reports the outcome.
 */
package app.chat.adapter;

import android.view.View;

import app.core.ServiceLocator;
import app.main.RequestManager;
import common.model.request.SendGiftRequest;
import common.model.response.GiftItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class ItemClickListener implements OnItemClickListener {

    public final MessageAdapter activity;
    public final GiftAskAdapter adapter;

    public ItemClickListener(MessageAdapter activity, GiftAskAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> helper, View view, int position) {
        MessageAdapter chatActivity = activity;
        GiftItem gift = adapter.getData().get(position);
        String url = chatActivity.userInfo.userId;
        SendGiftRequest params = new SendGiftRequest(url, gift.id);
        RequestManager requestManager = ServiceLocator.Holder.instance.requestManager;
        // The first argument is the activity's string form; the reply goes to a new GiftCallback
        // bound to the same adapter.
        requestManager.sendGift(chatActivity.context.toString(), params, new GiftCallback(chatActivity));
    }
}
