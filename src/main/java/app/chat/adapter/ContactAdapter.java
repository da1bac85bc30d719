/*
 * Shows the recent-conversations list, newest first. Each item pairs a contact record (time,
 * message, unread count) with a user profile (name, avatar, gender, presence, level). The shared
 * comparator orders both a list passed to setNewData and the adapter's own data in sortContacts,
 * so either path leaves rows sorted. Each bound row looks up its views with requireView, which
 * throws if the item layout lacks an id. Each row gets a long-press listener when its holder is
 * created.
 */
package app.chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.call.util.CallUtils;
import app.common.DisplayHelper;
import app.model.LevelInfo;
import app.model.RecentSessionItem;
import app.resources.ids.DrawableResources;
import app.resources.ids.Ids;
import app.resources.ids.Layouts;
import app.resources.ids.MipmapResources;
import app.util.TimeFormatter;
import androidx.fragment.app.FragmentActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import unnamed.ItemLongClickListener;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 接收最近聊天列表的adapter
 */
public class ContactAdapter extends BaseQuickAdapter<RecentSessionItem, BaseViewHolder> {

    public FragmentActivity requestManager;

    /**
     * Sorts by contact time, newest first. It compares the sign of the long difference instead of
     * casting it to int, so large gaps are not cut off.
     */
    public static final Comparator<RecentSessionItem> COMPARATOR = new Comparator<RecentSessionItem>() {

        @Override
        public int compare(final RecentSessionItem o1, final RecentSessionItem o2) {
            // Example: o1 at 200 and o2 at 100 give a difference of 100, which returns -1, so o1
            // sorts ahead of o2.
            long time = o1.contact.getTime() - o2.contact.getTime();
            return time == 0 ? 0 : (time > 0 ? -1 : 1);
        }
    };

    public ContactAdapter(FragmentActivity requestManager) {
        super(Layouts.item_contact, null);
        this.requestManager = requestManager;
    }

    //网易云信 消息排序
    public void sortContacts() {
        // Sorts the adapter's own list in place, then redraws every row; the redraw runs even when
        // the list is empty.
        List<RecentSessionItem> data = getData();
        if (data.size() != 0) {
            Collections.sort(data, COMPARATOR);
        }
        notifyDataSetChanged();
    }

    /**
     * The row's text, pictures and badges are all set from one RecentSessionItem. Any view is
     * hidden again when its condition fails, so a reused row never keeps a badge from an earlier
     * item.
     */
    @Override
    protected void convert(BaseViewHolder helper, RecentSessionItem item) {
        View itemView = helper.itemView;
        ImageView countryIv = requireView(itemView, Ids.iv_country);
        ImageView avatarIv = requireView(itemView, Ids.iv_head);
        ImageView levelIv = requireView(itemView, Ids.iv_level);
        ImageView onlineIv = requireView(itemView, Ids.iv_online);
        TextView contentTv = requireView(itemView, Ids.tv_content);
        TextView unreadTv = requireView(itemView, Ids.tv_msg_num);
        TextView nameTv = requireView(itemView, Ids.tv_name);
        TextView timeTv = requireView(itemView, Ids.tv_time);
        LinearLayout rootView = (LinearLayout) itemView;
        nameTv.setText(item.user.nickname);

        // Gender "1" picks the male default avatar; any other value, null included, picks the
        // female one.
        int defaultImage;
        if ("1".equals(item.user.gender)) {
            defaultImage = MipmapResources.ic_default_man;
        } else {
            defaultImage = MipmapResources.ic_default_woman;
        }
        // The avatar uses an 18dp corner radius, with the gender default for both the placeholder
        // and the error image. The country flag uses 4dp and passes -1 for both.
        CallUtils.loadImageWithTransform(requestManager,avatarIv,item.user.avatar,
                DisplayHelper.Holder.instance.dp2px(18.0F),
                defaultImage,defaultImage);
        //rectRound
        CallUtils.loadImageWithTransform(requestManager,countryIv,item.user.countryIcon,
                DisplayHelper.Holder.instance.dp2px(4.0F),
                -1,-1);

        timeTv.setText(TimeFormatter.formatTime(item.contact.getTime(), true));

        contentTv.setText(CallUtils.getMessagePreviewText(
                item.contact.getMsgType(), item.contact.getAttachment(), item.contact.getContent()));

        // The badge shows only when the count is above 0, and it is capped at 99: a count of 150
        // shows "99".
        int unreadCount = item.contact.getUnreadCount();
        unreadTv.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
        unreadTv.setText(String.valueOf(Math.min(unreadCount, 99)));

        // Busy wins over online: a user marked both busy and online gets the busy icon.
        if (item.user.busy) {
            onlineIv.setImageResource(DrawableResources.img_busy);
            onlineIv.setVisibility(View.VISIBLE);
        } else if (item.user.online) {
            onlineIv.setImageResource(DrawableResources.img_online);
            onlineIv.setVisibility(View.VISIBLE);
        } else {
            onlineIv.setVisibility(View.GONE);
        }

        // The level icon shows only for a level object whose level is above 0; a null level or
        // level 0 hides it.
        LevelInfo r = item.user.level;
        if (r != null && r.level > 0) {
            levelIv.setVisibility(View.VISIBLE);
            CallUtils.loadImage(requestManager,levelIv,item.user.level.icon,
                    DrawableResources.level_icon_place_holder, DrawableResources.level_icon_place_holder);
        } else {
            levelIv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onItemViewHolderCreated(BaseViewHolder viewHolder, int viewType) {
        // A long press offers to delete the conversation.
        viewHolder.itemView.setOnLongClickListener(new ItemLongClickListener(0, this, viewHolder));
    }

    /**
     * Sorts the incoming list in place before handing it to the base class, so the adapter stores
     * it already ordered.
     */
    @Override
    public void setNewData(List<RecentSessionItem> data) {
        if (data.size() != 0) {
            Collections.sort(data, COMPARATOR);
        }
        super.setNewData(data);
    }

    // Looks up a view of the item layout and fails when the layout lacks it
    private static <T extends View> T requireView(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            // The resource name goes into the exception message, so a crash names the missing view
            // rather than a bare number.
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return view;
    }
}
