/*
 * Shows a visitor list in which only the first three avatars load normally and later ones carry a
 * VIP-visible label. The item's index in the adapter data picks the branch. Each branch sets the
 * label visibility, so recycled rows stay correct.
 */
package app.mine.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

import app.imageload.ImageLoader;
import app.model.response.ItemInfo;

public class NoVipVisitorAdapter extends BaseQuickAdapter {
    public Activity activity;

    public NoVipVisitorAdapter(Activity activity) {
        super(R.layout.item_rv_no_vip_visitor,null);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        ItemInfo visitor = (ItemInfo) item;
        int indexOf = getItemPosition(visitor);
        // visitors after the third one are only visible to VIP users
        if (indexOf > 2) {
            ImageView headerView = (ImageView) helper.getView(R.id.iv_visitorHeader);
            // Glide starts only while the activity is usable; otherwise the view keeps whatever
            // image it had.
            if (!ImageLoader.isActivityUnavailable(activity)) {
                Glide.with(activity).asDrawable().load(visitor.headUrl)
                        .apply(ImageLoader.placeholderOptions(R.drawable.avatar_place_holder_visitor,
                        R.drawable.avatar_place_holder_visitor)).into(headerView);
            }
            helper.getView(R.id.tv_VIP_Visible).setVisibility(View.VISIBLE);
        } else {
            // Indexes 0 to 2 go through ImageLoader with the same placeholder for both image
            // arguments. Index 3 onward takes the Glide branch above.
            ImageLoader.displayCrossFadeSwapped(activity, visitor.headUrl, (ImageView) helper.getView(R.id.iv_visitorHeader), R.drawable.avatar_place_holder_visitor, R.drawable.avatar_place_holder_visitor);
            helper.getView(R.id.tv_VIP_Visible).setVisibility(View.GONE);
        }
    }
}
