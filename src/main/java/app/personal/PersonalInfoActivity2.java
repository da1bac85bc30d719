/*
 * Shows one user's profile, chosen by the id in the launch Intent. onCreate sets up click
 * handling, two horizontal lists, two grids, a block-confirmation popup and a ReviewPresenter,
 * then loadData requests the profile. showReviews fills the screen from the returned Page, while
 * showError offers a reload button that calls loadData again. Call, greet and block taps show a
 * loading indicator and go through RequestManager, with CallCallback, HiCallback or an inline
 * TokenCallback dismissing it. The activity registers with p.a.a.c.c() at the end of onCreate and
 * unregisters in onDestroy, and getVipEvent updates the compact flag on the photo and video
 * adapters.
 */
package app.personal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.selbetor.blink.android.R;
import com.selbetor.blinkchat.ui.TalkActivity;

import h.c.a.r.f_2;

import app.callback.ResultCallback;
import app.decoration.SpacingDecoration;
import app.event3.BlockEvent;
import app.event3.VipEvent;
import app.helper.ActivityHelper;
import app.imageload.ImageLoader;
import app.mvp.presenter.BaseMvpActivity;
import app.model.response.Detail;
import app.model.response.LongArticle;
import app.model.response.LongIndexedLabel;
import app.model.response.LongRecord;
import app.model.response.Page;
import app.model.response.TimedFlag;
import app.popup.BottomPopup;
import app.report2.ReportActivity;
import app.report2.ReportVideoActivity;
import app.session.AppInfo;
import app.session.RequestManager;
import app.session.UserInfoManager;
import app.ui.binding.ConfirmDialogBinding;
import app.ui.binding.PersonalInformationBinding;
import app.ui.presenter.PersonalInfoPresenter;
import app.ui.recharge2.VipPayActivity;
import app.ui.review.adapter.GiftAdapter;
import app.ui.review.adapter.PhotoAdapter;
import app.ui.review.adapter.RankAdapter;
import app.ui.review.adapter.VideoAdapter;
import app.ui.review.presenter.IReviewPresenter;
import app.ui.review.presenter.ReviewMvpView;
import app.ui.review.presenter.ReviewPresenter;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class PersonalInfoActivity2 extends BaseMvpActivity implements ReviewMvpView, View.OnClickListener {
    /**
     * Set to this in onCreate and used as the Context for launching other screens and loading
     * images.
     */
    public Activity activity;
    /**
     * Null until showReviews stores page.info; the call and message branches of onClick read it.
     */
    public LongArticle userInfo;
    /**
     * Feeds the four-column giftsList from page.counts.gifts, passing at most 8 until the more
     * text is tapped.
     */
    public GiftAdapter giftAdapter;
    /**
     * Feeds photoList from page.lists; its compact flag decides in onAvatarClick whether every
     * photo or only the first can be opened.
     */
    public PhotoAdapter avatarAdapter;
    /**
     * A VideoAdapter feeding videoList from page.feeds; onPhotoClick handles taps on its items.
     */
    public VideoAdapter photoAdapter;
    /**
     * Feeds the three-column intimacyRankingList from page.records.
     */
    public RankAdapter tagAdapter;

    /**
     * HiCallback calls show(1) on it when a greeting fails with code 14.
     */
    public PersonalInfoPresenter presenter9;

    /**
     * Block confirmation popup, built in onCreate and shown from the blockText branch of onClick.
     */
    public BottomPopup dialog;

    /**
     * onCreate reads the extra through the same literal text rather than this constant, so both
     * must change together.
     */
    private static final String INTENT_KEY_USER_ID = "intent_key_user_id";

    /**
     * Replaced in onCreate by the Intent extra, which is null if the extra is absent.
     */
    public String userId = "";

    /**
     * Built once from the normal and error background placeholders and applied in both branches
     * that load photoBackground.
     */
    public final f_2 placeholderOptions = ((f_2)
            ActivityHelper.withPlaceholder(R.mipmap.personal_bg_placeholder))
            .g(R.mipmap.personal_bg_error_placeholder);


    @Override
    public f.b0.a createBinding() {
        return PersonalInformationBinding.inflate(getLayoutInflater());
    }

    /**
     * Receives the loaded Page: reveals the content and more icon, hides progress and reload,
     * keeps page.info as userInfo, then fills the header, the action icons and all four lists.
     */
    @Override
    public void showReviews(Page page) {
        ((PersonalInformationBinding) this.binding).moreIcon.setVisibility(View.VISIBLE);
        ((PersonalInformationBinding) this.binding).progressBar.setVisibility(View.GONE);
        ((PersonalInformationBinding) this.binding).networkBinding.reloadButton.setVisibility(View.GONE);
        ((PersonalInformationBinding) this.binding).contentScroll.setVisibility(View.VISIBLE);
        LongArticle longArticle = page.info;
        this.userInfo = longArticle;

        // TextUtils.isEmpty treats null and "" alike, so either one falls back to a gender-based
        // background.
        if (!TextUtils.isEmpty(this.userInfo.cover)) {
            h.c.a.b.h(this)
                    .p(this.userInfo.cover)
                    .a(this.placeholderOptions)
                    .H(((PersonalInformationBinding) this.binding).photoBackground);
        } else {
            // Gender "1" picks male_bg; every other value picks female_bg.
            h.c.a.b.h(this)
                    .o(this.userInfo.gender.equals("1") ?
                            R.mipmap.male_bg : R.mipmap.female_bg)
                    .a(this.placeholderOptions)
                    .H(((PersonalInformationBinding) this.binding).photoBackground);
        }
        ImageLoader.displayPlain(this.activity, this.userInfo.countryFlag,
                ((PersonalInformationBinding) this.binding).countryIcon);
        ((PersonalInformationBinding) this.binding).userNameText.setText(this.userInfo.nickname);
        // Here only gender "2" picks the female icon; every other value picks the male one.
        if (this.userInfo.gender.equals("2")) {
            ((PersonalInformationBinding) this.binding).sexIcon.setImageResource(R.drawable.female_tv_left_drawable);
        } else {
            ((PersonalInformationBinding) this.binding).sexIcon.setImageResource(R.drawable.male_flag_visitor);
        }
        TextView textView = ((PersonalInformationBinding) this.binding).ageSexText;
        StringBuilder sb = new StringBuilder();
        ActivityHelper.appendAndSetText(sb, this.userInfo.age, "", textView);
        // A greeted user gets the message icon and an invisible but space-keeping hi icon, the
        // same state HiCallback sets after a successful greeting.
        if (this.userInfo.greeted) {
            ((PersonalInformationBinding) this.binding).messageIcon.setVisibility(View.VISIBLE);
            ((PersonalInformationBinding) this.binding).hiIcon.setVisibility(View.INVISIBLE);
        } else {
            ((PersonalInformationBinding) this.binding).messageIcon.setVisibility(View.INVISIBLE);
            ((PersonalInformationBinding) this.binding).hiIcon.setVisibility(View.VISIBLE);
        }
        // Only callType "3" offers the audio call; any other value, null included, offers video,
        // and the literal-first equals avoids dereferencing a null.
        if ("3".equals(this.userInfo.callType)) {
            ((PersonalInformationBinding) this.binding).videoIcon.setVisibility(View.INVISIBLE);
            ((PersonalInformationBinding) this.binding).audioIcon.setVisibility(View.VISIBLE);
        } else {
            ((PersonalInformationBinding) this.binding).videoIcon.setVisibility(View.VISIBLE);
            ((PersonalInformationBinding) this.binding).audioIcon.setVisibility(View.INVISIBLE);
        }
        // Both adapters take page.enabled as compact before their lists arrive; getVipEvent later
        // rewrites the same flag.
        this.avatarAdapter.compact = page.enabled;
        this.avatarAdapter.notifyDataSetChanged();
        this.photoAdapter.compact = page.enabled;
        this.photoAdapter.notifyDataSetChanged();
        this.avatarAdapter.y(page.lists);
        this.photoAdapter.y(page.feeds);
        List<LongRecord> list = page.records;
        // With three or more records, a_4 is cleared and records 1, 0 and 2 go to b in that order,
        // while later records are dropped. With fewer, tagAdapter keeps its earlier contents.
        if (list != null && list.size() >= 3) {
            this.tagAdapter.a_4.clear();
            this.tagAdapter.b(list.get(1));
            this.tagAdapter.b(list.get(0));
            this.tagAdapter.b(list.get(2));
        }
        // page.counts is read without a null check, so the Page must carry it.
        List<Detail> list2 = page.counts.gifts;
        // A null or empty gift list leaves giftAdapter and the more text untouched. Example: 12
        // gifts pass the first 8 to y with the more text visible; tapping it hides the text and
        // passes all 12.
        if (list2 != null && list2.size() != 0) {
            if (page.counts.gifts.size() > 8) {
                this.giftAdapter.y(page.counts.gifts.subList(0, 8));
                ((PersonalInformationBinding) this.binding).giftMoreText.setVisibility(View.VISIBLE);
            } else {
                this.giftAdapter.y(page.counts.gifts);
                ((PersonalInformationBinding) this.binding).giftMoreText.setVisibility(View.GONE);
            }
            ((PersonalInformationBinding) this.binding).giftMoreText.setOnClickListener(
                    view -> {
                        ((PersonalInformationBinding) this.binding).giftMoreText.setVisibility(View.GONE);
                        this.giftAdapter.y(page.counts.gifts);
                    });
        }
        TextView textView2 = ((PersonalInformationBinding) this.binding).giftNumText;
        StringBuilder sb2 = new StringBuilder();
        // After this call, each section's visibility follows one list's size, and an empty list
        // hides its section. photoLayout follows avatarAdapter, videoLayout follows photoAdapter,
        // rankLayout follows tagAdapter and giftLayout follows giftAdapter.
        ActivityHelper.appendAndSetText(sb2, page.counts.total, "", textView2);
        ((PersonalInformationBinding) this.binding).photoLayout.setVisibility(this.avatarAdapter.a_4.size() > 0 ? View.VISIBLE : View.GONE);
        ((PersonalInformationBinding) this.binding).videoLayout.setVisibility(this.photoAdapter.a_4.size() > 0 ? View.VISIBLE : View.GONE);
        ((PersonalInformationBinding) this.binding).rankLayout.setVisibility(this.tagAdapter.a_4.size() > 0 ? View.VISIBLE : View.GONE);
        ((PersonalInformationBinding) this.binding).giftLayout.setVisibility(this.giftAdapter.a_4.size() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Tapping ll_mask opens VipPayActivity. Tapping iv_photo with compact set opens every photo
     * title in ImageBrowserActivity at the tapped index; with compact clear only index 0 opens, as
     * a one-image list, so a tap on index 2 does nothing.
     */
    public void onAvatarClick(h.d.a.c.a.d baseQuickAdapter, View view, int i) {
        if (view.getId() == R.id.ll_mask) {
            VipPayActivity.start(this.activity);
        } else if (view.getId() == com.luck.picture.lib.R.id.iv_photo) {
            ArrayList<String> arrayList = new ArrayList<>();
            PhotoAdapter photoAdapter = this.avatarAdapter;
            if (photoAdapter.compact) {
                Iterator<LongIndexedLabel> it = photoAdapter.a_4.iterator();
                while (it.hasNext()) {
                    arrayList.add(it.next().title);
                }
                ImageBrowserActivity.start(this.activity, arrayList, i);
            } else if (i == 0) {
                arrayList.add(this.avatarAdapter.a_4.get(i).title);
                ImageBrowserActivity.start(this.activity, arrayList, i);
            }
        }
    }

    /**
     * ll_mask opens VipPayActivity; iv_img passes the tapped item's title to ReportVideoActivity.
     */
    public void onPhotoClick(h.d.a.c.a.d baseQuickAdapter, View view, int i) {
        if (view.getId() == R.id.ll_mask) {
            VipPayActivity.start(this.activity);
        } else if (view.getId() == R.id.iv_img) {
            ReportVideoActivity.start(this.activity, this.photoAdapter.a_4.get(i).title);
        }
    }

    /**
     * Invoked for a VipEvent; reloads user info and copies TimedFlag.flag into compact on both
     * adapters, then redraws them.
     */
    @p.a.a.j_2(threadMode = ThreadMode.MAIN)
    public void getVipEvent(VipEvent vipEvent) {
        UserInfoManager.getInstance().loadUserInfo(
                new ResultCallback<TimedFlag>() {
                    @Override
                    public void onSuccess(TimedFlag timedFlag) {
                        final PersonalInfoActivity2 personalInfoActivity = PersonalInfoActivity2.this;
                        final boolean z = timedFlag.flag;
                        VideoAdapter photoAdapter = personalInfoActivity.photoAdapter;
                        // Skips the update if either adapter is missing.
                        if (photoAdapter != null && personalInfoActivity.avatarAdapter != null) {
                            photoAdapter.compact = z;
                            photoAdapter.notifyDataSetChanged();
                            PhotoAdapter photoAdapter2 = personalInfoActivity.avatarAdapter;
                            photoAdapter2.compact = z;
                            photoAdapter2.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(int i, String str) {
                        // A failed reload only logs, under code 1004, and the adapters keep their
                        // current flag.
                        AppUtils.Helper.logError("PersonalInfoActivity", "getVipAfterRecharge", 1004, str);
                    }
                });
    }

    /**
     * Leaves the reload button as the way forward; its listener calls loadData.
     */
    @Override
    public void showError(int i, String str) {
        ((PersonalInformationBinding) this.binding).progressBar.setVisibility(View.GONE);
        ((PersonalInformationBinding) this.binding).networkBinding.reloadButton.setVisibility(View.VISIBLE);
        ((PersonalInformationBinding) this.binding).contentScroll.setVisibility(View.GONE);
    }

    /**
     * Hides the content and shows progress until showReviews or showError answers; only
     * showReviews hides the reload button again.
     */
    public final void loadData() {
        ((PersonalInformationBinding) this.binding).progressBar.setVisibility(View.VISIBLE);
        ((PersonalInformationBinding) this.binding).contentScroll.setVisibility(View.GONE);
        ((IReviewPresenter) this.presenter).requestReviews(this.userId);
    }


    @Override
    public void onClick(View view) {
        // moreIcon opens the reportLayout menu, and choosing report or block closes it again.
        if (view == ((PersonalInformationBinding) this.binding).moreIcon) {
            ((PersonalInformationBinding) this.binding).reportLayout.setVisibility(View.VISIBLE);
        } else if (view == ((PersonalInformationBinding) this.binding).reportText) {
            // Report type 1 is sent with the viewed user's id.
            ReportActivity.start(this.activity, this.userId, 1);
            ((PersonalInformationBinding) this.binding).reportLayout.setVisibility(View.GONE);
        } else if (view == ((PersonalInformationBinding) this.binding).blockText) {
            // Blocking waits for the popup's confirm button, which calls blockUser.
            this.dialog.showAtBottom(getWindow().getDecorView(), false);
            ((PersonalInformationBinding) this.binding).reportLayout.setVisibility(View.GONE);
        } else if (view == ((PersonalInformationBinding) this.binding).audioIcon) {
            // userInfo.account identifies the callee, and the same kind string goes to queryMember
            // and to CallCallback, which compares it with "voiceChat" or "videoChat".
            String str = userInfo.account;
            showLoading();
            RequestManager.getInstance().queryMember(str, "voiceChat",
                    new CallCallback(this, "voiceChat"));
        } else if (view == ((PersonalInformationBinding) this.binding).videoIcon) {
            String str2 = userInfo.account;
            showLoading();
            RequestManager.getInstance().queryMember(str2, "videoChat",
                    new CallCallback(this, "videoChat"));
        } else if (view == ((PersonalInformationBinding) this.binding).hiIcon) {
            String str3 = userId;
            showLoading();
            // The greeting targets userId from the Intent rather than userInfo.account, and
            // HiCallback hides hiIcon on success.
            RequestManager.getInstance().fetchDetail(str3, new HiCallback(this, str3));
        } else if (view == ((PersonalInformationBinding) this.binding).messageIcon) {
            // Opens the chat screen for the loaded userInfo.
            TalkActivity.start(activity, userInfo);
        } else if (view == ((PersonalInformationBinding) this.binding).backUpIcon) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // activity and userId must be set before loadData, which sends userId, and presenter must
        // exist because loadData casts it to IReviewPresenter.
        super.onCreate(bundle);
        this.activity = this;
        this.userId = getIntent().getStringExtra("intent_key_user_id");
        this.presenter = new ReviewPresenter(this);
        ((PersonalInformationBinding) this.binding).moreIcon.setOnClickListener(this);
        ((PersonalInformationBinding) this.binding).reportText.setOnClickListener(this);
        ((PersonalInformationBinding) this.binding).blockText.setOnClickListener(this);
        ((PersonalInformationBinding) this.binding).audioIcon.setOnClickListener(this);
        ((PersonalInformationBinding) this.binding).videoIcon.setOnClickListener(this);
        ((PersonalInformationBinding) this.binding).messageIcon.setOnClickListener(
                this);
        ((PersonalInformationBinding) this.binding).hiIcon.setOnClickListener(this);
        ((PersonalInformationBinding) this.binding).backUpIcon.setOnClickListener(this);
        // The photo and video lists each scroll horizontally with 9dp item spacing converted to
        // pixels.
        this.avatarAdapter = new PhotoAdapter();
        ((PersonalInformationBinding) this.binding).photoList.setLayoutManager(
                new LinearLayoutManager(this.activity, LinearLayoutManager.HORIZONTAL, false));
        ((PersonalInformationBinding) this.binding).photoList.addItemDecoration(
                new SpacingDecoration(AppInfo.dpToPx(this.activity, 9.0f)));
        ((PersonalInformationBinding) this.binding).photoList.setAdapter(this.avatarAdapter);
        // These ids are the ones onAvatarClick branches on.
        this.avatarAdapter.a(R.id.ll_mask, com.luck.picture.lib.R.id.iv_photo);
        this.avatarAdapter.k =
                (baseQuickAdapter, view, i) -> onAvatarClick(baseQuickAdapter, view, i);
        this.photoAdapter = new VideoAdapter();
        ((PersonalInformationBinding) this.binding).videoList.setLayoutManager(
                new LinearLayoutManager(this.activity, LinearLayoutManager.HORIZONTAL, false));
        ((PersonalInformationBinding) this.binding).videoList.addItemDecoration(
                new SpacingDecoration(AppInfo.dpToPx(this.activity, 9.0f)));
        ((PersonalInformationBinding) this.binding).videoList.setAdapter(this.photoAdapter);
        // These ids are the ones onPhotoClick branches on.
        this.photoAdapter.a(R.id.ll_mask, R.id.iv_img);
        this.photoAdapter.k =
                (baseQuickAdapter, view, i) -> onPhotoClick(baseQuickAdapter, view, i);
        this.tagAdapter = new RankAdapter();
        ((PersonalInformationBinding) this.binding).intimacyRankingList.setLayoutManager(
                new GridLayoutManager(this.activity, 3));
        ((PersonalInformationBinding) this.binding).intimacyRankingList.setAdapter(
                this.tagAdapter);
        this.giftAdapter = new GiftAdapter();
        ((PersonalInformationBinding) this.binding).giftsList.setLayoutManager(
                new GridLayoutManager(this.activity, 4));
        ((PersonalInformationBinding) this.binding).giftsList.setAdapter(this.giftAdapter);
        ((PersonalInformationBinding) this.binding).networkBinding.reloadButton.setOnClickListener(
                view -> loadData());
        // The popup binds base_dialog as ConfirmDialogBinding: cancel only dismisses, while
        // confirm dismisses and then blocks, reading this.userId at tap time.
        this.dialog = new BottomPopup(this.activity, R.layout.base_dialog, true,
                        (view, window) -> {
                            ConfirmDialogBinding dialogBinding = ConfirmDialogBinding.bind(view);
                            dialogBinding.cancelText.setOnClickListener(view1
                                    -> window.dismiss());
                            dialogBinding.confirmText.setOnClickListener(view1 -> {
                                window.dismiss();
                                blockUser(this.userId);
                            });
                        });
        // Must exist before any greeting can fail with code 14.
        this.presenter9 = new PersonalInfoPresenter(this);
        // The profile request goes out before registration, and registering last means getVipEvent
        // can only run once the adapters exist.
        loadData();
        p.a.a.c.c().j(this);
    }

    /**
     * Puts userId under INTENT_KEY_USER_ID, the key onCreate reads.
     */
    public static void start(final Context context, final String userId) {
        ActivityHelper.startWithExtra(context, PersonalInfoActivity2.class,
                INTENT_KEY_USER_ID, userId);
    }

    // Used by HiCallback to reach the view binding.
    public static f.b0.a getBinding(PersonalInfoActivity2 activity) {
        return activity.binding;
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, pairing with the registration at the end of
        // onCreate.
        p.a.a.c.c().l(this);
        super.onDestroy();
    }

    /**
     * Shows loading, then sends the user id through requestToken. Success toasts, dismisses
     * loading, hands a BlockEvent with status 0 to p.a.a.c.c().f and closes the screen; failure
     * dismisses loading, toasts and keeps the screen open.
     */
    public final void blockUser(final String str) {
        showLoading();
        RequestManager.getInstance().requestToken(str, new RequestManager.TokenCallback() {
            @Override
            public void onSuccess(final String str2) {
                AppUtils.Helper.showToast(R.string.block_suc);
                PersonalInfoActivity2.this.dismissLoading();
                p.a.a.c.c().f(new BlockEvent(str));
                PersonalInfoActivity2.this.finish();
            }

            @Override
            public void onError(final int i, final String str2) {
                PersonalInfoActivity2.this.dismissLoading();
                AppUtils.Helper.showToast(R.string.block_failed);
            }
        });
    }

}
