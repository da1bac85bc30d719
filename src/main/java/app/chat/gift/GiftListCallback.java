/*
 * Receives the gift list for GiftDialog, splits it into pages of eight and passes the pages to
 * both the pager and the dot row; a failure is only logged.
 */
package app.chat.gift;

import app.core.RequestCallback2;
import app.core.ServiceLocator;
import app.helper.ActivityHelper;
import common.model.response.GiftItem;

import java.util.ArrayList;
import java.util.List;

public class GiftListCallback implements RequestCallback2<List<GiftItem>> {
    private final GiftDialog dialog;

    public GiftListCallback(GiftDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFailed(int code, String reason) {
        ServiceLocator.log(GiftDialog.class.getSimpleName(), "getGiftList", 3003,
                ActivityHelper.join(code, ":", reason));
    }

    @Override
    public void onSuccess(List<GiftItem> result) {
        // Split the gifts into pages of eight
        List<List<GiftItem>> pageList = new ArrayList<>();
        for (int i = 0; i < result.size(); i++) {
            // A new page starts at each multiple of eight, and the inner loop stops at the end of
            // the list, so 19 gifts give pages of 8, 8 and 3, while an empty list gives no pages.
            if (i % 8 == 0) {
                List<GiftItem> list = new ArrayList<>();
                for (int j = i; j < i + 8; j++) {
                    if (j < result.size()) {
                        list.add(result.get(j));
                    }
                }
                pageList.add(list);
            }
        }
        // gifts is replaced before the pager is notified, because getCount reads it.
        dialog.gifts.clear();
        dialog.gifts.addAll(pageList);
        dialog.pagerAdapter.notifyDataSetChanged();
        dialog.pointAdapter.setNewData(pageList);
    }
}
