/*
 * Inflates the profile fragment layout, optionally attaches it to a parent, and then resolves a
 * long fixed list of required image views, layouts and text views beneath a ScrollView root. Each
 * lookup runs inside one labelled block: a null result breaks out with id naming the culprit, and
 * the code after the block turns it into an exception message. Only when every view is found are
 * they handed, in a strict positional order, to the constructor, which copies them into public
 * final fields. getRoot returns the ScrollView so the caller can place or return it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selbetor.blink.android.R;

/**
 * Every field is non-null once built through inflate, because inflate throws before reaching the
 * constructor if any looked-up view is absent.
 */
public final class MineBinding implements ViewBinding {
    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final LinearLayout attentionLayout;

    @NonNull
    public final TextView attentionText;

    @NonNull
    public final RelativeLayout albumLayout;

    @NonNull
    public final LinearLayout buddyLayout;

    @NonNull
    public final TextView buddyText;

    @NonNull
    public final LinearLayout diamondsLayout;

    @NonNull
    public final ImageView countryIcon;

    @NonNull
    public final LinearLayout fansLayout;

    @NonNull
    public final TextView fansText;

    @NonNull
    public final ImageView headerCameraIcon;

    @NonNull
    public final ImageView headerImageIcon;

    @NonNull
    public final RelativeLayout levelLayout;

    /**
     * Typed as plain View to match its lookup, so callers get only View methods on it without a
     * cast.
     */
    @NonNull
    public final View notifyCircle;

    @NonNull
    public final RelativeLayout notifyLayout;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ImageView userLevelIcon;

    @NonNull
    public final LinearLayout memberLayout;

    @NonNull
    public final RelativeLayout settingLayout;

    @NonNull
    public final TextView signatureText;

    @NonNull
    public final LinearLayout vipLayout;

    @NonNull
    public final ImageView vipIcon;

    @NonNull
    public final TextView vipSurplusText;

    @NonNull
    public final ImageView vipStateIcon;

    @NonNull
    public final RelativeLayout visitorsLayout;

