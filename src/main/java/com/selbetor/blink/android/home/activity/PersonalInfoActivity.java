/*
 * Shows another user's profile. onCreate reads the target id, wires every click handler and
 * RecyclerView adapter, then loadData asks the ReviewPresenter for the profile. The ReviewView
 * overrides showUserInfo and showLoadError then switch between content, progress and retry views.
 * showUserInfo keeps the returned user in anchorUser, which the message, call and follow actions
 * later read. Block, follow, unfollow, greeting, call-permission and user-info requests are tagged
 * with this activity's toString(), and onDestroy uses that same tag to clear or cancel them. A
 * ReportRecord event received over EventBus re-reads a flag and reapplies it to the photo and
 * video adapters' blurred field.
 */
package com.selbetor.blink.android.home.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selbetor.blink.android.R;
import com.selbetor.blink.android.video.activity.ReportActivity;
import com.selbetor.blink.android.video.activity.VideoActivity;
import com.selbetor.blinkchat.ui.TalkActivity;

import app.mvp.presenter.BaseMvpActivity;
import app.call.util.PurchasePopups;
import app.call.util.TaggedRequester;
import app.popup.BottomPopup;
import app.ui.binding.ConfirmDialogBinding;
import app.ui.binding.PersonalInformationBinding;
import app.ui.profile.popup.AllowCallCallback;
import app.ui.profile.popup.FollowCallback;
import app.ui.profile.popup.SayHiCallback;
import app.ui.profile.popup.UnfollowCallback;
import app.ui.home.adapter.PersonTagAdapter;
import app.ui.home.adapter.PersonalGiftAdapter;
import app.ui.home.adapter.PersonalPhotoAdapter;
import app.ui.home.adapter.PersonalRankAdapter;
import app.ui.home.adapter.PersonalVideoAdapter;
import app.review.presenter.ReviewPresenter;
import app.review.presenter.ReviewPresenterImpl;
import app.review.presenter.ReviewView;
import app.shop.ui.VipActivity2;
import app.video.api.VideoApiHolder;
import app.model.request.BlockRequest;
import app.model.response.LongArticle;
import app.model.response.LongIndexedLabel;
import app.model.response.Page;
import app.model.response.TimedFlag;
import app.session.data.CodedMessage;
import app.session.data.ReportRecord;
import app.callback.ResultCallback;
import app.session.AppInfo;
import app.session.TokenRequestCallback;
import app.session.RequestManager;
import app.session.UserInfoManager;
import app.imageload.ImageLoader;
import app.decoration.SpacingDecoration;
import app.helper.ActivityHelper;
import common.util.Tools;

import io.reactivex.Flowable;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Profile page for another user. It loads through ReviewPresenter, fills the photo, video,
 * ranking, tag and rating sections, and offers follow, block, report, greeting and call actions.
 */
public class PersonalInfoActivity extends BaseMvpActivity<ViewBinding, ReviewPresenter> implements ReviewView, View.OnClickListener {

    /**
     * Null until showUserInfo stores info.info; the follow and unfollow branches of onClick check
     * for that before using it.
     */
    public LongArticle anchorUser;
    /**
     * Photo adapter; its blurred flag decides in onPhotoItemClick whether every photo or only the
     * first opens the viewer.
     */
    public PersonalPhotoAdapter adapter;

    public PersonalVideoAdapter videoAdapter;
    /**
     * Filled in showUserInfo from info.records and shown in a three-column grid.
     */
    public PersonalRankAdapter tagAdapter;
    /**
     * Filled from info.counts.items and shown in a four-column grid, capped at eight items until
     * the more text is tapped.
     */
    public PersonalGiftAdapter labelAdapter;
    /**
     * Holds info.summary.details, shown in the horizontal flagList.
     */
    public PersonTagAdapter ratingAdapter;

    /**
     * Replaced in onCreate by the intent extra, which is null if the extra is absent; blockUser's
     * TextUtils.isEmpty check covers both null and empty.
     */
    public String userId = "";

