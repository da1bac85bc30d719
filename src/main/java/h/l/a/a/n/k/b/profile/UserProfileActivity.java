/*
 * Shows another user's profile and the actions on it. start() passes the user id; onCreate reads
 * it, wires the buttons, the photo, video, ranking and gift lists and the block confirmation
 * popup, then calls loadData to ask PersonalPresenter for the profile. showData fills the screen
 * from the returned Page and stores its user, which the call and message buttons and
 * CallRequestCallback read; showError swaps in a retry view. Greeting and blocking use the intent
 * user id. The activity registers with p.a.a.c.c() at the end of onCreate, and getVipEvent,
 * annotated for the main thread, refreshes the photo and video access flags.
 */
package h.l.a.a.n.k.b.profile;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.selbetor.blink.android.R;
import com.selbetor.blinkchat.ui.TalkActivity;

import app.callback.ResultCallback;
import app.session.AppInfo;
import app.session.RequestManager;
import app.session.UserInfoManager;
import app.imageload.ImageLoader;
import app.popup.BottomPopup;
import app.model.response.LongArticle;
import app.model.response.LongIndexedLabel;
import app.model.response.Page;
import app.model.response.TimedFlag;
import app.ui.binding.ConfirmDialogBinding;
import app.ui.binding.PersonalInformationBinding;
import app.mvp.presenter.BaseMvpActivity;
import h.l.a.a.n.k.event.BlockEvent;
import h.l.a.a.n.k.event.EmptyEvent;
import app.feedback.ReportActivity2;
import app.feedback.VideoPlayerActivity;
import personal.adapter.GiftAdapter;
import personal.adapter.PhotoAdapter;
import personal.adapter.RankAdapter;
import personal.adapter.VideoAdapter;
import personal.presenter.PersonalPresenter;
import personal.presenter.PersonalPresenterImpl;
import personal.presenter.PersonalView;
import com.chat.app.client.ui.user.presenter.ProfilePresenter;
import web.VipActivity2;
import h.c.a.r.f_2;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

public class UserProfileActivity extends BaseMvpActivity implements PersonalView, View.OnClickListener {

    private static final String INTENT_KEY_USER_ID = "intent_key_user_id";

    /**
     * Profile stored by showData; it stays null until the first successful load, so the call and
     * message buttons depend on that load.
     */
    public LongArticle user;
    /**
     * Set to this in onCreate and used as the Context for navigation, layout managers and image
     * loading.
     */
    public Activity activity;
    /**
     * Id of the viewed profile, read from the intent in onCreate; used for loading, reporting,
     * greeting and blocking.
     */
    public String userId = "";
    /**
     * Bottom popup that asks to confirm a block, built once in onCreate.
     */
    public BottomPopup dialog;
    public ProfilePresenter profilePresenter;
    public PhotoAdapter photoAdapter;
    public VideoAdapter albumAdapter;
    public RankAdapter tagAdapter;
    public GiftAdapter giftAdapter;
    /**
     * Placeholder and error images applied to both background loads in showData.
     */
    public final f_2 imageOptions = ((f_2) h.a.c.a.a.q0(R.mipmap.personal_bg_placeholder)).g(R.mipmap.personal_bg_error_placeholder);
    /**
     * Passes the user id under INTENT_KEY_USER_ID, the same key onCreate reads it from.
     */
    public static void start(Context context, String userId) {
        h.a.c.a.a.Z(context, UserProfileActivity.class, INTENT_KEY_USER_ID, userId);
    }

    @Override
    public f.b0.a createBinding() {
        return PersonalInformationBinding.inflate(getLayoutInflater());
    }

