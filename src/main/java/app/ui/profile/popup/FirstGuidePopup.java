/*
 * Builds a full-screen popup holding a title, a secondary text, a confirm button and a grid of
 * avatars. The constructor inflates the layout, keeps its views in fields, attaches an
 * AvatarAdapter with no data and configures the PopupWindow. Items given to the adapter later are
 * drawn three per row from each ArticleDetail's avatarUrl. Tapping the confirm button or the
 * content layout dismisses the popup.
 */
package app.ui.profile.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;
import com.selbetor.blink.android.databinding.ItemFirstGuideBinding;

import app.imageload.ImageLoader;
import app.model.response.ArticleDetail;

public class FirstGuidePopup {
    public final Activity activity;
    public PopupWindow popupWindow;
    public TextView titleView;
    public TextView confirmButton;
    public TextView deputyView;
    public RecyclerView avatarList;
    public LinearLayout contentLayout;
    public AvatarAdapter adapter;

    public FirstGuidePopup(Activity activity) {
        this.activity = activity;
        View contentView = View.inflate(activity, R.layout.pop_first_register, null);
        confirmButton = contentView.findViewById(R.id.tv_confirm);
        titleView = contentView.findViewById(R.id.tv_title);
        deputyView = contentView.findViewById(R.id.tv_deputy);
        avatarList = contentView.findViewById(R.id.rv_avatar);
        contentLayout = contentView.findViewById(R.id.ll_content);
        // Three columns, so seven avatars lay out as rows of 3, 3 and 1.
        avatarList.setLayoutManager(new GridLayoutManager(activity, 3));
        adapter = new AvatarAdapter();
        avatarList.setAdapter(adapter);
        // MATCH_PARENT in both directions makes the window cover the whole screen.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // transparent window background
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // Focusable lets the popup take key events such as back, and with outside touch enabled a
        // tap beyond its bounds also closes it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // The window resizes when the soft keyboard appears, so the keyboard does not cover it.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // pop close
        confirmButton.setOnClickListener(view1 -> {
         popupWindow.dismiss();
        });
        contentLayout.setOnClickListener(view -> {
          popupWindow.dismiss();
        });
    }

    public class AvatarAdapter extends BaseQuickAdapter<ArticleDetail, BaseViewHolder> {
        public AvatarAdapter() {
            // Null data starts the adapter empty; rows come only from items supplied later.
            super(R.layout.item_first_guide, null);
        }

        @Override
        public void convert(BaseViewHolder holder, ArticleDetail item) {
            // Binds the already inflated item view each time to reach ivAvatar.
            ItemFirstGuideBinding binding = ItemFirstGuideBinding.bind(holder.itemView);
            Activity activity = FirstGuidePopup.this.activity;
            // Image loading is skipped once the activity is destroyed, leaving that item unbound.
            if(activity != null && !activity.isDestroyed()) {
                // The same placeholder drawable is passed for both drawable arguments.
                ImageLoader.displayCrossFade(
                        FirstGuidePopup.this.activity,
                        item.avatarUrl,
                        binding.ivAvatar,
                        R.drawable.avatar_place_holder_visitor,
                        R.drawable.avatar_place_holder_visitor);
            }
        }
    }
}
