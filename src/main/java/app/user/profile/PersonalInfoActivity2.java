/*
 * Profile screen for another user, loaded by the user id passed in the launching intent. onCreate
 * wires the click listeners and four adapters, then asks the CommentPresenter to load data.
 * showData and showError, the CommentView methods, update the screen, and showData stores the user
 * info that the call, Hi and message actions later read. Call and Hi replies go to CallCallback
 * and HiCallback, which reach back into this activity's fields, and blocking goes through a
 * confirmation popup. EventBus registration in onCreate and removal in onDestroy let a VipEvent
 * refresh the media masks.
 */
package app.user.profile;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selbetor.blink.android.R;
import com.selbetor.blinkchat.ui.TalkActivity;

import app.callback.ResultCallback;
import app.common.Utils.AppUtils;
import app.ui.binding.ConfirmDialogBinding;
import app.ui.binding.PersonalInformationBinding;
import app.decoration.SpacingDecoration;
import app.model.response.Detail;
import app.model.response.LongArticle;
import app.model.response.LongIndexedLabel;
import app.model.response.LongRecord;
import app.model.response.Page;
import app.model.response.TimedFlag;
import app.mvp.presenter.BaseMvpActivity;
import app.session.AppInfo;
import app.session.RequestManager;
import app.session.UserInfoManager;
import app.imageload.ImageLoader;
import app.popup.BottomPopup;
import app.shop.ui.VipActivity2;
import app.report.ui2.ReportActivity2;
import app.report.ui2.VideoActivity2;
import app.user.dialog.LimitDialog;
import app.user.event.BlockEvent;
import app.user.event.VipEvent;
import app.shop.adapter.GiftAdapter;
import app.shop.adapter.PhotoAdapter;
import app.shop.adapter.RankAdapter;
import app.shop.adapter.VideoAdapter;
import app.shop.contract.CommentPresenter;
import app.shop.contract.CommentPresenterImpl;
import app.shop.contract.CommentView;
import app.util.ActivityHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户主页
 */
public class PersonalInfoActivity2 extends BaseMvpActivity implements CommentView, View.OnClickListener {

    /**
     * Glide options for the background image: one placeholder while loading and another on error.
     */
    public final RequestOptions imageOptions =
            ((RequestOptions) ActivityHelper.placeholderOptions(R.mipmap.personal_bg_placeholder)).error(R.mipmap.personal_bg_error_placeholder);
    public PhotoAdapter imageAdapter;
    public VideoAdapter wallAdapter;
    public RankAdapter giftAdapter;
    public GiftAdapter tagAdapter;
    /**
     * Holds this activity itself, set first in onCreate and used as the Context for adapters,
     * loaders and screen launches.
     */
    public Activity activity;
    /**
     * HiCallback shows this dialog when a Hi request fails with code 14.
     */
    public LimitDialog presenter4;

    /**
     * 用户id
     */
    public String userId = "";
    /**
     * 屏蔽确认dialog
     */
    public BottomPopup moreDialog;
    /**
     * Set by showData; call, Hi-success and message actions read accId and the other fields from
     * it.
     */
    public LongArticle userInfo;

    /**
     * Passes the user id as the intent_key_user_id extra, which onCreate reads back.
     */
    public static void start(Context context, String userId) {
        ActivityHelper.startWithExtra(context, PersonalInfoActivity2.class, "intent_key_user_id", userId);
    }

