/*
 * Inflates the chat page layout and wires its views into one binding object, including a nested
 * ChatInputBinding for the input bar. inflate creates the view tree without a parent and binds the
 * input bar first. It then resolves every other required id through requireView and passes the
 * views by position to a long constructor, which copies them into public final fields. A missing
 * id aborts inflation with a NullPointerException naming it, and getRoot hands back the root
 * LinearLayout.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.selbetor.blink.android.R;

public final class ChatPageBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView ivAttach;
    public final ImageView ivAvatar;
    public final ImageView ivBack;
    public final ImageView ivCamera;
    public final ImageView ivClear;
    public final ImageView ivEmoji;
    public final ImageView ivGallery;
    public final ImageView ivMore;
    public final ImageView ivSend;
    public final ImageView ivVoice;
    /**
     * The input bar has its own nested binding, so its views are reached through inputBinding rather
     * than from fields on this class.
     */
    public final ChatInputBinding inputBinding;
    public final LinearLayout layoutBottom;
    public final LinearLayout layoutCenter;
    public final LinearLayout layoutLeft;
    public final LinearLayout layoutRight;
    public final LinearLayout layoutTop;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView messageList;
    /**
     * panelOne to panelFour come from panel_one to panel_four, in that order.
     */
    public final RelativeLayout panelFour;
    public final RelativeLayout panelOne;
    public final RelativeLayout panelThree;
    public final RelativeLayout panelTwo;
    public final RecyclerView sideList;
    public final TextView badgeText;
    public final TextView footerText;
    public final TextView subtitleText;
    public final TextView titleText;
    /**
     * The parameters carry no nullness annotations because inflate passes null for imageView,
     * imageView2, imageView4, textView and textView2, and none of those five is assigned to a
     * field. Many neighbouring parameters share a type, so swapping two ImageView or TextView
     * arguments still compiles and silently exchanges the fields.
     */
    public ChatPageBinding(final LinearLayout rootView, final ImageView imageView,
                            final ImageView ivBack, final ImageView imageView2,
                            final ImageView ivSend, final ImageView ivCamera,
                            final ImageView ivAttach, final ImageView ivEmoji,
                            final ImageView ivVoice, final ImageView ivMore,
                            final ImageView ivClear, final ImageView ivGallery,
                            final ImageView imageView4, final ImageView ivAvatar,
                            final ChatInputBinding inputBar, final LinearLayout layoutTop,
                            final LinearLayout layoutBottom, final LinearLayout layoutLeft,
                            final LinearLayout layoutRight, final LinearLayout layoutCenter,
                            final RecyclerView messageList, final RelativeLayout panelOne,
                            final RelativeLayout panelTwo, final RelativeLayout panelThree,
                            final RelativeLayout panelFour, final RecyclerView sideList,
                            final SwipeRefreshLayout refreshLayout, final TextView titleText,
                            final TextView subtitleText, final TextView badgeText,
                            final TextView footerText, final TextView textView,
                            final TextView textView2) {
        this.root = rootView;
        this.ivBack = ivBack;
        this.ivSend = ivSend;
        this.ivCamera = ivCamera;
        this.ivAttach = ivAttach;
        this.ivEmoji = ivEmoji;
        this.ivVoice = ivVoice;
        this.ivMore = ivMore;
        this.ivClear = ivClear;
        this.ivGallery = ivGallery;
        this.ivAvatar = ivAvatar;
        this.inputBinding = inputBar;
        this.layoutTop = layoutTop;
        this.layoutBottom = layoutBottom;
        this.layoutLeft = layoutLeft;
        this.layoutRight = layoutRight;
        this.layoutCenter = layoutCenter;
        this.messageList = messageList;
        this.panelOne = panelOne;
        this.panelTwo = panelTwo;
        this.panelThree = panelThree;
        this.panelFour = panelFour;
        this.sideList = sideList;
        this.refreshLayout = refreshLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.badgeText = badgeText;
        this.footerText = footerText;
    }
    @NonNull
    public static ChatPageBinding inflate(@NonNull final LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root is returned unattached, and its XML
        // layout attributes produce no LayoutParams until it is added to a parent.
        final View rootView = inflater.inflate(R.layout.activity_talk, null, false);
        // The input bar is bound before any page view is checked. layout_input must exist on the
        // page, and ChatInputBinding.bind then searches only inside it, so a missing input-bar
        // child is reported ahead of any missing page view.
        ChatInputBinding inputBinding = ChatInputBinding.bind(requireView(rootView, R.id.layout_input));
        // Each argument position must line up with the constructor. For example, rv_message feeds
        // messageList, rv_side feeds sideList, refresh_layout feeds refreshLayout, and tv_title,
        // tv_subtitle, tv_badge and tv_footer feed titleText, subtitleText, badgeText and
        // footerText in that order.
        return new ChatPageBinding((LinearLayout) rootView, null,
                requireView(rootView, R.id.iv_back), null,
                requireView(rootView, R.id.iv_send), requireView(rootView, R.id.iv_camera),
                requireView(rootView, R.id.iv_attach), requireView(rootView, R.id.iv_emoji),
                requireView(rootView, R.id.iv_voice), requireView(rootView, R.id.iv_more),
                requireView(rootView, R.id.iv_clear), requireView(rootView, R.id.iv_gallery),
                null, requireView(rootView, R.id.iv_avatar),
                inputBinding, requireView(rootView, R.id.layout_top),
                requireView(rootView, R.id.layout_bottom), requireView(rootView, R.id.layout_left),
                requireView(rootView, R.id.layout_right), requireView(rootView, R.id.layout_center),
                requireView(rootView, R.id.rv_message), requireView(rootView, R.id.panel_one),
                requireView(rootView, R.id.panel_two), requireView(rootView, R.id.panel_three),
                requireView(rootView, R.id.panel_four), requireView(rootView, R.id.rv_side),
                requireView(rootView, R.id.refresh_layout), requireView(rootView, R.id.tv_title),
                requireView(rootView, R.id.tv_subtitle), requireView(rootView, R.id.tv_badge),
                requireView(rootView, R.id.tv_footer), null, null);
    }

    // Looks up a view of the layout and fails when the layout lacks it
    private static <T extends View> T requireView(View root, int id) {
        // Throws instead of returning null, so a failed lookup stops inflate at once;
        // getResourceName turns the numeric id into its resource name for the message.
        T view = root.findViewById(id);
        if (view == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return view;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.root;
    }
}