    /**
     * Shared by both background loads in showUserInfo: a placeholder while loading and a separate
     * image if the load fails.
     */
    public final RequestOptions options =
        ActivityHelper.placeholderOptions(R.mipmap.personal_bg_placeholder)
            .error(R.mipmap.personal_bg_error_placeholder);
    /**
     * Block confirmation popup built in onCreate; its confirm button is the only caller of
     * blockUser in this class.
     */
    public BottomPopup baseDialog;

    public Activity activity;
    public PurchasePopups presenter2;


    /**
     * 启动个人信息页面
     * @param targetId     对方用户Id
     */
    public static void start(Context context, String targetId) {
        // The extra key must match the one onCreate reads with getStringExtra.
        ActivityHelper.startActivityWithExtra(context, PersonalInfoActivity.class, "intent_key_user_id",
            targetId);
    }

    @Override public ViewBinding createBinding() {
        return PersonalInformationBinding.inflate(getLayoutInflater());
    }

    /**
     * Static accessor so code holding only the activity can reach its binding.
     */
    public static ViewBinding bindingOf(PersonalInfoActivity activity) {
        return activity.binding;
    }

    /**
     * Reveals the content and hides progress and retry first, then fills each section. The section
     * visibilities at the end are computed only after every adapter has been updated.
     */
    @Override public void showUserInfo(Page info) {
        PersonalInformationBinding binding = (PersonalInformationBinding) this.binding;

        binding.moreIcon.setVisibility(View.VISIBLE);
        binding.progressBar.setVisibility(View.GONE);
        binding.networkBinding.retryLayout.setVisibility(View.GONE);
        binding.contentScroll.setVisibility(View.VISIBLE);

        anchorUser = info.info;

        //  背景图
        if (!TextUtils.isEmpty(anchorUser.avatarUrl)) {
            Glide.with(this).load(anchorUser.avatarUrl).apply(options).into(binding.photoBackground);
        } else {
            // Without an avatar URL, gender "1" gets the male background and any other value the
            // female one. The sex icon below tests "2" instead, so a gender of "0" gives the
            // female background and the male sex icon.
            Glide.with(this)
                .load(anchorUser.gender.equals("1") ? R.mipmap.male_bg : R.mipmap.female_bg)
                .apply(options)
                .into(binding.photoBackground);
        }
        ImageLoader.displayPlain(activity, anchorUser.coverUrl, binding.countryIcon);

        // 昵称
        binding.userNameText.setText(anchorUser.nickname);

        // 性别
        if (anchorUser.gender.equals("2")) {
            binding.sexIcon.setImageResource(R.drawable.female_tv_left_drawable);
        } else {
            binding.sexIcon.setImageResource(R.drawable.male_flag_visitor);
        }
        // 年龄
        ActivityHelper.setTextFromBuilder(new StringBuilder(), anchorUser.age, "", binding.ageSexText);

        // Friends get the message icon, others the greeting icon; INVISIBLE rather than GONE keeps
        // the hidden icon's space in the layout.
        if (anchorUser.isFriend) {
            binding.messageIcon.setVisibility(View.VISIBLE);
            binding.hiIcon.setVisibility(View.INVISIBLE);
        } else {
            binding.messageIcon.setVisibility(View.INVISIBLE);
            binding.hiIcon.setVisibility(View.VISIBLE);
        }
        // Account type "3" offers only audio; every other type offers only video.
        if ("3".equals(anchorUser.accountType)) {
            binding.videoIcon.setVisibility(View.INVISIBLE);
            binding.audioIcon.setVisibility(View.VISIBLE);
        } else {
            binding.videoIcon.setVisibility(View.VISIBLE);
            binding.audioIcon.setVisibility(View.INVISIBLE);
        }

        // The flag is applied before the new lists are set; getVipEvent may later overwrite it
        // with the flag it loads.
        adapter.blurred = info.enabled;
        adapter.notifyDataSetChanged();
        videoAdapter.blurred = info.enabled;
        videoAdapter.notifyDataSetChanged();

        //图片
        adapter.setList(info.lists);
        //视频
        videoAdapter.setList(info.feeds);

        // Runs only with at least three records and shows exactly three, in the order index 1, 0,
        // 2. In the three-column grid this puts record 0 in the middle cell. With fewer records
        // the adapter keeps whatever it already held.
        if (info.records != null && info.records.size() >= 3) {
            tagAdapter.getData().clear();
            tagAdapter.addData(info.records.get(1));
            tagAdapter.addData(info.records.get(0));
            tagAdapter.addData(info.records.get(2));
        }

        // Gifts are capped at eight, two rows of the four-column grid. With eleven items the first
        // eight show plus the more text, and tapping it hides the text and sets all eleven. An
        // empty or null list leaves the adapter and the more text untouched.
        if (info.counts.items != null && info.counts.items.size() != 0) {
            if (info.counts.items.size() > 8) {
                labelAdapter.setList(info.counts.items.subList(0, 8));
                binding.giftMoreText.setVisibility(View.VISIBLE);
            } else {
                labelAdapter.setList(info.counts.items);
                binding.giftMoreText.setVisibility(View.GONE);
            }
            //设置点击事件
            binding.giftMoreText.setOnClickListener(v -> {
                binding.giftMoreText.setVisibility(View.GONE);
                labelAdapter.setList(info.counts.items);
            });
        }
        if (info.summary != null) {
            // A US symbol set fixes the decimal separator to '.', so Float.valueOf can parse the
            // formatted text in any device locale. For example, average 4.26 formats to "4.3" and
            // the bar gets 4.3f.
            DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.US);
            DecimalFormat decimalFormat = new DecimalFormat("#.0", decimalFormatSymbols);
            binding.ratingBar.setRating(Float.valueOf(decimalFormat.format(info.summary.average)));

            ratingAdapter.setList(info.summary.details);
            // The star section hides when the average is zero or below.
            binding.starLayout.setVisibility(info.summary.average > 0 ? View.VISIBLE : View.GONE);
        }