    /**
     * 显示数据
     */
    @Override
    public void showData(Page longP) {
        ((PersonalInformationBinding) binding).moreIcon.setVisibility(View.VISIBLE);
        ((PersonalInformationBinding) binding).progressBar.setVisibility(View.GONE);
        ((PersonalInformationBinding) binding).networkBinding.reloadLayout.setVisibility(View.GONE);
        ((PersonalInformationBinding) binding).contentScroll.setVisibility(View.VISIBLE);

        LongArticle u = longP.info; // 用户信息
        userInfo = u;
        // A custom background URL wins; otherwise gender "1" picks the male default and any other
        // value picks the female one.
        if (!TextUtils.isEmpty(u.backgroundUrl)) {
            Glide.with(this).load(u.backgroundUrl).apply(imageOptions).into(((PersonalInformationBinding) binding).photoBackground);
        } else {
            Glide.with(this).load(u.gender.equals("1") ? R.mipmap.male_bg : R.mipmap.female_bg).apply(imageOptions).into(((PersonalInformationBinding) binding).photoBackground);
        }
        ImageLoader.displayPlain(activity, u.countryUrl, ((PersonalInformationBinding) binding).countryIcon);// 国旗
        ((PersonalInformationBinding) binding).userNameText.setText(u.nickname);// 用户昵称
        // Only gender "2" shows the female icon; any other value shows the male icon.
        if (u.gender.equals("2")) {
            ((PersonalInformationBinding) binding).sexIcon.setImageResource(R.drawable.female_tv_left_drawable);// 用户性别
        } else {
            ((PersonalInformationBinding) binding).sexIcon.setImageResource(R.drawable.male_flag_visitor);// 用户性别
        }
        ActivityHelper.setJoinedText(new StringBuilder(), u.age, "", ((PersonalInformationBinding) binding).ageSexText);// 用户年龄

        // 显示chat还是Hi的消息按钮
        if (u.chatEnabled) {
            ((PersonalInformationBinding) binding).messageIcon.setVisibility(View.VISIBLE);
            ((PersonalInformationBinding) binding).hiIcon.setVisibility(View.INVISIBLE);
        } else {
            ((PersonalInformationBinding) binding).messageIcon.setVisibility(View.INVISIBLE);
            ((PersonalInformationBinding) binding).hiIcon.setVisibility(View.VISIBLE);
        }
        // userType "3" swaps the video button for the voice button; INVISIBLE keeps the layout
        // space of the hidden button.
        if ("3".equals(u.userType)) { // 隐藏视频通话按钮，显示语音聊天
            ((PersonalInformationBinding) binding).videoIcon.setVisibility(View.INVISIBLE);
            ((PersonalInformationBinding) binding).audioIcon.setVisibility(View.VISIBLE);
        } else {
            ((PersonalInformationBinding) binding).videoIcon.setVisibility(View.VISIBLE);
            ((PersonalInformationBinding) binding).audioIcon.setVisibility(View.INVISIBLE);
        }
        // 图片和视频是否显示蒙版 vip
        imageAdapter.selected = longP.enabled;
        // onImageClick also reads imageAdapter.selected to decide whether every photo can be
        // opened or only the first one.
        imageAdapter.notifyDataSetChanged();
        wallAdapter.selected = longP.enabled;
        wallAdapter.notifyDataSetChanged();
        // 获取图片墙和视频墙数据
        imageAdapter.y(longP.lists);
        wallAdapter.y(longP.feeds);
        // 获取前3名数据
        List<LongRecord> records = longP.records;
        // With fewer than three records, the rank list is left as it was, including entries from
        // an earlier load. With three or more, the list is cleared and the entries at index 1, 0
        // and then 2 are passed in that order; records after the third are ignored.
        if (null != records && records.size() >= 3) {
            giftAdapter.getData().clear();
            giftAdapter.b(records.get(1));
            giftAdapter.b(records.get(0));
            giftAdapter.b(records.get(2));
        }
        // 获取礼物数据集合
        List<Detail> tags = longP.counts.count;
        // 显示礼物
        if (tags != null && tags.size() != 0) {
            // More than 8 gifts shows the first 8 through subList and reveals the more text; for
            // example, 11 gifts show 8 until the text is tapped.
            if (longP.counts.count.size() > 8) {
                tagAdapter.y(longP.counts.count.subList(0, 8));
                ((PersonalInformationBinding) binding).giftMoreText.setVisibility(View.VISIBLE);
            } else {
                tagAdapter.y(longP.counts.count);
                ((PersonalInformationBinding) binding).giftMoreText.setVisibility(View.GONE);
            }
            ((PersonalInformationBinding) binding).giftMoreText.setOnClickListener(v -> {
                ((PersonalInformationBinding) binding).giftMoreText.setVisibility(View.GONE);
                // Set in both branches but only reachable while the text is visible, which means
                // above 8 gifts; it hides the text and passes the full list.
                tagAdapter.y(longP.counts.count);
            });
        }
        // 礼物总数
        ActivityHelper.setJoinedText(new StringBuilder(), longP.counts.active, "", ((PersonalInformationBinding) binding).giftNumText);
        ((PersonalInformationBinding) binding).photoLayout.setVisibility(imageAdapter.getData().size() > 0 ? View.VISIBLE : View.GONE);
        ((PersonalInformationBinding) binding).videoLayout.setVisibility(wallAdapter.getData().size() > 0 ? View.VISIBLE : View.GONE);
        ((PersonalInformationBinding) binding).rankLayout.setVisibility(giftAdapter.getData().size() > 0 ? View.VISIBLE : View.GONE);
        ((PersonalInformationBinding) binding).giftLayout.setVisibility(tagAdapter.getData().size() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Handles taps on a photo item's mask or image, and the mask opens the VIP screen. When the
     * adapter is selected, every photo's title URL is collected and the viewer opens at the tapped
     * index. Otherwise only a tap on the first photo opens the viewer, with a one-item list, and
     * taps on other photos do nothing.
     */
    public void onImageClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.ll_mask) {
            VipActivity2.start(activity);
        } else if (view.getId() == com.luck.picture.lib.R.id.iv_photo) {
            ArrayList<String> imageUrls = new ArrayList<>();
            if (imageAdapter.selected) {
                for (LongIndexedLabel item : imageAdapter.getData()) {
                    imageUrls.add(item.title);
                }
                ImageViewerActivity.start(this.activity, imageUrls, position);
            } else {
                if (position == 0) {
                    imageUrls.add(imageAdapter.getData().get(position).title);
                    ImageViewerActivity.start(this.activity, imageUrls, position);
                }
            }
        }
    }