    /**
     * Thirty-eight views follow the root in a fixed positional order grouped by type: image views
     * (with one plain View among them), then LinearLayouts, RelativeLayouts and TextViews. Many
     * neighbours share a type, so swapping two ImageViews or two TextViews compiles and silently
     * binds the wrong view to a field; inflate's argument list must stay aligned with this order.
     */
    public MineBinding(@NonNull ScrollView rootView, @NonNull ImageView albumIcon,
            @NonNull ImageView countryIcon, @NonNull ImageView diamondsIcon,
            @NonNull ImageView forwardIcon, @NonNull ImageView giftsIcon,
            @NonNull ImageView headerCameraIcon, @NonNull ImageView headerImageIcon,
            @NonNull ImageView levelIcon, @NonNull ImageView memberIcon,
            @NonNull ImageView notifyIcon, @NonNull View notifyCircle,
            @NonNull ImageView settingIcon, @NonNull ImageView userLevelIcon,
            @NonNull ImageView vipIcon, @NonNull ImageView vipStateIcon,
            @NonNull ImageView visitorsIcon, @NonNull LinearLayout attentionLayout,
            @NonNull LinearLayout buddyLayout, @NonNull LinearLayout diamondsLayout,
            @NonNull LinearLayout fansLayout, @NonNull LinearLayout followLayout,
            @NonNull LinearLayout memberLayout, @NonNull LinearLayout vipLayout,
            @NonNull RelativeLayout albumLayout, @NonNull RelativeLayout giftsLayout,
            @NonNull RelativeLayout levelLayout, @NonNull RelativeLayout settingLayout,
            @NonNull RelativeLayout visitorsLayout, @NonNull RelativeLayout notifyLayout,
            @NonNull TextView attentionText, @NonNull TextView buddyText,
            @NonNull TextView diamondsText, @NonNull TextView fansText,
            @NonNull TextView giftNumberText, @NonNull TextView memberText,
            @NonNull TextView nameText, @NonNull TextView signatureText,
            @NonNull TextView vipSurplusText) {
        // Each field takes the parameter of the same name; the assignment order has no effect.
        this.rootView = rootView;
        this.attentionLayout = attentionLayout;
        this.attentionText = attentionText;
        this.albumLayout = albumLayout;
        this.buddyLayout = buddyLayout;
        this.buddyText = buddyText;
        this.diamondsLayout = diamondsLayout;
        this.countryIcon = countryIcon;
        this.fansLayout = fansLayout;
        this.fansText = fansText;
        this.headerCameraIcon = headerCameraIcon;
        this.headerImageIcon = headerImageIcon;
        this.levelLayout = levelLayout;
        this.notifyCircle = notifyCircle;
        this.notifyLayout = notifyLayout;
        this.nameText = nameText;
        this.userLevelIcon = userLevelIcon;
        this.memberLayout = memberLayout;
        this.settingLayout = settingLayout;
        this.signatureText = signatureText;
        this.vipLayout = vipLayout;
        this.vipIcon = vipIcon;
        this.vipSurplusText = vipSurplusText;
        this.vipStateIcon = vipStateIcon;
        this.visitorsLayout = visitorsLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent but false lets the inflater generate LayoutParams from parent for the
        // root while leaving the attach to the flag, so the root's layout_ attributes apply
        // whether or not it is attached here.
        View root = inflater.inflate(R.layout.fragment_mine, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            // The root is attached before any lookup, so if a required view turns out to be
            // missing, the exception is thrown with the root already added to parent.
            parent.addView(root);
        }
        // id is overwritten before each lookup and read after the block only when a lookup failed.
        int id;
        // Each lookup below follows the same three steps; the first null result breaks out of the
        // labelled block, skipping all later lookups and the constructor call.
        missingId: {
            id = R.id.iv_Album;
            // Lookup order matches the constructor's parameter order, which lets the final
            // argument list be checked line by line against both.
            ImageView ivAlbum = root.findViewById(id);
            if (ivAlbum == null) {
                break missingId;
            }

            id = R.id.iv_country;
            ImageView ivCountry = root.findViewById(id);
            if (ivCountry == null) {
                break missingId;
            }

            id = R.id.iv_diamonds;
            ImageView ivDiamonds = root.findViewById(id);
            if (ivDiamonds == null) {
                break missingId;
            }

            id = R.id.iv_forward;
            ImageView ivForward = root.findViewById(id);
            if (ivForward == null) {
                break missingId;
            }

            id = R.id.iv_gifts;
            ImageView ivGifts = root.findViewById(id);
            if (ivGifts == null) {
                break missingId;
            }

            id = R.id.iv_headerCamera;
            ImageView ivHeaderCamera = root.findViewById(id);
            if (ivHeaderCamera == null) {
                break missingId;
            }

            id = R.id.iv_headerImg;
            ImageView ivHeaderImg = root.findViewById(id);
            if (ivHeaderImg == null) {
                break missingId;
            }

            id = R.id.iv_level;
            ImageView ivLevel = root.findViewById(id);
            if (ivLevel == null) {
                break missingId;
            }

            id = R.id.iv_member;
            ImageView ivMember = root.findViewById(id);
            if (ivMember == null) {
                break missingId;
            }

            id = R.id.iv_notify;
            ImageView ivNotify = root.findViewById(id);
            if (ivNotify == null) {
                break missingId;
            }

            // Looked up as plain View, so this ID may belong to any view type in the layout.
            id = R.id.iv_notifyCircle;
            View ivNotifyCircle = root.findViewById(id);
            if (ivNotifyCircle == null) {
                break missingId;
            }

            id = R.id.iv_setting;
            ImageView ivSetting = root.findViewById(id);
            if (ivSetting == null) {
                break missingId;
            }

            id = R.id.iv_UserLevel;
            ImageView ivUserLevel = root.findViewById(id);
            if (ivUserLevel == null) {
                break missingId;
            }

            id = R.id.iv_vipIcon;
            ImageView ivVipIcon = root.findViewById(id);
            if (ivVipIcon == null) {
                break missingId;
            }

            id = R.id.iv_vipState;
            ImageView ivVipState = root.findViewById(id);
            if (ivVipState == null) {
                break missingId;
            }

            id = R.id.iv_visitors;
            ImageView ivVisitors = root.findViewById(id);
            if (ivVisitors == null) {
                break missingId;
            }

            // From here the lookups move from image views to container layouts. findViewById
            // searches the whole subtree of root, so nesting depth in the XML does not matter.
            id = R.id.ll_attention;
            LinearLayout llAttention = root.findViewById(id);
            if (llAttention == null) {
                break missingId;
            }

            id = R.id.ll_buddy;
            LinearLayout llBuddy = root.findViewById(id);
            if (llBuddy == null) {
                break missingId;
            }

            id = R.id.ll_diamonds;
            LinearLayout llDiamonds = root.findViewById(id);
            if (llDiamonds == null) {
                break missingId;
            }

            id = R.id.ll_fans;
            LinearLayout llFans = root.findViewById(id);
            if (llFans == null) {
                break missingId;
            }

            id = R.id.ll_follow;
            LinearLayout llFollow = root.findViewById(id);
            if (llFollow == null) {
                break missingId;
            }

            id = R.id.ll_member;
            LinearLayout llMember = root.findViewById(id);
            if (llMember == null) {
                break missingId;
            }

            id = R.id.ll_vip;
            LinearLayout llVip = root.findViewById(id);
            if (llVip == null) {
                break missingId;
            }

            // Resource IDs are case-sensitive, so the layout must spell rl_Album, like iv_Album,
            // with exactly this capitalisation.
            id = R.id.rl_Album;
            RelativeLayout rlAlbum = root.findViewById(id);
            if (rlAlbum == null) {
                break missingId;
            }

            id = R.id.rl_gifts;
            RelativeLayout rlGifts = root.findViewById(id);
            if (rlGifts == null) {
                break missingId;
            }

            id = R.id.rl_level;
            RelativeLayout rlLevel = root.findViewById(id);
            if (rlLevel == null) {
                break missingId;
            }

            id = R.id.rl_setting;
            RelativeLayout rlSetting = root.findViewById(id);
            if (rlSetting == null) {
                break missingId;
            }

            id = R.id.rl_visitors;
            RelativeLayout rlVisitors = root.findViewById(id);
            if (rlVisitors == null) {
                break missingId;
            }

            // This ID uses the rlt_ prefix rather than rl_, and its view is the last
            // RelativeLayout argument, ending up in notifyLayout.
            id = R.id.rlt_notify;
            RelativeLayout rltNotify = root.findViewById(id);
            if (rltNotify == null) {
                break missingId;
            }

            // The nine TextView lookups from here are passed in this same order as the last nine
            // constructor arguments.
            id = R.id.tv_attention;
            TextView tvAttention = root.findViewById(id);
            if (tvAttention == null) {
                break missingId;
            }

            id = R.id.tv_buddy;
            TextView tvBuddy = root.findViewById(id);
            if (tvBuddy == null) {
                break missingId;
            }

            id = R.id.tv_diamonds;
            TextView tvDiamonds = root.findViewById(id);
            if (tvDiamonds == null) {
                break missingId;
            }

            id = R.id.tv_fans;
            TextView tvFans = root.findViewById(id);
            if (tvFans == null) {
                break missingId;
            }

            id = R.id.tv_giftNumber;
            TextView tvGiftNumber = root.findViewById(id);
            if (tvGiftNumber == null) {
                break missingId;
            }

            id = R.id.tv_member;
            TextView tvMember = root.findViewById(id);
            if (tvMember == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = root.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_signature;
            TextView tvSignature = root.findViewById(id);
            if (tvSignature == null) {
                break missingId;
            }

            id = R.id.tv_VipSurplus;
            TextView tvVipSurplus = root.findViewById(id);
            if (tvVipSurplus == null) {
                break missingId;
            }

            // The ScrollView cast runs only when all 38 lookups have succeeded; a different root
            // element type makes this throw ClassCastException instead of the missing-view
            // message.
            return new MineBinding((ScrollView) root, ivAlbum, ivCountry, ivDiamonds, ivForward,
                    ivGifts, ivHeaderCamera, ivHeaderImg, ivLevel, ivMember, ivNotify,
                    ivNotifyCircle, ivSetting, ivUserLevel, ivVipIcon, ivVipState, ivVisitors,
                    llAttention, llBuddy, llDiamonds, llFans, llFollow, llMember, llVip, rlAlbum,
                    rlGifts, rlLevel, rlSetting, rlVisitors, rltNotify, tvAttention, tvBuddy,
                    tvDiamonds, tvFans, tvGiftNumber, tvMember, tvName, tvSignature, tvVipSurplus);
        }
        // If only tv_VipSurplus is absent, 37 lookups succeed, id is left at R.id.tv_VipSurplus,
        // and the message ends with that ID's full package:type/entry name.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
