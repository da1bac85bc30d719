/*
 * Shows a grid or list of gifts, each with icon, name and diamond price, inside the chat screen.
 * Gift items come in through the constructor. The FragmentActivity is passed to the image loader
 * for each row. Views are found with requireView, which throws a NullPointerException naming the
 * id when the layout lacks it. Clicks on rows are handled elsewhere; ItemClickListener reads this
 * adapter's data by position to send the chosen gift.
 */
package app.chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.call.util.CallUtils;
import common.model.response.GiftItem;
import app.resources.ids.DrawableResources;
import app.resources.ids.Ids;
import app.resources.ids.Layouts;
import androidx.fragment.app.FragmentActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class GiftAskAdapter extends BaseQuickAdapter<GiftItem, BaseViewHolder> {

    public FragmentActivity requestManager;

    public GiftAskAdapter(List<GiftItem> data, FragmentActivity requestManager) {
        super(Layouts.item_rv_ask_gift, data);
        this.requestManager = requestManager;
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftItem item) {
        View itemView = helper.itemView;
        ImageView picIv = requireView(itemView, Ids.iv_gift);
        TextView diamondTv = requireView(itemView, Ids.tv_DiamondsNum);
        TextView nameTv = requireView(itemView, Ids.tv_giftName);
        TextView sendTv = requireView(itemView, Ids.tv_sendGift);
        LinearLayout rootView = (LinearLayout) itemView;
        // Concatenating with "" hands setText text, because an int argument would be read as a
        // string resource id.
        diamondTv.setText(item.diamonds + "");
        nameTv.setText(item.name);

        // The same placeholder drawable serves both while the icon loads and if it fails.
        CallUtils.loadImage(requestManager,picIv,item.iconUrl,
                DrawableResources.gift_ask_place_holder, DrawableResources.gift_ask_place_holder);
    }

    // Looks up a view of the item layout and fails when the layout lacks it
    private static <T extends View> T requireView(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return view;
    }
}