    /**
     * The mask opens the VIP screen; the image opens the video player with the url of the tapped
     * item.
     */
    public void onWallClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.ll_mask) {
            VipActivity2.start(activity);
        } else if (view.getId() == R.id.iv_img) {
            VideoActivity2.start(this.activity, wallAdapter.getData().get(position).url);
        }
    }

    /**
     * Runs on the main thread, so adapter updates are allowed here. It reloads user info through
     * UserInfoManager and, on success, applies the returned flag to the selected state of both
     * adapters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getVipEvent(VipEvent event) {
        UserInfoManager.getInstance().loadUserInfo(new ResultCallback() {

            /** 获取用户是否是vip失败 **/
            @Override
            public void onError(int code, String msg) {
                // Failure only logs the error, and the masks keep their previous state.
                AppUtils.logError("PersonalInfoActivity", "getVipAfterRecharge", 1004, msg);
            }

            /**
             * 获取用户是否是vip成功
             */
            @Override
            public void onSuccess(Object o) {
                // The result must be a TimedFlag, or this cast throws.
                TimedFlag flagSet = (TimedFlag) o;
                boolean isVip = flagSet.flag;
                if (null != wallAdapter && null != imageAdapter) {
                    wallAdapter.selected = isVip;
                    wallAdapter.notifyDataSetChanged();
                    imageAdapter.selected = isVip;
                    imageAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Replaces the spinner and content with the reload layout, whose click listener calls loadData
     * again.
     */
    @Override
    public void showError(int code, String msg) {
        ((PersonalInformationBinding) binding).progressBar.setVisibility(View.GONE);
        ((PersonalInformationBinding) binding).networkBinding.reloadLayout.setVisibility(View.VISIBLE);
        ((PersonalInformationBinding) binding).contentScroll.setVisibility(View.GONE);
    }

    @Override
    public ViewBinding createBinding() {
        return PersonalInformationBinding.inflate(getLayoutInflater());
    }

    /**
     * Shows the spinner and hides the content before asking the presenter to load userId; showData
     * or showError later switch these back.
     */
    public final void loadData() {
        ((PersonalInformationBinding) binding).progressBar.setVisibility(View.VISIBLE);
        ((PersonalInformationBinding) binding).contentScroll.setVisibility(View.GONE);
        ((CommentPresenter) presenter).load(userId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

        // Read before loadData sends it; if the extra is missing, getStringExtra returns null and
        // replaces the empty-string default.
        userId = getIntent().getStringExtra("intent_key_user_id");
        // presenter is an inherited field that loadData casts to CommentPresenter, so it must be
        // assigned before loadData runs.
        presenter = new CommentPresenterImpl(this);

        ((PersonalInformationBinding) binding).moreIcon.setOnClickListener(this);
        ((PersonalInformationBinding) binding).reportText.setOnClickListener(this);
        ((PersonalInformationBinding) binding).blockText.setOnClickListener(this);
        ((PersonalInformationBinding) binding).audioIcon.setOnClickListener((this));
        ((PersonalInformationBinding) binding).videoIcon.setOnClickListener((this));
        ((PersonalInformationBinding) binding).messageIcon.setOnClickListener((this));
        ((PersonalInformationBinding) binding).hiIcon.setOnClickListener((this));
        ((PersonalInformationBinding) binding).backUpIcon.setOnClickListener((this));

        // 照片
        imageAdapter = new PhotoAdapter();
        ((PersonalInformationBinding) binding).photoList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        ((PersonalInformationBinding) binding).photoList.addItemDecoration(new SpacingDecoration(AppInfo.dpToPx(activity, 9f)));
        ((PersonalInformationBinding) binding).photoList.setAdapter(imageAdapter);
        // Only the registered child ids trigger the item-child click listener set on the next
        // line.
        imageAdapter.addChildClickViewIds(R.id.ll_mask, com.luck.picture.lib.R.id.iv_photo);
        imageAdapter.setOnItemChildClickListener(this::onImageClick);
        // 视频
        wallAdapter = new VideoAdapter();
        ((PersonalInformationBinding) binding).videoList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        ((PersonalInformationBinding) binding).videoList.addItemDecoration(new SpacingDecoration(AppInfo.dpToPx(activity, 9f)));
        ((PersonalInformationBinding) binding).videoList.setAdapter(wallAdapter);
        wallAdapter.addChildClickViewIds(R.id.ll_mask, R.id.iv_img);
        wallAdapter.setOnItemChildClickListener(this::onWallClick);
        // 礼物排行榜
        giftAdapter = new RankAdapter();
        ((PersonalInformationBinding) binding).intimacyRankingList.setLayoutManager(new GridLayoutManager(activity, 3));
        ((PersonalInformationBinding) binding).intimacyRankingList.setAdapter(giftAdapter);
        // 礼物
        tagAdapter = new GiftAdapter();
        ((PersonalInformationBinding) binding).giftsList.setLayoutManager(new GridLayoutManager(activity, 4));
        ((PersonalInformationBinding) binding).giftsList.setAdapter(tagAdapter);

        /** 点击重新刷新数据 **/
        ((PersonalInformationBinding) binding).networkBinding.reloadLayout.setOnClickListener(v -> loadData());
        /** 初始化dialog **/
        moreDialog = new BottomPopup(activity, R.layout.base_dialog, true, (contentView, popupWindow) -> {
            ConfirmDialogBinding dialogBinding = ConfirmDialogBinding.bind(contentView);
            dialogBinding.cancelText.setOnClickListener(v -> popupWindow.dismiss());
            // Confirm dismisses the popup first, then blocks the user whose id is in the userId
            // field when the button is clicked.
            dialogBinding.confirmText.setOnClickListener(v -> {
                popupWindow.dismiss();
                blockUser(userId);
            });
        });
        // Created before any Hi can be sent, so HiCallback can always reach it.
        presenter4 = new LimitDialog(this);
        loadData();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        Objects.requireNonNull(RequestManager.getInstance());
        // Balances the register call in onCreate; without it, EventBus would keep referencing this
        // finished activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the binding. The more icon only reveals the report
        // and block layout, and choosing report or block hides it again.
        if (v == ((PersonalInformationBinding) binding).moreIcon) {
            ((PersonalInformationBinding) binding).reportLayout.setVisibility(View.VISIBLE);
        } else if (v == ((PersonalInformationBinding) binding).reportText) { // 举报
            ReportActivity2.start(activity, userId, 1);
            ((PersonalInformationBinding) binding).reportLayout.setVisibility(View.GONE);
        } else if (v == ((PersonalInformationBinding) binding).blockText) { // 屏蔽
            moreDialog.showAtBottom(getWindow().getDecorView(), false);
            ((PersonalInformationBinding) binding).reportLayout.setVisibility(View.GONE);
        } else if (v == ((PersonalInformationBinding) binding).audioIcon) {// 语音通话
            // Voice and video both query membership for the other user's accId with a type string.
            // They pass a CallCallback with the same string, so onAllowed starts the matching kind
            // of call.
            String otherAccId = userInfo.accId;
            showLoading();
            RequestManager.getInstance().queryMember(otherAccId, "voiceChat", new CallCallback(this, "voiceChat"));
        } else if (v == ((PersonalInformationBinding) binding).videoIcon) { // 视频通话
            String otherAccId = userInfo.accId;
            showLoading();
            RequestManager.getInstance().queryMember(otherAccId, "videoChat", new CallCallback(this, "videoChat"));
        } else if (v == ((PersonalInformationBinding) binding).hiIcon) { // 打Hi
            // Hi uses the profile userId rather than accId, and HiCallback keeps that id for the
            // HiEvent it posts.
            String touser = userId;
            showLoading();
            RequestManager.getInstance().fetchDetail(touser, new HiCallback(this, touser));
        } else if (v == ((PersonalInformationBinding) binding).messageIcon) { // 发送消息
            // Opens the chat screen with the loaded user info.
            TalkActivity.start(activity, userInfo);
        } else if (v == ((PersonalInformationBinding) binding).backUpIcon) { // 返回
            finish();
        }
    }

    /**
     * 屏蔽
     */
    public final void blockUser(String userId) {
        // Loading is shown here and cleared in both callback branches.
        showLoading();
        RequestManager.getInstance().requestToken(userId, new RequestManager.TokenCallback() {

            /** 屏蔽失败 **/
            @Override
            public void onError(int code, String msg) {
                dismissLoading();
                // On failure the screen stays open.
                AppUtils.showToast(R.string.block_failed);
            }

            /** 屏蔽成功 **/
            @Override
            public void onSuccess(String token) {
                AppUtils.showToast(R.string.block_suc);
                dismissLoading();
                // The single-argument constructor leaves the event's flag at 0; the screen closes
                // right after posting.
                EventBus.getDefault().post(new BlockEvent(userId));
                finish();
            }
        });
    }
}
