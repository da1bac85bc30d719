/*
 * Shows another user's profile and the actions on it. onCreate reads the user id from the Intent,
 * wires click listeners and four adapters, builds the block confirmation popup, and then calls
 * loadData. The DetailPresenter reply arrives in onSuccess(Page) or onError. The loaded
 * LongArticle is kept in userInfo and read later by the call, message and greeting paths, which
 * hand off to CallCallback and SayHiCallback. Blocking, photo and video clicks, and the VipEvent
 * handler that refreshes editMode on both media adapters, all work on the same shared adapter and
 * binding state.
 */
package app.personal.ui2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.selbetor.blink.android.R;
import com.selbetor.blinkchat.ui.TalkActivity;

import app.ui.binding.ConfirmDialogBinding;
import app.ui.binding.PersonalInformationBinding;
import app.callback.ResultCallback;
import app.session.AppInfo;
import app.session.RequestManager;
import app.session.UserInfoManager;
import app.imageload.ImageLoader;
import app.popup.BottomPopup;
import app.model.response.Detail;
import app.model.response.LongArticle;
import app.model.response.LongIndexedLabel;
import app.model.response.LongRecord;
import app.model.response.Page;
import app.model.response.TimedFlag;
import app.mvp.presenter.BaseMvpActivity;
import app.module.personal.dialog.LoadingDialog;
import app.personal.event.BlockEvent;
import app.personal.event.VipEvent;
import app.ui.feedback.ReportActivity2;
import app.ui.feedback.VideoActivity2;
import ui.item.GiftAdapter;
import ui.item.PhotoAdapter;
import ui.item.RankAdapter;
import ui.item.VideoAdapter;
import detail.presenter.DetailPresenter;
import detail.presenter.DetailPresenterImpl;
import detail.presenter.DetailView;
import app.ui.pay.page.VipActivity2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class UserInfoActivity2 extends BaseMvpActivity implements DetailView, View.OnClickListener {
    public Activity activity;
    public PhotoAdapter photoAdapter;
    public VideoAdapter albumAdapter;
    public RankAdapter giftAdapter;
    public GiftAdapter tagAdapter;
    /**
     * Built once from the personal_bg_placeholder and personal_bg_error_placeholder resources and
     * applied to both the avatar URL load and the gender fallback load in onSuccess.
     */
    public final h.c.a.r.f_2 avatarOptions = ((h.c.a.r.f_2) h.a.c.a.a.q0(R.mipmap.personal_bg_placeholder))
            .g(R.mipmap.personal_bg_error_placeholder);
    public BottomPopup confirmDialog;
    public LoadingDialog reportHelper;
    public LongArticle userInfo;
    /**
     * Starts empty until onCreate replaces it with the intent_key_user_id extra. It is the id used
     * for loadDetail, reporting, greeting and blocking.
     */
    public String userId = "";

    /**
     * Static accessor that SayHiCallback uses to reach this activity's binding.
     */
    public static f.b0.a getBinding(UserInfoActivity2 userInfoActivity) {
        return userInfoActivity.binding;
    }

    /**
     * Passes the user id to h.a.c.a.a.Z under the same intent_key_user_id key that onCreate reads.
     */
    public static void start(Context context, String str) {
        h.a.c.a.a.Z(context, UserInfoActivity2.class, "intent_key_user_id", str);
    }

    @Override
    public f.b0.a createBinding() {
        return PersonalInformationBinding.inflate(getLayoutInflater());
    }

    /**
     * Presenter success path: it reveals the content and the more icon, hides progress and reload,
     * stores page.info in userInfo, and fills every section. The visibility values are Android's 0
     * VISIBLE, 4 INVISIBLE and 8 GONE, so a hidden icon keeps its space while a hidden section
     * collapses.
     */
    @Override
    public void onSuccess(final Page page) {
        ((PersonalInformationBinding) this.binding).moreIcon.setVisibility(0);
        ((PersonalInformationBinding) this.binding).progressBar.setVisibility(8);
        ((PersonalInformationBinding) this.binding).networkBinding.reloadButton.setVisibility(8);
        ((PersonalInformationBinding) this.binding).contentScroll.setVisibility(0);
        LongArticle info = page.info;
        this.userInfo = info;
        // Without an avatar, gender "1" picks male_bg and any other value picks female_bg.
        // info.gender must be non-null here and at the sex icon below.
        if (!TextUtils.isEmpty(info.avatar)) {
            h.c.a.b.h(this).p(info.avatar).a(this.avatarOptions).H(((PersonalInformationBinding) this.binding).photoBackground);
        } else {
            h.c.a.b.h(this).o(!info.gender.equals("1") ? R.mipmap.female_bg : R.mipmap.male_bg).a(this.avatarOptions).H(((PersonalInformationBinding) this.binding).photoBackground);
        }
        ImageLoader.displayPlain(this.activity, info.countryFlag, ((PersonalInformationBinding) this.binding).countryIcon);
        ((PersonalInformationBinding) this.binding).userNameText.setText(info.nickname);
        // Only "2" selects the female icon, so "0", for example, gets female_bg above but
        // male_flag_visitor here.
        if (info.gender.equals("2")) {
            ((PersonalInformationBinding) this.binding).sexIcon.setImageResource(R.drawable.female_tv_left_drawable);
        } else {
            ((PersonalInformationBinding) this.binding).sexIcon.setImageResource(R.drawable.male_flag_visitor);
        }
        h.a.c.a.a.i0(new StringBuilder(), info.age, "", ((PersonalInformationBinding) this.binding).ageSexText);
        // greeted decides which one of the message and hi icons is visible. SayHiCallback swaps
        // the same pair after a successful greeting.
        if (info.greeted) {
            ((PersonalInformationBinding) this.binding).messageIcon.setVisibility(0);
            ((PersonalInformationBinding) this.binding).hiIcon.setVisibility(4);
        } else {
            ((PersonalInformationBinding) this.binding).messageIcon.setVisibility(4);
            ((PersonalInformationBinding) this.binding).hiIcon.setVisibility(0);
        }
        // callType "3" shows only the audio icon, and any other value, including null, shows only
        // video. Calling equals on the constant keeps a null callType from throwing.
        if ("3".equals(info.callType)) {
            ((PersonalInformationBinding) this.binding).videoIcon.setVisibility(4);
            ((PersonalInformationBinding) this.binding).audioIcon.setVisibility(0);
        } else {
            ((PersonalInformationBinding) this.binding).videoIcon.setVisibility(0);
            ((PersonalInformationBinding) this.binding).audioIcon.setVisibility(4);
        }
        // editMode comes from page.enabled, and both adapters are refreshed before y receives the
        // new lists. getVipEvent later overwrites the same flag.
        this.photoAdapter.editMode = page.enabled;
        this.photoAdapter.notifyDataSetChanged();
        this.albumAdapter.editMode = page.enabled;
        this.albumAdapter.notifyDataSetChanged();
        this.photoAdapter.y(page.feeds);
        this.albumAdapter.y(page.extras);
        List<LongRecord> list = page.records;
        // With at least three records, a_4 is cleared and the records go to b in the order 1, 0,
        // 2, so records [A, B, C] end up as B, A, C. With fewer than three, the gift adapter keeps
        // whatever it had.
        if (list != null && list.size() >= 3) {
            this.giftAdapter.a_4.clear();
            this.giftAdapter.b(page.records.get(1));
            this.giftAdapter.b(page.records.get(0));
            this.giftAdapter.b(page.records.get(2));
        }
        List<Detail> list2 = page.counts.count;
        // More than eight counts shows the first eight plus the more link, and tapping the link
        // hides it and passes the full list, so 11 counts show 8 and then 11. A null or empty list
        // skips all of this, including the link's listener.
        if (!(list2 == null || list2.size() == 0)) {
            if (page.counts.count.size() > 8) {
                this.tagAdapter.y(page.counts.count.subList(0, 8));
                ((PersonalInformationBinding) this.binding).giftMoreText.setVisibility(0);
            } else {
                this.tagAdapter.y(page.counts.count);
                ((PersonalInformationBinding) this.binding).giftMoreText.setVisibility(8);
            }
            ((PersonalInformationBinding) this.binding).giftMoreText.setOnClickListener(view -> {
                ((PersonalInformationBinding) binding).giftMoreText.setVisibility(8);
                tagAdapter.y(page.counts.count);
            });
        }
        // page.counts.active is read even when count is empty, so page.counts must be non-null.
        // Each of the four sections below is shown only when its adapter's a_4 is non-empty after
        // the updates above.
        h.a.c.a.a.i0(new StringBuilder(), page.counts.active, "", ((PersonalInformationBinding) this.binding).giftNumText);
        ((PersonalInformationBinding) this.binding).reportLayout.setVisibility(this.photoAdapter.a_4.size() > 0 ? 0 : 8);
        ((PersonalInformationBinding) this.binding).videoLayout.setVisibility(this.albumAdapter.a_4.size() > 0 ? 0 : 8);
        ((PersonalInformationBinding) this.binding).rankLayout.setVisibility(this.giftAdapter.a_4.size() > 0 ? 0 : 8);
        ((PersonalInformationBinding) this.binding).giftLayout.setVisibility(this.tagAdapter.a_4.size() > 0 ? 0 : 8);
    }

    /**
     * Calls requestToken for the user. On success it passes block_suc to Q, hides loading, hands a
     * BlockEvent with the id to p.a.a.c.c().f and finishes the activity. On error it hides loading
     * and passes block_failed, leaving the screen open. Its only caller is the confirm button of
     * confirmDialog.
     */
    public final void blockUser(final String userId) {
        showLoading();
        RequestManager.getInstance().requestToken(userId, new RequestManager.TokenCallback() {
            @Override
            public void onSuccess(String result) {
                h.b.a.a.f_2.g_2.Q(R.string.block_suc);
                UserInfoActivity2.this.hideLoading();
                p.a.a.c.c().f(new BlockEvent(userId));
                UserInfoActivity2.this.finish();
            }

            @Override
            public void onError(int i, String str) {
                UserInfoActivity2.this.hideLoading();
                h.b.a.a.f_2.g_2.Q(R.string.block_failed);
            }
        });
    }

    /**
     * ll_mask opens VipActivity2. iv_photo opens ImagePreviewActivity: in editMode it passes every
     * title and starts at i. Otherwise only position 0 opens, as a one-item list, so with editMode
     * false a tap on index 2 does nothing.
     */
    public void onPhotoItemClick(h.d.a.c.a.d baseQuickAdapter, View view, int i) {
        if (view.getId() == R.id.ll_mask) {
            VipActivity2.start(this.activity);
        } else if (view.getId() == com.luck.picture.lib.R.id.iv_photo) {
            ArrayList<String> arrayList = new ArrayList<>();
            if (this.photoAdapter.editMode) {
                for (LongIndexedLabel longIndexedLabel : this.photoAdapter.a_4) {
                    arrayList.add(longIndexedLabel.title);
                }
                ImagePreviewActivity.start(this.activity, arrayList, i);
            } else if (i == 0) {
                arrayList.add(this.photoAdapter.a_4.get(i).title);
                ImagePreviewActivity.start(this.activity, arrayList, i);
            }
        }
    }

    /**
     * ll_mask opens VipActivity2, and iv_img passes the clicked item's url to VideoActivity2.
     */
    public void onAlbumItemClick(h.d.a.c.a.d baseQuickAdapter, View view, int i) {
        if (view.getId() == R.id.ll_mask) {
            VipActivity2.start(this.activity);
        } else if (view.getId() == R.id.iv_img) {
            VideoActivity2.start(this.activity, this.albumAdapter.a_4.get(i).url);
        }
    }

    /**
     * Runs on the main thread as its ThreadMode states. It calls loadUserInfo and copies the
     * returned flag into editMode on both media adapters, redrawing them, and skips the update if
     * either adapter is null. On error it only passes a tag, a label, 1004 and the message to N.
     */
    @p.a.a.j_2(threadMode = ThreadMode.MAIN)
    public void getVipEvent(VipEvent vipEvent) {
        UserInfoManager.getInstance().loadUserInfo(new ResultCallback<TimedFlag>() {
            @Override
            public void onError(int i, String str) {
                h.b.a.a.f_2.g_2.N("PersonalInfoActivity", "getVipAfterRecharge", 1004, str);
            }

            @Override
            public void onSuccess(TimedFlag timedFlag) {
                UserInfoActivity2 userInfoActivity = UserInfoActivity2.this;
                boolean z = timedFlag.flag;
                VideoAdapter videoAdapter = userInfoActivity.albumAdapter;
                if (!(videoAdapter == null || userInfoActivity.photoAdapter == null)) {
                    videoAdapter.editMode = z;
                    videoAdapter.notifyDataSetChanged();
                    PhotoAdapter photoAdapter = userInfoActivity.photoAdapter;
                    photoAdapter.editMode = z;
                    photoAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Presenter failure path: it hides progress and content and shows the reload button, whose
     * listener calls loadData again.
     */
    @Override
    public void onError(int i, String str) {
        ((PersonalInformationBinding) this.binding).progressBar.setVisibility(8);
        ((PersonalInformationBinding) this.binding).networkBinding.reloadButton.setVisibility(0);
        ((PersonalInformationBinding) this.binding).contentScroll.setVisibility(8);
    }

    /**
     * Shows progress and hides content before asking the presenter for userId's detail, and the
     * result arrives in onSuccess or onError. It needs presenter to be set, which onCreate does
     * before its first call.
     */
    public final void loadData() {
        ((PersonalInformationBinding) this.binding).progressBar.setVisibility(0);
        ((PersonalInformationBinding) this.binding).contentScroll.setVisibility(8);
        ((DetailPresenter) this.presenter).loadDetail(this.userId);
    }

    /**
     * Dispatches by comparing view identity against the binding's views. The audio, video and
     * message branches read userInfo, which only onSuccess sets, so they rely on the profile
     * having loaded.
     */
    @Override
    public void onClick(View view) {
        if (view == ((PersonalInformationBinding) this.binding).moreIcon) {
            ((PersonalInformationBinding) this.binding).moreMenuLayout.setVisibility(0);
        } else if (view == ((PersonalInformationBinding) this.binding).reportText) {
            ReportActivity2.start(this.activity, this.userId, 1);
            ((PersonalInformationBinding) this.binding).moreMenuLayout.setVisibility(8);
        } else if (view == ((PersonalInformationBinding) this.binding).blockText) {
            // This only opens the confirmation popup; blockUser runs from its confirm button.
            this.confirmDialog.show(getWindow().getDecorView(), false);
            ((PersonalInformationBinding) this.binding).moreMenuLayout.setVisibility(8);
        } else if (view == ((PersonalInformationBinding) this.binding).audioIcon) {
            String str = this.userInfo.accountId;
            // Loading stays up until CallCallback hides it, which it does on each of its three
            // outcomes.
            showLoading();
            RequestManager.getInstance().queryMember(str, "voiceChat", new CallCallback(this, "voiceChat"));
        } else if (view == ((PersonalInformationBinding) this.binding).videoIcon) {
            String str2 = this.userInfo.accountId;
            showLoading();
            RequestManager.getInstance().queryMember(str2, "videoChat", new CallCallback(this, "videoChat"));
        } else if (view == ((PersonalInformationBinding) this.binding).hiIcon) {
            // The greeting goes through fetchDetail with SayHiCallback, which hides loading and
            // swaps the icons on success.
            String str3 = this.userId;
            showLoading();
            RequestManager.getInstance().fetchDetail(str3, new SayHiCallback(this, str3));
        } else if (view == ((PersonalInformationBinding) this.binding).messageIcon) {
            TalkActivity.start(this.activity, this.userInfo);
        } else if (view == ((PersonalInformationBinding) this.binding).backUpIcon) {
            finish();
        }
    }

    /**
     * Order matters here: the presenter and all four adapters must exist before loadData, because
     * onSuccess writes into them.
     */
    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.activity = this;
        // getStringExtra returns null when the extra is absent, replacing the "" default, and that
        // null then reaches loadDetail.
        this.userId = getIntent().getStringExtra("intent_key_user_id");
        this.presenter = new DetailPresenterImpl(this);
        ((PersonalInformationBinding) this.binding).moreIcon.setOnClickListener(this);
        ((PersonalInformationBinding) this.binding).reportText.setOnClickListener(this);
        ((PersonalInformationBinding) this.binding).blockText.setOnClickListener(this);
        ((PersonalInformationBinding) this.binding).audioIcon.setOnClickListener(this);
        ((PersonalInformationBinding) this.binding).videoIcon.setOnClickListener(this);
        ((PersonalInformationBinding) this.binding).messageIcon.setOnClickListener(this);
        ((PersonalInformationBinding) this.binding).hiIcon.setOnClickListener(this);
        ((PersonalInformationBinding) this.binding).backUpIcon.setOnClickListener(this);
        this.photoAdapter = new PhotoAdapter();
        ((PersonalInformationBinding) this.binding).photoList.setLayoutManager(new LinearLayoutManager(this.activity, 0, false));
        ((PersonalInformationBinding) this.binding).photoList.addItemDecoration(new h.i.a.a(AppInfo.dp2px(this.activity, 9.0f)));
        ((PersonalInformationBinding) this.binding).photoList.setAdapter(this.photoAdapter);
        // The two ids given to a are the ones onPhotoItemClick branches on, and k is set to that
        // method. The album adapter below follows the same pattern with iv_img.
        this.photoAdapter.a(R.id.ll_mask, com.luck.picture.lib.R.id.iv_photo);
        this.photoAdapter.k = this::onPhotoItemClick;
        this.albumAdapter = new VideoAdapter();
        ((PersonalInformationBinding) this.binding).videoList.setLayoutManager(new LinearLayoutManager(this.activity, 0, false));
        ((PersonalInformationBinding) this.binding).videoList.addItemDecoration(new h.i.a.a(AppInfo.dp2px(this.activity, 9.0f)));
        ((PersonalInformationBinding) this.binding).videoList.setAdapter(this.albumAdapter);
        this.albumAdapter.a(R.id.ll_mask, R.id.iv_img);
        this.albumAdapter.k = this::onAlbumItemClick;
        this.giftAdapter = new RankAdapter();
        ((PersonalInformationBinding) this.binding).intimacyRankingList.setLayoutManager(new GridLayoutManager(this.activity, 3));
        ((PersonalInformationBinding) this.binding).intimacyRankingList.setAdapter(this.giftAdapter);
        this.tagAdapter = new GiftAdapter();
        ((PersonalInformationBinding) this.binding).giftsList.setLayoutManager(new GridLayoutManager(this.activity, 4));
        ((PersonalInformationBinding) this.binding).giftsList.setAdapter(this.tagAdapter);
        ((PersonalInformationBinding) this.binding).networkBinding.reloadButton.setOnClickListener(view -> loadData());
        // The popup inflates base_dialog. Cancel only dismisses it, while confirm dismisses it and
        // then calls blockUser with the userId field as read at tap time.
        this.confirmDialog = new BottomPopup(this.activity, R.layout.base_dialog, true, new BottomPopup.CallBack() {
            @Override
            public void eventView(View view, PopupWindow popupWindow) {
                ConfirmDialogBinding bind = ConfirmDialogBinding.bind(view);
                bind.cancelText.setOnClickListener(cancelView -> popupWindow.dismiss());
                bind.confirmText.setOnClickListener(confirmView -> {
                    popupWindow.dismiss();
                    blockUser(userId);
                });
            }
        });
        // SayHiCallback shows this reportHelper with 1 on error code 14.
        this.reportHelper = new LoadingDialog(this);
        loadData();
        // Registration through p.a.a.c.c().j comes after all setup and is paired with l(this) in
        // onDestroy.
        p.a.a.c.c().j(this);
    }

    @Override
    public void onDestroy() {
        if (RequestManager.getInstance() == null) {
            throw null;
        }
        // Unregisters the object registered in onCreate before the activity's own teardown runs.
        p.a.a.c.c().l(this);
        super.onDestroy();
    }
}
