package app.chat.adapter;

import android.view.View;

import app.main.Logger2;
import app.main.RequestManager;
import app.model.GiftItem;
import app.model.gift.SendGiftRequest;
import h.d.a.c.a.BaseQuickAdapter;
import h.d.a.c.a.g.OnItemClickListener;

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
        RequestManager requestManager = Logger2.Holder.instance.requestManager;
        requestManager.fetchRecord(chatActivity.context.toString(), params, new GiftCallback(chatActivity));
    }
}
