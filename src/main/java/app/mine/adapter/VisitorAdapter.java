/*
 * Binds ItemInfo visitors into rows of item_rv_visitor_act through ItemAdapter. createViewHolder
 * builds a VisitorViewHolder, whose constructor looks up its views once. bind casts the data and
 * hands it to bindVisitor, which fills the avatar, age text and nickname.
 */
package app.mine.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selbetor.blink.android.R;

import app.imageload.ImageLoader;
import app.model.response.ItemInfo;
import app.ui.widget.list.ItemAdapter;
import app.ui.widget.list.ItemViewHolder;
import app.helper.ActivityHelper;

public class VisitorAdapter extends ItemAdapter<ItemInfo> {
    public Activity activity;

    public VisitorAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public ItemViewHolder<ItemInfo> createViewHolder(View view, int layoutResId) {
        return new VisitorViewHolder(view);
    }

    @Override
    public int getLayoutId(int layoutResId) {
        // The argument is ignored, so every row uses one layout.
        return R.layout.item_rv_visitor_act;
    }

    /**
     * This is an inner class so binding can load images with the adapter's activity.
     */
    public class VisitorViewHolder extends ItemViewHolder {
        public final TextView ageSexView;
        public final ImageView avatarView;
        public final TextView visitorNameView;

        public VisitorViewHolder(View view) {
            super(view);
            avatarView = view.findViewById(R.id.iv_visitorHeader);
            ageSexView = view.findViewById(R.id.tv_ageSex);
            visitorNameView = view.findViewById(R.id.tv_visitorName);
            ImageView levelView = view.findViewById(R.id.iv_level);
        }

        @Override
        public void bind(Object data, int pos) {
            bindVisitor((ItemInfo) data);
        }

        public void bindVisitor(ItemInfo visitor) {
            ImageLoader.displayCrossFadeSwapped(activity, visitor.headUrl, avatarView, R.drawable.avatar_place_holder_visitor, R.drawable.avatar_place_holder_visitor);
            // Age goes through the builder helper with an empty string as its other text argument.
            ActivityHelper.setTextFromBuilder(new StringBuilder(), visitor.age, "", ageSexView);
            visitorNameView.setText(visitor.nickname);
        }

    }
}