    @Override
    public void showData(Page page) {
        ((PersonalInformationBinding) binding).moreIcon.setVisibility(View.VISIBLE);
        ((PersonalInformationBinding) binding).progressBar.setVisibility(View.GONE);
        ((PersonalInformationBinding) binding).networkBinding.retryView.setVisibility(View.GONE);
        ((PersonalInformationBinding) binding).contentScroll.setVisibility(View.VISIBLE);
        // Stored for the click handlers and for the call and greeting callbacks, which read
        // activity.user.
        user = page.info;

        // A custom background URL wins; without one the background is chosen by gender, where "1"
        // gives the male image and any other value the female one.
        if (!TextUtils.isEmpty(user.backgroundUrl)) {
            h.c.a.b.h(this).p(user.backgroundUrl).a(imageOptions).H(((PersonalInformationBinding) binding).photoBackground);
        } else {
            int resId =
                user.gender.equals("1") ? R.mipmap.male_bg : R.mipmap.female_bg;
            h.c.a.b.h(this).o(resId).a(imageOptions).H(((PersonalInformationBinding) binding).photoBackground);
        }

        ImageLoader.displayPlain(activity, user.countryIcon, ((PersonalInformationBinding) binding).countryIcon);
        ((PersonalInformationBinding) binding).userNameText.setText(user.nickname);

        // The sex icon tests for "2" instead, so any value other than "2", including an unknown
        // one, shows the male icon.
        if (user.gender.equals("2")) {
            ((PersonalInformationBinding) binding).sexIcon.setImageResource(R.drawable.female_tv_left_drawable);
        } else {
            ((PersonalInformationBinding) binding).sexIcon.setImageResource(R.drawable.male_flag_visitor);
        }

        ((PersonalInformationBinding) binding).ageSexText.setText(user.age + "" + "");

        // Users already greeted get the message button, others the hi button; HiRequestCallback
        // makes the same swap after a successful greeting.
        if (user.greeted) {
            ((PersonalInformationBinding) binding).messageIcon.setVisibility(View.VISIBLE);
            ((PersonalInformationBinding) binding).hiIcon.setVisibility(View.INVISIBLE);
        } else {
            ((PersonalInformationBinding) binding).messageIcon.setVisibility(View.INVISIBLE);
            ((PersonalInformationBinding) binding).hiIcon.setVisibility(View.VISIBLE);
        }

        // User type "3" offers only the voice call button; every other type offers only the video
        // call button.
        if ("3".equals(user.userType)) {
            ((PersonalInformationBinding) binding).videoIcon.setVisibility(View.INVISIBLE);
            ((PersonalInformationBinding) binding).audioIcon.setVisibility(View.VISIBLE);
        } else {
            ((PersonalInformationBinding) binding).videoIcon.setVisibility(View.VISIBLE);
            ((PersonalInformationBinding) binding).audioIcon.setVisibility(View.INVISIBLE);
        }

        // page.enabled becomes the owner flag of both adapters, which onPhotoItemClick checks to
        // allow previewing every photo instead of only the first; getVipEvent can later overwrite
        // it.
        photoAdapter.owner = page.enabled;
        photoAdapter.notifyDataSetChanged();
        albumAdapter.owner = page.enabled;
        albumAdapter.notifyDataSetChanged();
        photoAdapter.y(page.lists);
        albumAdapter.y(page.feeds);

        // The ranking is refilled only with at least three records, added in the order 1, 0, 2;
        // with a null list or fewer records the earlier items stay.
        if (page.records != null && page.records.size() >= 3) {
            tagAdapter.a_4.clear();
            tagAdapter.b(page.records.get(1));
            tagAdapter.b(page.records.get(0));
            tagAdapter.b(page.records.get(2));
        }

        // page.counts must not be null; a null or empty gift list leaves the gift adapter and the
        // more button untouched.
        if (page.counts.count == null || page.counts.count.size() == 0) {
            // 没有礼物
        } else {
            // Above eight gifts only the first eight show, with the more button; for example, 11
            // gifts show 8 until it is tapped. Eight or fewer show all and hide the button.
            if (page.counts.count.size() > 8) {
                // 有更多
                giftAdapter.y(page.counts.count.subList(0, 8));
                ((PersonalInformationBinding) binding).giftMoreText.setVisibility(View.VISIBLE);
            } else {
                // 没有更多
                giftAdapter.y(page.counts.count);
                ((PersonalInformationBinding) binding).giftMoreText.setVisibility(View.GONE);
            }

            ((PersonalInformationBinding) binding).giftMoreText.setOnClickListener(view1 -> {
                ((PersonalInformationBinding) binding).giftMoreText.setVisibility(View.GONE);
                // Tapping more shows the whole list and hides the button again.
                giftAdapter.y(page.counts.count);
            });
        }

        ((PersonalInformationBinding) binding).giftNumText.setText(page.counts.active + "" + "");
        ((PersonalInformationBinding) binding).photoLayout.setVisibility(photoAdapter.a_4.size() > 0 ? View.VISIBLE : View.GONE);
        ((PersonalInformationBinding) binding).videoLayout.setVisibility(albumAdapter.a_4.size() > 0 ? View.VISIBLE : View.GONE);
        ((PersonalInformationBinding) binding).rankLayout.setVisibility(tagAdapter.a_4.size() > 0 ? View.VISIBLE : View.GONE);
        ((PersonalInformationBinding) binding).giftLayout.setVisibility(giftAdapter.a_4.size() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Hides the content and progress bar and shows the retry view, whose listener from onCreate
     * calls loadData again; code and error are not used.
     */
    @Override
    public void showError(int code, String error) {
        ((PersonalInformationBinding) binding).progressBar.setVisibility(View.GONE);
        ((PersonalInformationBinding) binding).networkBinding.retryView.setVisibility(View.VISIBLE);
        ((PersonalInformationBinding) binding).contentScroll.setVisibility(View.GONE);
    }

    /**
     * Child click handler for the photo list, set up in onCreate for the mask and photo views.
     */
    public void onPhotoItemClick(h.d.a.c.a.d adapter, View view, int position) {
        // Tapping the mask over a locked item opens the VIP screen.
        if (view.getId() == R.id.ll_mask) {
            VipActivity2.start(activity);
        } else if (view.getId() == com.luck.picture.lib.R.id.iv_photo) {
            ArrayList<String> images = new ArrayList<>();

            // With the owner flag, every photo URL goes to the preview, opening at the tapped
            // index. Without it, only the first photo can be previewed, alone in a list at index
            // 0, and taps on the others do nothing.
            if (photoAdapter.owner) {
                for (LongIndexedLabel label : photoAdapter.a_4) {
                    images.add(label.url);
                }
                ImagePreviewActivity.start(activity, images, position);
            } else {
                if (position == 0) {
                    images.add(photoAdapter.a_4.get(position).url);
                    ImagePreviewActivity.start(activity, images, position);
                }
            }
        }
    }

    /**
     * Mask taps open the VIP screen; thumbnail taps play the video at the tapped item's URL.
     */
    public void onAlbumItemClick(h.d.a.c.a.d adapter, View view, int position) {
        if (view.getId() == R.id.ll_mask) {
            VipActivity2.start(activity);
        } else if (view.getId() == R.id.iv_img) {
            VideoPlayerActivity.start(activity, albumAdapter.a_4.get(position).url);
        }
    }

    /**
     * 收到VIP事件后刷新会员状态
     */
    @p.a.a.j_2(threadMode = ThreadMode.MAIN)
    public void getVipEvent(EmptyEvent event) {
        // Reloads the viewer's own info and copies its flag into the owner flag of both adapters,
        // replacing the page.enabled value that showData set.
        UserInfoManager.getInstance().loadUserInfo(new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                TimedFlag user = (TimedFlag) o;
                boolean flag = user.flag;
                if (albumAdapter != null && photoAdapter != null) {
                    albumAdapter.owner = flag;
                    albumAdapter.notifyDataSetChanged();
                    photoAdapter.owner = flag;
                    photoAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int code, String error) {
                // On failure the owner flags keep their values; only the tag, method name, code
                // 1004 and message are passed to f_2.g_2.N.
                h.b.a.a.f_2.g_2.N("PersonalInfoActivity", "getVipAfterRecharge", 1004, error);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before anything below uses it as a Context.
        activity = this;
        userId = getIntent().getStringExtra(INTENT_KEY_USER_ID);
        // loadData casts presenter to PersonalPresenter, so it must be created before the first
        // loadData call.
        presenter = new PersonalPresenterImpl(this);

        ((PersonalInformationBinding) binding).moreIcon.setOnClickListener(this);
        ((PersonalInformationBinding) binding).reportText.setOnClickListener(this);
        ((PersonalInformationBinding) binding).blockText.setOnClickListener(this);
        ((PersonalInformationBinding) binding).audioIcon.setOnClickListener(this);
        ((PersonalInformationBinding) binding).videoIcon.setOnClickListener(this);
        ((PersonalInformationBinding) binding).messageIcon.setOnClickListener(this);
        ((PersonalInformationBinding) binding).hiIcon.setOnClickListener(this);
        ((PersonalInformationBinding) binding).backUpIcon.setOnClickListener(this);

        photoAdapter = new PhotoAdapter();
        ((PersonalInformationBinding) binding).photoList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        ((PersonalInformationBinding) binding).photoList.addItemDecoration(new h.i.a.a(AppInfo.dpToPx(activity, 9.0F)));
        ((PersonalInformationBinding) binding).photoList.setAdapter(photoAdapter);
        // The mask and photo ids listed here are the ones onPhotoItemClick tells apart.
        photoAdapter.a(R.id.ll_mask, com.luck.picture.lib.R.id.iv_photo);
        photoAdapter.k = this::onPhotoItemClick;

        // 视频信息
        albumAdapter = new VideoAdapter();
        ((PersonalInformationBinding) binding).videoList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        ((PersonalInformationBinding) binding).videoList.addItemDecoration(new h.i.a.a(AppInfo.dpToPx(activity, 9.0F)));
        ((PersonalInformationBinding) binding).videoList.setAdapter(albumAdapter);
        // Mask and thumbnail ids, matching the checks in onAlbumItemClick.
        albumAdapter.a(R.id.ll_mask, R.id.iv_img);
        albumAdapter.k = this::onAlbumItemClick;

        // 亲密度
        tagAdapter = new RankAdapter();
        ((PersonalInformationBinding) binding).intimacyRankingList.setLayoutManager(new GridLayoutManager(activity, 3));
        ((PersonalInformationBinding) binding).intimacyRankingList.setAdapter(tagAdapter);

        // 礼物信息
        giftAdapter = new GiftAdapter();
        ((PersonalInformationBinding) binding).giftsList.setLayoutManager(new GridLayoutManager(activity, 4));
        ((PersonalInformationBinding) binding).giftsList.setAdapter(giftAdapter);
        ((PersonalInformationBinding) binding).networkBinding.retryView.setOnClickListener(view -> loadData());

        // Both buttons dismiss the popup. A successful block finishes the whole activity.
        dialog = new BottomPopup(activity, R.layout.base_dialog, true, (view, popWindow) -> {
            ConfirmDialogBinding dialogBinding = ConfirmDialogBinding.bind(view);

            dialogBinding.cancelText.setOnClickListener(view1 -> popWindow.dismiss());
            dialogBinding.confirmText.setOnClickListener(view12 -> {
                // The popup closes before the block request starts, so it is gone while the
                // loading indicator shows.
                popWindow.dismiss();
                blockUser(userId);
            });
        });

        // Must exist before any greeting reply arrives, since HiRequestCallback calls setStatus on
        // it for code 14.
        profilePresenter = new ProfilePresenter(this);
        loadData();

        // Registration comes after the adapters that getVipEvent updates are created, and it is
        // paired with l(this) in onDestroy.
        p.a.a.c.c().j(this);
    }

    /**
     * Shows the progress bar, hides the content and asks the presenter for userId's profile;
     * showData and showError both hide the progress bar again. The retry view calls this too.
     */
    public final void loadData() {
        ((PersonalInformationBinding) binding).progressBar.setVisibility(View.VISIBLE);
        ((PersonalInformationBinding) binding).contentScroll.setVisibility(View.GONE);
        ((PersonalPresenter) presenter).loadData(userId);
    }

    /**
     * Sends the block request through RequestManager.requestToken. On success it shows the success
     * string, passes a BlockEvent for the id to p.a.a.c.c().f and closes the profile. On error it
     * only clears loading and shows the failure string.
     */
    public final void blockUser(final String userId) {
        showLoading();
        RequestManager.getInstance().requestToken(userId, new RequestManager.TokenCallback() {
            @Override
            public void onSuccess(String token) {
                h.b.a.a.f_2.g_2.Q(R.string.block_suc);
                dismissLoading();
                p.a.a.c.c().f(new BlockEvent(userId));
                finish();
            }

            @Override
            public void onError(int code, String error) {
                dismissLoading();
                h.b.a.a.f_2.g_2.Q(R.string.block_failed);
            }
        });
    }

    @Override
    public void onClick(View v) {

        // The more button only reveals the report and block panel; choosing either entry hides it
        // again.
        if (v == ((PersonalInformationBinding) binding).moreIcon) {
            ((PersonalInformationBinding) binding).reportLayout.setVisibility(View.VISIBLE);
        } else if (v == ((PersonalInformationBinding) binding).reportText) {
            // 举报
            ReportActivity2.start(activity, userId, 1);
            ((PersonalInformationBinding) binding).reportLayout.setVisibility(View.GONE);
        } else if (v == ((PersonalInformationBinding) binding).blockText) {
            // 屏蔽
            dialog.showAtBottom(getWindow().getDecorView(), false);
            ((PersonalInformationBinding) binding).reportLayout.setVisibility(View.GONE);
        } else if (v == ((PersonalInformationBinding) binding).audioIcon) {
            // 语音聊天
            String userId = user.account;
            showLoading();
            // The call uses the loaded user's account, not the intent id, and the same call type
            // string goes to CallRequestCallback so that a success starts the matching call.
            RequestManager.getInstance().queryMember(userId, "voiceChat", new CallRequestCallback(this, "voiceChat"));

        } else if (v == ((PersonalInformationBinding) binding).videoIcon) {
            // 视频聊天
            String userId = user.account;
            showLoading();
            RequestManager.getInstance().queryMember(userId, "videoChat", new CallRequestCallback(this, "videoChat"));

        } else if (v == ((PersonalInformationBinding) binding).hiIcon) {
            // 打招呼
            String targetUserId = userId;
            showLoading();
            // The greeting goes to the intent user id; on success HiRequestCallback swaps the
            // buttons and sends the greeting text.
            RequestManager.getInstance().fetchDetail(targetUserId, new HiRequestCallback(this, targetUserId));

        } else if (v == ((PersonalInformationBinding) binding).messageIcon) {
            // 文字聊天
            TalkActivity.start(activity, user);

        } else if (v == ((PersonalInformationBinding) binding).backUpIcon) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        RequestManager.getInstance();
        // Paired with the j(this) registration at the end of onCreate.
        p.a.a.c.c().l(this);
        super.onDestroy();
    }
}
