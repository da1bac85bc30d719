/*
 * Profile screen for the user whose id arrives in the launch intent. onCreate wires one click
 * listener, four list adapters, a block confirmation popup and a tip dialog. loadData then asks a
 * ListPresenterImpl, built with this activity as its ListView, for the profile, and showList
 * renders it or showError offers a reload. userInfo, set in showList, is read later by the call,
 * hi and message actions and by CallCallback and HiCallback. The screen stays registered on the
 * default EventBus from the end of onCreate until onDestroy; it refreshes cover state on VipEvent
 * and posts UserEvent after a block.
 */
package app.personal.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.selbetor.blinkchat.ui.TalkActivity;

import h.b.a.a.f_2.AppUtils;

import app.callback.ResultCallback;
import app.decoration.SpacingDecoration;
import app.dialog.TipDialog;
import app.event.UserEvent;
import app.event.VipEvent;
import app.imageload.ImageLoader;
import app.model.response.LongArticle;
import app.model.response.LongIndexedLabel;
import app.model.response.Page;
import app.model.response.TimedFlag;
import app.mvp.presenter.BaseMvpActivity;
import app.pay.ui.VipActivity2;
import app.personal.item.PersonalGiftAdapter;
import app.personal.item.PersonalPhotoAdapter;
import app.personal.item.PersonalRankAdapter;
import app.personal.item.PersonalVideoAdapter;
import app.personal.list.ListPresenter;
import app.personal.list.ListPresenterImpl;
import app.personal.list.ListView;
import app.popup.BottomPopup;
import app.session.AppInfo;
import app.session.RequestManager;
import app.session.UserInfoManager;
import app.ui.binding.ConfirmDialogBinding;
import app.ui.binding.PersonalInformationBinding;
import app.ui.report.ReportActivity2;
import app.ui.report.VideoActivity2;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人信息
 */
public class PersonalInfoActivity2 extends BaseMvpActivity implements ListView, View.OnClickListener {

    /**
     * Set to this in onCreate and used as the Context for launches, adapters and dialogs.
     */
    public Activity activity;