        // The level icon appears only for a positive ownerId and loads its image from ownerEmail,
        // with the same drawable as placeholder and error image.
        if (info.owner != null && info.owner.ownerId > 0) {
            binding.levelIcon.setVisibility(View.VISIBLE);
            ImageLoader.displayInSupportActivity(this, info.owner.ownerEmail, binding.levelIcon,
                    R.drawable.level_icon_place_holder, R.drawable.level_icon_place_holder);
        } else {
            binding.levelIcon.setVisibility(View.GONE);
        }

        // Exactly one of follow and unfollow is visible, matching isFollowing.
        binding.unfollowText.setVisibility(info.info.isFollowing ? View.VISIBLE : View.GONE);
        binding.followText.setVisibility(info.info.isFollowing ? View.GONE : View.VISIBLE);

        ActivityHelper.setTextFromBuilder(new StringBuilder(), info.counts.total, "", binding.giftNumText);

        // Each section shows only when its adapter holds at least one item.
        binding.photoLayout.setVisibility(adapter.getData().size() > 0 ? View.VISIBLE : View.GONE);
        binding.videoLayout.setVisibility(videoAdapter.getData().size() > 0 ? View.VISIBLE : View.GONE);
        binding.rankLayout.setVisibility(tagAdapter.getData().size() > 0 ? View.VISIBLE : View.GONE);
        binding.giftLayout.setVisibility(labelAdapter.getData().size() > 0 ? View.VISIBLE : View.GONE);
    }


    /**
     * Shows loading, then, for a non-empty userId, registers the callback in RequestManager and
     * subscribes to the block request. On success the page posts the id and closes; on failure it
     * stays open with a toast and a logged error.
     */
    public final void blockUser(String userId) {

        showLoading();

        RequestManager requestManager = RequestManager.getInstance();
        String tag = toString();
        RequestManager.TokenCallback callback = new RequestManager.TokenCallback() {
            @Override public void onSuccess(String data) {
                Tools.showToast(R.string.block_suc);
                dismissLoading();
                // The blocked id is posted on EventBus before finish is called.
                EventBus.getDefault().post(new CodedMessage(userId));
                finish();
            }

            @Override public void onError(int code, String message) {
                dismissLoading();
                Tools.showToast(R.string.block_failed);
                Tools.logError("PersonalInfoActivity", "block", 1016, "code: " + code + ", msg: " + message);
            }
        };
        if (!TextUtils.isEmpty(userId)) {
            // register the callback under this page's tag so it can be cleared on destroy
            Object key = new Object();
            // Callbacks are grouped under this activity's toString() tag, the same tag onDestroy
            // passes to clearCallbacks. A fresh Object key keeps each block call's entry distinct,
            // and TokenRequestCallback gets the tag and key to find it. With an empty userId no
            // request is made.
            HashMap<Object, RequestManager.TokenCallback> callbacks = requestManager.tokenCallbacks.get(tag);
            if (callbacks == null) {
                callbacks = new HashMap<>();
                requestManager.tokenCallbacks.put(tag, callbacks);
            }
            callbacks.put(key, callback);
            ((Flowable) VideoApiHolder.INSTANCE.api.blockUser(new BlockRequest(userId)))
                    .subscribe(new TokenRequestCallback(requestManager, tag, key, userId));
        }
    }

    /**
     * Mask taps go to the VIP page and stop there. For a photo tap with blurred true, the viewer
     * gets every item's title and opens at the tapped index: five photos with the third tapped
     * gives five titles starting at 2. With blurred false, only a tap on the first photo opens it,
     * as a one-image list at 0, and other taps do nothing.
     */
    public void onPhotoItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

        if (view.getId() == R.id.ll_mask) {
            VipActivity2.start(activity);
            return;
        }

        if (view.getId() == R.id.iv_photo) {

            ArrayList<String> imageList = new ArrayList<>();
            if (this.adapter.blurred) {
                for (LongIndexedLabel item : this.adapter.getData()) {
                    imageList.add(item.title);
                }
                ImageReviewActivity.start(activity,imageList, position);
            } else {
                if (position == 0) {
                    imageList.add(this.adapter.getData().get(position).title);
                    ImageReviewActivity.start(activity,imageList, position);
                }
            }
        }
    }

    /**
     * Runs on the main thread for each ReportRecord posted on EventBus, which this page joins at
     * the end of onCreate. The user-info load is tagged with toString(), which onDestroy cancels.
     * On success the TimedFlag is applied to both adapters' blurred field and they redraw.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getVipEvent(ReportRecord event) {
        UserInfoManager.getInstance().loadUserInfoFor(toString(), new ResultCallback() {
            @Override public void onSuccess(Object data) {
                    boolean vip = ((TimedFlag) data).flag;
                    if (videoAdapter != null && adapter != null) {
                        videoAdapter.blurred = vip;
                        videoAdapter.notifyDataSetChanged();
                        adapter.blurred = vip;
                        adapter.notifyDataSetChanged();
                    }
            }

            @Override public void onError(int code, String message) {
                Tools.logError("PersonalInfoActivity", "getVipAfterRecharge", 1004, "code: " + code + ", msg: " + message);
            }
        });
    }

    /**
     * Mask taps open the VIP page; a thumbnail tap plays the item's url. Unlike photos, no blurred
     * check happens here.
     */
    public void onVideoItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (view.getId() == R.id.ll_mask) {
            VipActivity2.start(activity);
            return;
        }

        if (view.getId() == R.id.iv_img) {
            VideoActivity.start(activity, videoAdapter.getData().get(position).url);
        }
    }

    /**
     * Leaves the retry layout as the only visible state; its click listener from onCreate calls
     * loadData again.
     */
    @Override public void showLoadError(int code, String message) {
        PersonalInformationBinding binding = (PersonalInformationBinding) this.binding;

        binding.progressBar.setVisibility(View.GONE);
        binding.networkBinding.retryLayout.setVisibility(View.VISIBLE);
        binding.contentScroll.setVisibility(View.GONE);
    }

    /**
     * Shows progress and hides content before asking the presenter. The retry layout stays as it
     * was until showUserInfo hides it or showLoadError shows it again.
     */
    public final void loadData() {
        PersonalInformationBinding binding = (PersonalInformationBinding) this.binding;
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.contentScroll.setVisibility(View.GONE);
        presenter.load(userId);
    }

    @Override public void onClick(View v) {
        PersonalInformationBinding binding = (PersonalInformationBinding) this.binding;
        // The more button toggles the menu in reportLayout; every other action below hides it.
        if (v == binding.moreIcon) {
            if (binding.reportLayout.getVisibility() == View.VISIBLE) {
                binding.reportLayout.setVisibility(View.GONE);
            } else {
                binding.reportLayout.setVisibility(View.VISIBLE);
            }
        } else if (v == binding.reportText) {
            //举报
            ReportActivity.start(activity, userId, 1);
            binding.reportLayout.setVisibility(View.GONE);
        } else if (v == binding.blockText) {
            //拉黑
            baseDialog.showAtBottom(getWindow().getDecorView(), false);
            binding.reportLayout.setVisibility(View.GONE);
        } else if (v == binding.audioIcon) {

            binding.reportLayout.setVisibility(View.GONE);
            // Calls check permission first. fetchMember gets chatUserId and the call type, and
            // AllowCallCallback receives the same type string: "voiceChat" here, "videoChat" in
            // the next branch.
            String targetId = anchorUser.chatUserId;
            showLoading();
            RequestManager.getInstance().fetchMember(toString(), targetId, "voiceChat", new AllowCallCallback(this, "voiceChat"));
        } else if (v == binding.videoIcon) {

            binding.reportLayout.setVisibility(View.GONE);
            String targetId = anchorUser.chatUserId;
            showLoading();
            RequestManager.getInstance().fetchMember(toString(), targetId, "videoChat", new AllowCallCallback(this, "videoChat"));
        } else if (v == binding.hiIcon){
            binding.reportLayout.setVisibility(View.GONE);
            // The greeting uses the page's userId, not chatUserId as the calls do.
            String targetId = userId;
            showLoading();
            RequestManager.getInstance().requestDetail(toString(), targetId, new SayHiCallback(this, targetId));
        } else if (v == binding.messageIcon){
            binding.reportLayout.setVisibility(View.GONE);
            // Passes the whole loaded user to the chat page.
            TalkActivity.start(activity,anchorUser);
        } else if (v == binding.backUpIcon){
            finish();
        } else if (v == binding.followText){
            binding.reportLayout.setVisibility(View.GONE);
            LongArticle anchor = this.anchorUser;
            if (anchor == null) {
                Tools.logError("PersonalInfoActivity", "follow", 1015, "follow: anchorUserBean null");
                return;
            }
            // Follow is a POST and unfollow a GET on followUserId, each tagged with toString() so
            // TaggedRequester.cancel in onDestroy covers it.
            showLoading();
            TaggedRequester.getInstance().requestPost(toString(), anchor.followUserId,
                    new FollowCallback(this));

        } else if (v == binding.unfollowText){
            binding.reportLayout.setVisibility(View.GONE);
            LongArticle anchor = this.anchorUser;
            if (anchor == null) {
                Tools.logError("PersonalInfoActivity", "unfollow", 1014, "unfollow: anchorUserBean null");
                return;
            }
            showLoading();
            TaggedRequester.getInstance().requestGet(toString(), anchor.followUserId,
                    new UnfollowCallback(this));
        }

    }

    /**
     * Setup order matters. userId and presenter are set and every adapter is built before loadData
     * runs at the end, since showUserInfo writes to all of them; EventBus registration comes last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PersonalInformationBinding binding = (PersonalInformationBinding) this.binding;

        activity= this;

        userId = getIntent().getStringExtra("intent_key_user_id");
        presenter = new ReviewPresenterImpl(this);

        binding.moreIcon.setOnClickListener(this);
        binding.reportText.setOnClickListener(this);
        binding.blockText.setOnClickListener(this);
        binding.audioIcon.setOnClickListener(this);
        binding.videoIcon.setOnClickListener(this);
        binding.messageIcon.setOnClickListener(this);
        binding.hiIcon.setOnClickListener(this);
        binding.backUpIcon.setOnClickListener(this);
        binding.unfollowText.setOnClickListener(this);
        binding.followText.setOnClickListener(this);

        // Any touch on the scroll view hides the more menu. Returning false leaves the touch
        // unconsumed, so scrolling still works.
        binding.contentScroll.setOnTouchListener((v, event) -> {
            if (binding.reportLayout.getVisibility() != View.GONE) {
                binding.reportLayout.setVisibility(View.GONE);
            }
            return false;
        });

        // 词条
        ratingAdapter = new PersonTagAdapter();
        binding.flagList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        binding.flagList.setAdapter(ratingAdapter);

        // 照片
        adapter = new PersonalPhotoAdapter(this);
        binding.photoList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        // The 9 dp gap is converted to pixels for the current screen density.
        binding.photoList.addItemDecoration(new SpacingDecoration(AppInfo.dpToPx(activity, 9.0F)));
        binding.photoList.setAdapter(adapter);
        // Only these child ids are routed to onPhotoItemClick, which checks the same two ids.
        adapter.addChildClickViewIds(R.id.ll_mask, R.id.iv_photo);
        adapter.setOnItemChildClickListener(this::onPhotoItemClick);

        // 视频
        videoAdapter = new PersonalVideoAdapter(this);
        binding.videoList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        binding.videoList.addItemDecoration(new SpacingDecoration(AppInfo.dpToPx(activity, 9.0F)));
        binding.videoList.setAdapter(videoAdapter);
        videoAdapter.addChildClickViewIds(R.id.ll_mask, R.id.iv_img);
        videoAdapter.setOnItemChildClickListener(this::onVideoItemClick);

        tagAdapter = new PersonalRankAdapter(this);
        // Three columns fit the three records showUserInfo places here.
        binding.intimacyRankingList.setLayoutManager(new GridLayoutManager(activity, 3));
        binding.intimacyRankingList.setAdapter(tagAdapter);

        labelAdapter = new PersonalGiftAdapter(this);
        // Four columns, so the eight-gift cap fills two rows.
        binding.giftsList.setLayoutManager(new GridLayoutManager(activity, 4));
        binding.giftsList.setAdapter(labelAdapter);

        binding.networkBinding.retryLayout.setOnClickListener(v -> loadData());

        // The dialog's cancel only dismisses; confirm dismisses first, then blocks the userId
        // field.
        baseDialog = new BottomPopup(activity, R.layout.base_dialog, (contentView, window) -> {
            ConfirmDialogBinding dialogBinding = ConfirmDialogBinding.bind(contentView);
            dialogBinding.cancelText.setOnClickListener(v -> window.dismiss());
            dialogBinding.confirmText.setOnClickListener(v -> {
                window.dismiss();
                blockUser(userId);
            });
        });

        presenter2 = new PurchasePopups(this);
        loadData();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {

        View v = getCurrentFocus();
        if (v != null) v.clearFocus();

        // Each helper is cleared or cancelled under the same toString() tag the requests used, and
        // EventBus is unregistered, all before super.onDestroy.
        RequestManager.getInstance().clearCallbacks(toString());
        TaggedRequester.getInstance().cancel(toString());
        EventBus.getDefault().unregister(this);
        UserInfoManager.getInstance().cancel(toString());
        super.onDestroy();
    }
}