    /**
     * Overwritten from the intent extra in onCreate and used for loading, reporting, greeting and
     * blocking.
     */
    public String userId = "";
    /**
     * Null until showList runs; the call and message actions and both callbacks read it.
     */
    public LongArticle userInfo;
    public BottomPopup confirmDialog;
    /**
     * Shown by HiCallback with argument 1 when the greeting fails with code 14.
     */
    public TipDialog presenter6;
    /**
     * Gives a placeholder while loading and a separate image on error, and is applied to both
     * background loads in showList.
     */
    public final RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.personal_bg_placeholder)
            .error(R.mipmap.personal_bg_error_placeholder);

    /**
     * Only the user id is passed; the rest of the profile is fetched after start.
     */
    public static void launch(Context context, String userId) {
        Intent intent = new Intent(context, PersonalInfoActivity2.class);
        intent.putExtra("intent_key_user_id", userId);
        context.startActivity(intent);
    }

    /**
     * Static accessor used by HiCallback to reach the inflated binding.
     */
    public static ViewBinding getBinding(PersonalInfoActivity2 activity) {
        return activity.viewBinding;
    }

    @Override
    public ViewBinding createBinding() {
        return PersonalInformationBinding.inflate(getLayoutInflater());
    }

    public PersonalPhotoAdapter photoAdapter;
    public PersonalVideoAdapter vipAdapter;
    public PersonalRankAdapter giftAdapter;
    public PersonalGiftAdapter tagAdapter;

    /**
     * Renders a loaded profile. It swaps the progress bar and reload button for the content, then
     * fills the header and the four lists. Each section is hidden when its adapter's a_4 is empty.
     */
    @Override
    public void showList(Page Page) {
        ((PersonalInformationBinding) viewBinding).moreIcon.setVisibility(View.VISIBLE);
        ((PersonalInformationBinding) viewBinding).progressBar.setVisibility(View.GONE);
        ((PersonalInformationBinding) viewBinding).networkBinding.reloadButton.setVisibility(View.GONE);
        ((PersonalInformationBinding) viewBinding).contentScroll.setVisibility(View.VISIBLE);
        userInfo = Page.info;
        // An empty or null backgroundUrl falls back to a bundled image chosen by gender: "1" gives
        // male_bg and any other value gives female_bg.
        if (!TextUtils.isEmpty(userInfo.backgroundUrl)) {
            Glide.with(this).load(userInfo.backgroundUrl).apply(requestOptions)
                    .into(((PersonalInformationBinding) viewBinding).photoBackground);
        } else {
            Glide.with(this).load(userInfo.gender.equals("1") ? R.mipmap.male_bg : R.mipmap.female_bg)
                    .apply(requestOptions)
                    .into(((PersonalInformationBinding) viewBinding).photoBackground);
        }
        ImageLoader.displayPlain(activity, userInfo.countryIcon, ((PersonalInformationBinding) viewBinding).countryIcon);
        ((PersonalInformationBinding) viewBinding).userNameText.setText(userInfo.nickname);
        // Gender "2" selects the female icon; every other value selects the male icon.
        if (userInfo.gender.equals("2")) {
            ((PersonalInformationBinding) viewBinding).sexIcon.setImageResource(R.drawable.female_tv_left_drawable);
        } else {
            ((PersonalInformationBinding) viewBinding).sexIcon.setImageResource(R.drawable.male_flag_visitor);
        }
        ((PersonalInformationBinding) viewBinding).ageSexText.setText(userInfo.age + "");
        // Users already greeted get the message icon, others get the hi icon; INVISIBLE keeps the
        // hidden icon's space in the layout.
        if (userInfo.greeted) {
            ((PersonalInformationBinding) viewBinding).messageIcon.setVisibility(View.VISIBLE);
            ((PersonalInformationBinding) viewBinding).hiIcon.setVisibility(View.INVISIBLE);
        } else {
            ((PersonalInformationBinding) viewBinding).messageIcon.setVisibility(View.INVISIBLE);
            ((PersonalInformationBinding) viewBinding).hiIcon.setVisibility(View.VISIBLE);
        }
        // callMode "3" shows only the audio call icon; any other value, including null, shows only
        // the video icon.
        if ("3".equals(userInfo.callMode)) {
            ((PersonalInformationBinding) viewBinding).videoIcon.setVisibility(View.INVISIBLE);
            ((PersonalInformationBinding) viewBinding).audioIcon.setVisibility(View.VISIBLE);
        } else {
            ((PersonalInformationBinding) viewBinding).videoIcon.setVisibility(View.VISIBLE);
            ((PersonalInformationBinding) viewBinding).audioIcon.setVisibility(View.INVISIBLE);
        }
        // hideCover comes from Page.enabled and is set before the y calls; onPhotoItemClick also
        // reads it to decide how many photos may be previewed.
        photoAdapter.hideCover = Page.enabled;
        photoAdapter.notifyDataSetChanged();
        vipAdapter.hideCover = Page.enabled;
        vipAdapter.notifyDataSetChanged();
        photoAdapter.y(Page.lists);
        vipAdapter.y(Page.feeds);
        // 按下标 1、0、2 的顺序加入前三名
        if (Page.records != null && Page.records.size() >= 3) {
            // With fewer than three records, or none, the rank adapter is left unchanged.
            giftAdapter.a_4.clear();
            giftAdapter.b(Page.records.get(1));
            giftAdapter.b(Page.records.get(0));
            giftAdapter.b(Page.records.get(2));
        }
        // Null or empty gift counts leave the gift adapter unchanged, and no expand listener is
        // set.
        if (Page.counts.count != null && Page.counts.count.size() != 0) {
            // More than 8 gifts passes the first 8 to tagAdapter.y and shows the more label. For
            // example, 12 gifts pass 8, and tapping more hides the label and passes all 12.
            if (Page.counts.count.size() > 8) {
                tagAdapter.y(Page.counts.count.subList(0, 8));
                ((PersonalInformationBinding) viewBinding).giftMoreText.setVisibility(View.VISIBLE);
            } else {
                tagAdapter.y(Page.counts.count);
                ((PersonalInformationBinding) viewBinding).giftMoreText.setVisibility(View.GONE);
            }
            ((PersonalInformationBinding) viewBinding).giftMoreText.setOnClickListener((v) -> {
                ((PersonalInformationBinding) viewBinding).giftMoreText.setVisibility(View.GONE);
                tagAdapter.y(Page.counts.count);
            });
        }
        ((PersonalInformationBinding) viewBinding).giftNumText.setText(Page.counts.total + "");
        ((PersonalInformationBinding) viewBinding).photoLayout.setVisibility(photoAdapter.a_4.size() > 0 ? View.VISIBLE : View.GONE);
        ((PersonalInformationBinding) viewBinding).videoLayout.setVisibility(vipAdapter.a_4.size() > 0 ? View.VISIBLE : View.GONE);
        ((PersonalInformationBinding) viewBinding).rankLayout.setVisibility(giftAdapter.a_4.size() > 0 ? View.VISIBLE : View.GONE);
        ((PersonalInformationBinding) viewBinding).giftLayout.setVisibility(tagAdapter.a_4.size() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * A load failure hides the progress bar and content and shows the reload button, whose
     * listener calls loadData again.
     */
    @Override
    public void showError(int code, String error) {
        ((PersonalInformationBinding) viewBinding).progressBar.setVisibility(View.GONE);
        ((PersonalInformationBinding) viewBinding).networkBinding.reloadButton.setVisibility(View.VISIBLE);
        ((PersonalInformationBinding) viewBinding).contentScroll.setVisibility(View.GONE);
    }

    /**
     * Shows progress, hides the content and asks the presenter for this user's profile; presenter
     * is cast to ListPresenter, so onCreate must assign it first.
     */
    public final void loadData() {
        ((PersonalInformationBinding) viewBinding).progressBar.setVisibility(View.VISIBLE);
        ((PersonalInformationBinding) viewBinding).contentScroll.setVisibility(View.GONE);
        ((ListPresenter) presenter).loadPersonalList(userId);
    }

    /**
     * Single listener for the eight views registered in onCreate, matched by identity against the
     * binding's views.
     */
    @Override
    public void onClick(View v) {
        // moreIcon only reveals the report menu; the report and block entries hide it again after
        // acting.
        if (v == ((PersonalInformationBinding) viewBinding).moreIcon) {
            ((PersonalInformationBinding) viewBinding).reportLayout.setVisibility(View.VISIBLE);
        } else if (v == ((PersonalInformationBinding) viewBinding).reportText) {
            ReportActivity2.start(activity, userId, 1);
            ((PersonalInformationBinding) viewBinding).reportLayout.setVisibility(View.GONE);
        } else if (v == ((PersonalInformationBinding) viewBinding).blockText) {
            // Blocking is not immediate, because only the popup's confirm button calls blockUser.
            confirmDialog.showAtBottom(getWindow().getDecorView(), false);
            ((PersonalInformationBinding) viewBinding).reportLayout.setVisibility(View.GONE);
        } else if (v == ((PersonalInformationBinding) viewBinding).audioIcon) {
            // Both call icons read userInfo, so they rely on showList having run. They show
            // loading and query with the call type, and CallCallback gets the same string so it
            // starts the matching call.
            String accountId = userInfo.accountId;
            showLoading();
            RequestManager.getInstance().queryMember(accountId, "voiceChat", new CallCallback(this, "voiceChat"));
        } else if (v == ((PersonalInformationBinding) viewBinding).videoIcon) {
            String accountId = userInfo.accountId;
            showLoading();
            RequestManager.getInstance().queryMember(accountId, "videoChat", new CallCallback(this, "videoChat"));
        } else if (v == ((PersonalInformationBinding) viewBinding).hiIcon) {
            // Greeting shows loading and passes the target id to fetchDetail and to HiCallback,
            // which posts it in SayHiEvent.
            String targetUserId = userId;
            showLoading();
            RequestManager.getInstance().fetchDetail(targetUserId, new HiCallback(this, targetUserId));
        } else if (v == ((PersonalInformationBinding) viewBinding).messageIcon) {
            // Opens the chat screen with the loaded profile object.
            TalkActivity.start(activity, userInfo);
        } else if (v == ((PersonalInformationBinding) viewBinding).backUpIcon) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before anything below uses activity as a Context.
        activity = this;
        userId = getIntent().getStringExtra("intent_key_user_id");
        // The presenter must exist before loadData runs at the end of onCreate.
        presenter = new ListPresenterImpl(this);
        ((PersonalInformationBinding) viewBinding).moreIcon.setOnClickListener(this);
        ((PersonalInformationBinding) viewBinding).reportText.setOnClickListener(this);
        ((PersonalInformationBinding) viewBinding).blockText.setOnClickListener(this);
        ((PersonalInformationBinding) viewBinding).audioIcon.setOnClickListener(this);
        ((PersonalInformationBinding) viewBinding).videoIcon.setOnClickListener(this);
        ((PersonalInformationBinding) viewBinding).messageIcon.setOnClickListener(this);
        ((PersonalInformationBinding) viewBinding).hiIcon.setOnClickListener(this);
        ((PersonalInformationBinding) viewBinding).backUpIcon.setOnClickListener(this);
        // Photo and video rows scroll horizontally, with 9dp spacing converted to pixels for this
        // screen.
        photoAdapter = new PersonalPhotoAdapter();
        ((PersonalInformationBinding) viewBinding).photoList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        ((PersonalInformationBinding) viewBinding).photoList.addItemDecoration(new SpacingDecoration(AppInfo.dpToPx(activity, 9.0F)));
        ((PersonalInformationBinding) viewBinding).photoList.setAdapter(photoAdapter);
        // The two view ids passed here are the ones onPhotoItemClick branches on.
        photoAdapter.a(R.id.ll_mask, com.luck.picture.lib.R.id.iv_photo);
        photoAdapter.k = this::onPhotoItemClick;
        vipAdapter = new PersonalVideoAdapter();
        ((PersonalInformationBinding) viewBinding).videoList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        ((PersonalInformationBinding) viewBinding).videoList.addItemDecoration(new SpacingDecoration(AppInfo.dpToPx(activity, 9.0F)));
        ((PersonalInformationBinding) viewBinding).videoList.setAdapter(vipAdapter);
        // R.id.ll_mask and R.id.iv_img match the ids checked in onVipItemClick.
        vipAdapter.a(R.id.ll_mask, R.id.iv_img);
        vipAdapter.k = this::onVipItemClick;
        // Rank items sit in a 3-column grid, and gifts below them in a 4-column grid.
        giftAdapter = new PersonalRankAdapter();
        ((PersonalInformationBinding) viewBinding).intimacyRankingList.setLayoutManager(new GridLayoutManager(activity, 3));
        ((PersonalInformationBinding) viewBinding).intimacyRankingList.setAdapter(giftAdapter);
        tagAdapter = new PersonalGiftAdapter();
        ((PersonalInformationBinding) viewBinding).giftsList.setLayoutManager(new GridLayoutManager(activity, 4));
        ((PersonalInformationBinding) viewBinding).giftsList.setAdapter(tagAdapter);
        ((PersonalInformationBinding) viewBinding).networkBinding.reloadButton.setOnClickListener(v -> {
            loadData();
        });
        // The popup's view is bound to ConfirmDialogBinding. Cancel only dismisses; confirm
        // dismisses and then blocks using the userId field as read at click time.
        confirmDialog = new BottomPopup(activity, R.layout.base_dialog, true, (v, p) -> {
            ConfirmDialogBinding dialogBinding = ConfirmDialogBinding.bind(v);
            dialogBinding.cancelText.setOnClickListener((xy) -> {
                p.dismiss();
            });
            dialogBinding.confirmText.setOnClickListener((xy) -> {
                p.dismiss();
                blockUser(userId);
            });
        });
        // Kept in a field so HiCallback can show it.
        presenter6 = new TipDialog(this);
        // Loading starts before EventBus registration, so a VipEvent posted in between is not
        // received here.
        loadData();
        EventBus.getDefault().register(this);
    }

    //事件
    public void onPhotoItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The mask sends the viewer to VipActivity2; only the photo view opens the preview.
        if (view.getId() == R.id.ll_mask) {
            VipActivity2.start(activity);
        } else if (view.getId() == com.luck.picture.lib.R.id.iv_photo) {
            ArrayList<String> photoImages = new ArrayList<>();
            // With covers hidden, every item's title is collected and the preview opens at the
            // tapped index. For example, tapping index 3 of 5 photos starts on the fourth image of
            // a five-item list.
            if (photoAdapter.hideCover) {
                for (LongIndexedLabel mLongIndexedLabel : photoAdapter.a_4) {
                    photoImages.add(mLongIndexedLabel.title);
                }

                ImagePreviewActivity.start(activity, photoImages, position);
            } else {
                // 未解锁时只能查看第一张
                if (position == 0) {
                    // The single-item list opens at index 0, which equals position here; taps on
                    // other positions do nothing.
                    photoImages.add(photoAdapter.a_4.get(position).title);
                    ImagePreviewActivity.start(activity, photoImages, position);
                }
            }
        }
    }

    /**
     * Mask taps open VipActivity2; image taps play the url of the tapped video item in
     * VideoActivity2.
     */
    public void onVipItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.ll_mask) {
            VipActivity2.start(activity);
        } else if (view.getId() == R.id.iv_img) {
            VideoActivity2.start(activity, vipAdapter.a_4.get(position).url);
        }
    }
    //event


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getVipEvent(VipEvent event) {
        // Runs on the main thread per the subscription. It refetches user info through
        // UserInfoManager, then applies the result's flag as hideCover to both media adapters and
        // redraws them.
        UserInfoManager.getInstance().loadUserInfo(new ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                // The success object is cast to TimedFlag before flag is read.
                TimedFlag timedFlag = (TimedFlag) object;
                boolean isVip = timedFlag.flag;
                if (vipAdapter != null && photoAdapter != null) {
                    vipAdapter.hideCover = isVip;
                    vipAdapter.notifyDataSetChanged();
                    photoAdapter.hideCover = isVip;
                    photoAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(int errorCode, String desc) {
                // Failures are only logged, and the adapters keep their current hideCover.
                AppUtils.logError("PersonalInfoActivity", "getVipAfterRecharge", 1004, desc);
            }
        });
    }


    /**
     * Shows loading and calls requestToken with the user id. On success it shows a toast, posts a
     * UserEvent with that id and code 0, and closes the screen. On error it shows a toast and
     * stays.
     */
    public final void blockUser(String userId) {
        showLoading();
        RequestManager.getInstance().requestToken(userId, new RequestManager.TokenCallback() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                dismissLoading();
                AppUtils.showToast(R.string.block_failed);
            }

            @Override
            public void onSuccess(String tokenStr) {
                AppUtils.showToast(R.string.block_suc);
                dismissLoading();
                EventBus.getDefault().post(new UserEvent(userId));
                finish();
            }
        });
    }


    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so the finished screen receives no further events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
