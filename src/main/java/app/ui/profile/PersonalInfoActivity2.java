/*
 * Profile screen that loads one user's details through a ReviewPresenter and fills the header plus
 * the photo, video, ranking and gift lists from the returned Page. The user id comes from the
 * intent extra set by start. onCreate builds the adapters and the block popup, then calls
 * loadData, whose answer arrives in showReviews or showError. showReviews stores userInfo, which
 * the call, message and greeting handlers read later. Calls go through CallCheckCallback,
 * greetings through SayHiCallback, and blocking through requestToken, which posts a UserEvent and
 * closes the screen. A VipEvent from EventBus refreshes the editorMode flag of the photo and video
 * adapters.
 */
package app.ui.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.selbetor.blink.android.R;
import com.selbetor.blinkchat.ui.TalkActivity;

import h.b.a.a.f_2;
import app.decoration.SpacingDecoration;
import app.dialog.LoadingDialog;
import app.imageload.ImageLoader;
import app.session.AppInfo;
import app.session.RequestManager;
import app.session.UserInfoManager;
import app.callback.ResultCallback;
import app.popup.BottomPopup;
import app.mvp.presenter.BaseMvpActivity;
import app.ui.binding.ConfirmDialogBinding;
import app.ui.binding.PersonalInformationBinding;
import app.event2.UserEvent;
import app.event2.VipEvent;
import app.review.adapter.GiftAdapter;
import app.review.adapter.PhotoAdapter;
import app.review.adapter.RankAdapter;
import app.review.adapter.VideoAdapter;
import app.review.presenter.ReviewPresenter;
import app.review.presenter.ReviewPresenterImpl;
import app.review.presenter.ReviewView;
import app.product.ui.PayActivity2;
import app.report.ReportActivity2;
import app.report.VideoActivity2;
import app.model.response.LongArticle;
import app.model.response.LongIndexedLabel;
import app.model.response.LongRecord;
import app.model.response.Page;
import app.model.response.TimedFlag;
import app.model.response.Detail;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalInfoActivity2 extends BaseMvpActivity implements ReviewView, View.OnClickListener {

    /**
     * Set to this in onCreate; CallCheckCallback reads it as the context for starting calls, and
     * the adapters and popups below use it too.
     */
    public Activity activity;

    /**
     * onCreate reads the id back under the same extra key, so the two keys must match.
     */
    public static void start(Context context, String userId) {
        Intent intent = new Intent(context, PersonalInfoActivity2.class);
        intent.putExtra("intent_key_user_id", userId);
        context.startActivity(intent);
    }

    /**
     * onCreate overwrites this with the intent extra, which is null if the screen was launched
     * without it.
     */
    public String userId = "";
    /**
     * Glide options for the header background: a placeholder while loading and a separate image if
     * loading fails.
     */
    public final RequestOptions avatarOptions = new RequestOptions().placeholder(R.mipmap.personal_bg_placeholder).error(R.mipmap.personal_bg_error_placeholder);

    public BottomPopup dialog;
    public LoadingDialog loadingDialog;
    public PhotoAdapter pictureAdapter;
    public VideoAdapter albumAdapter;
    public RankAdapter giftAdapter;
    public GiftAdapter tagAdapter;

    /**
     * Null until showReviews runs; onClick, CallCheckCallback and SayHiCallback read imAccount and
     * other fields from it.
     */
    public LongArticle userInfo;

    @Override
    public ViewBinding createBinding() {
        return PersonalInformationBinding.inflate(getLayoutInflater());
    }

    @Override
    public void showReviews(Page reviewInfo) {
        ((PersonalInformationBinding) binding).moreIcon.setVisibility(View.VISIBLE);
        ((PersonalInformationBinding) binding).progressBar.setVisibility(View.GONE);
        ((PersonalInformationBinding) binding).networkBinding.reloadButton.setVisibility(View.GONE);
        ((PersonalInformationBinding) binding).contentScroll.setVisibility(View.VISIBLE);

        // Kept in the field so the click handlers and callbacks can read the loaded user later.
        LongArticle userInfo = reviewInfo.info;
        this.userInfo = userInfo;
        // A non-empty background URL is loaded; otherwise a default is chosen by gender, and any
        // gender other than "1" gets the female background.
        if (!TextUtils.isEmpty(userInfo.backgroundUrl)) {
            Glide.with(this).load(userInfo.backgroundUrl).apply(avatarOptions).into(((PersonalInformationBinding) binding).photoBackground);
        } else {
            Glide.with(this).load(userInfo.gender.equals("1") ? R.mipmap.male_bg : R.mipmap.female_bg).apply(avatarOptions).into(((PersonalInformationBinding) binding).photoBackground);
        }
        ImageLoader.displayPlain(activity, userInfo.countryFlag, ((PersonalInformationBinding) binding).countryIcon);
        ((PersonalInformationBinding) binding).userNameText.setText(userInfo.nickname);
        // Only "2" shows the female icon; any other value shows the male one.
        if (userInfo.gender.equals("2")) {
            ((PersonalInformationBinding) binding).sexIcon.setImageResource(R.drawable.female_tv_left_drawable);
        } else {
            ((PersonalInformationBinding) binding).sexIcon.setImageResource(R.drawable.male_flag_visitor);
        }
        ((PersonalInformationBinding) binding).ageSexText.setText(userInfo.age + "");
        // A user who has already been greeted shows the message button in place of the hi button;
        // INVISIBLE keeps both laid out in the same space.
        if (userInfo.greeted) {
            ((PersonalInformationBinding) binding).messageIcon.setVisibility(View.VISIBLE);
            ((PersonalInformationBinding) binding).hiIcon.setVisibility(View.INVISIBLE);
        } else {
            ((PersonalInformationBinding) binding).messageIcon.setVisibility(View.INVISIBLE);
            ((PersonalInformationBinding) binding).hiIcon.setVisibility(View.VISIBLE);
        }

        // Call type "3" offers only the voice button, and any other value, including null, offers
        // only the video button; "3".equals avoids a null dereference.
        if ("3".equals(userInfo.callType)) {
            ((PersonalInformationBinding) binding).videoIcon.setVisibility(View.INVISIBLE);
            ((PersonalInformationBinding) binding).audioIcon.setVisibility(View.VISIBLE);
        } else {
            ((PersonalInformationBinding) binding).videoIcon.setVisibility(View.VISIBLE);
            ((PersonalInformationBinding) binding).audioIcon.setVisibility(View.INVISIBLE);
        }

        // editorMode is set before the new lists are handed over. For photos it decides in
        // onPictureItemClick whether every item or only the first can be previewed.
        pictureAdapter.editorMode = reviewInfo.enabled;
        pictureAdapter.notifyDataSetChanged();
        albumAdapter.editorMode = reviewInfo.enabled;
        albumAdapter.notifyDataSetChanged();

        pictureAdapter.y(reviewInfo.lists);
        albumAdapter.y(reviewInfo.feeds);

        // The ranking is filled only when there are at least three records, and records past the
        // third are ignored. With fewer than three, this block is skipped and the adapter keeps
        // what it had.
        List<LongRecord> infoList = reviewInfo.records;
        if (infoList != null && infoList.size() >= 3) {
            giftAdapter.a_4.clear();
            // 依次按第二、第一、第三的顺序显示
            giftAdapter.b(infoList.get(1));
            giftAdapter.b(infoList.get(0));
            giftAdapter.b(infoList.get(2));
        }

        // Gifts are capped at eight until the more text is tapped. With 11 gifts, subList(0, 8)
        // hands over eight and shows the text, and a tap hands over all 11 and hides the text. A
        // null or empty list leaves both the adapter and the text unchanged.
        List<Detail> giftInfos = reviewInfo.counts.count;
        if (giftInfos != null && giftInfos.size() != 0) {
            if (reviewInfo.counts.count.size() > 8) {
                tagAdapter.y(reviewInfo.counts.count.subList(0, 8));
                ((PersonalInformationBinding) binding).giftMoreText.setVisibility(View.VISIBLE);
            } else {
                tagAdapter.y(reviewInfo.counts.count);
                ((PersonalInformationBinding) binding).giftMoreText.setVisibility(View.GONE);
            }
            ((PersonalInformationBinding) binding).giftMoreText.setOnClickListener(v -> {
                ((PersonalInformationBinding) binding).giftMoreText.setVisibility(View.GONE);
                tagAdapter.y(reviewInfo.counts.count);
            });
        }

        ((PersonalInformationBinding) binding).giftNumText.setText(reviewInfo.counts.active + "");

        ((PersonalInformationBinding) binding).photoLayout.setVisibility(pictureAdapter.a_4.size() > 0 ? View.VISIBLE : View.GONE);
        ((PersonalInformationBinding) binding).videoLayout.setVisibility(albumAdapter.a_4.size() > 0 ? View.VISIBLE : View.GONE);
        ((PersonalInformationBinding) binding).rankLayout.setVisibility(giftAdapter.a_4.size() > 0 ? View.VISIBLE : View.GONE);
        ((PersonalInformationBinding) binding).giftLayout.setVisibility(tagAdapter.a_4.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before the adapters, decorations and popups below take it as their context.
        activity = this;
        userId = getIntent().getStringExtra("intent_key_user_id");

        // The presenter must exist before loadData casts it to ReviewPresenter.
        presenter = new ReviewPresenterImpl(this);
        ((PersonalInformationBinding) binding).moreIcon.setOnClickListener(this);
        ((PersonalInformationBinding) binding).reportText.setOnClickListener(this);
        ((PersonalInformationBinding) binding).blockText.setOnClickListener(this);
        ((PersonalInformationBinding) binding).audioIcon.setOnClickListener(this);
        ((PersonalInformationBinding) binding).videoIcon.setOnClickListener(this);
        ((PersonalInformationBinding) binding).messageIcon.setOnClickListener(this);
        ((PersonalInformationBinding) binding).hiIcon.setOnClickListener(this);
        ((PersonalInformationBinding) binding).backUpIcon.setOnClickListener(this);

        // Both horizontal lists get 9 dp spacing, converted to pixels for the device.
        pictureAdapter = new PhotoAdapter();
        ((PersonalInformationBinding) binding).photoList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        ((PersonalInformationBinding) binding).photoList.addItemDecoration(new SpacingDecoration(AppInfo.dpToPx(activity, 9.0F)));
        ((PersonalInformationBinding) binding).photoList.setAdapter(pictureAdapter);
        pictureAdapter.a(R.id.ll_mask, com.luck.picture.lib.R.id.iv_photo);
        pictureAdapter.k = this::onPictureItemClick;

        albumAdapter = new VideoAdapter();
        ((PersonalInformationBinding) binding).videoList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        ((PersonalInformationBinding) binding).videoList.addItemDecoration(new SpacingDecoration(AppInfo.dpToPx(activity, 9.0F)));
        ((PersonalInformationBinding) binding).videoList.setAdapter(albumAdapter);
        albumAdapter.a(R.id.ll_mask, R.id.iv_img);
        albumAdapter.k = this::onAlbumItemClick;

        // The ranking grid has three columns for the three records shown; the gift grid has four,
        // so the eight-gift cap fills two rows.
        giftAdapter = new RankAdapter();
        ((PersonalInformationBinding) binding).intimacyRankingList.setLayoutManager(new GridLayoutManager(activity, 3));
        ((PersonalInformationBinding) binding).intimacyRankingList.setAdapter(giftAdapter);

        tagAdapter = new GiftAdapter();
        ((PersonalInformationBinding) binding).giftsList.setLayoutManager(new GridLayoutManager(activity, 4));
        ((PersonalInformationBinding) binding).giftsList.setAdapter(tagAdapter);

        ((PersonalInformationBinding) binding).networkBinding.reloadButton.setOnClickListener(v -> loadData());
        // The confirm button reads the userId field when clicked and dismisses the popup first; a
        // successful block finishes the screen. Cancel only closes the popup.
        dialog = new BottomPopup(activity, R.layout.base_dialog, true, (root, window) -> {
            ConfirmDialogBinding binding = ConfirmDialogBinding.bind(root);
            binding.cancelText.setOnClickListener(v -> window.dismiss());
            binding.confirmText.setOnClickListener(v -> {
                window.dismiss();
                blockUser(userId);
            });
        });

        loadingDialog = new LoadingDialog(this);

        // Starts the first request; the reload button repeats it after an error.
        loadData();

        // Registered last and unregistered in onDestroy, so getVipEvent runs only between the two.
        EventBus.getDefault().register(this);
    }

    /**
     * A tap on the mask opens the payment screen. With editorMode on, every photo title goes to
     * the preview, which opens at the tapped index. With it off, only the first photo opens, alone
     * in the list, and taps on other photos do nothing.
     */
    public void onPictureItemClick(h.d.a.c.a.d adapter, View view, int position) {
        if (view.getId() == R.id.ll_mask) {
            PayActivity2.start(activity);
        } else if (view.getId() == com.luck.picture.lib.R.id.iv_photo) {
            ArrayList<String> list = new ArrayList<>();
            if (pictureAdapter.editorMode) {
                for (LongIndexedLabel lw : pictureAdapter.a_4) {
                    list.add(lw.title);
                }
                PhotoPreviewActivity.start(activity, list, position);
            } else if (position == 0) {
                list.add(pictureAdapter.a_4.get(position).title);
                PhotoPreviewActivity.start(activity, list, position);
            }
        }
    }

    /**
     * The mask opens payment; a tap on the video plays that item's videoUrl whatever editorMode
     * is.
     */
    public void onAlbumItemClick(h.d.a.c.a.d adapter, View view, int position) {
        if (view.getId() == R.id.ll_mask) {
            PayActivity2.start(activity);
        } else if (view.getId() == R.id.iv_img) {
            VideoActivity2.start(
                    activity,
                    albumAdapter.a_4.get(position).videoUrl
            );
        }
    }

    @Override
    public void onDestroy() {
        // Calls onDestroy on the shared RequestManager instance before leaving EventBus.
        RequestManager.getInstance().onDestroy();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Hides the progress bar and the content and shows the reload button; the code and message are
     * not displayed.
     */
    @Override
    public void showError(int code, String error) {
        ((PersonalInformationBinding) binding).progressBar.setVisibility(View.GONE);
        ((PersonalInformationBinding) binding).networkBinding.reloadButton.setVisibility(View.VISIBLE);
        ((PersonalInformationBinding) binding).contentScroll.setVisibility(View.GONE);
    }

    /**
     * Shows progress, hides the content and asks the presenter for this user's data; the answer
     * comes back through showReviews or showError.
     */
    public final void loadData() {
        ((PersonalInformationBinding) binding).progressBar.setVisibility(View.VISIBLE);
        ((PersonalInformationBinding) binding).contentScroll.setVisibility(View.GONE);
        ((ReviewPresenter) presenter).loadReviews(userId);
    }

    /**
     * Blocking goes through requestToken. On success, block_suc goes to f_2.g_2.Q, a UserEvent
     * with the id is posted and the screen finishes. On failure, loading is dismissed and
     * block_failed is passed along, and the screen stays open.
     */
    public final void blockUser(String userId) {
        showLoading();
        RequestManager.getInstance().requestToken(userId, new RequestManager.TokenCallback() {
            @Override
            public void onSuccess(String token) {
                f_2.g_2.Q(R.string.block_suc);
                dismissLoading();
                // The one-argument constructor is used, so the event's status is 0.
                EventBus.getDefault().post(new UserEvent(userId));
                finish();
            }

            @Override
            public void onError(int code, String desc) {
                dismissLoading();
                f_2.g_2.Q(R.string.block_failed);
            }
        });
    }

    /**
     * Runs on the main thread when a VipEvent is posted. It reloads the current user's info and
     * copies its flag into both adapters' editorMode, so items change state without reloading the
     * profile.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getVipEvent(VipEvent event) {
        UserInfoManager.getInstance().loadUserInfo(new ResultCallback() {
            @Override
            public void onError(int code, String msg) {
                // A failure only goes to f_2.g_2.N with this screen's tags and 1004; the adapters
                // keep their current mode.
                f_2.g_2.N("PersonalInfoActivity", "getVipAfterRecharge", 1004, msg);
            }

            @Override
            public void onSuccess(Object result) {
                // The result is cast to TimedFlag, and its flag is taken as the VIP state.
                TimedFlag info = (TimedFlag) result;
                boolean isVip = info.flag;
                if (albumAdapter != null) {
                    if (pictureAdapter != null) {
                        albumAdapter.editorMode = isVip;
                        albumAdapter.notifyDataSetChanged();
                    }
                    if (pictureAdapter != null) {
                        pictureAdapter.editorMode = isVip;
                        pictureAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The more icon reveals the report layout, and choosing report or block hides it again.
        if (view == ((PersonalInformationBinding) binding).moreIcon) {
            ((PersonalInformationBinding) binding).reportLayout.setVisibility(View.VISIBLE);
        } else if (view == ((PersonalInformationBinding) binding).reportText) {
            ReportActivity2.start(activity, userId, 1);
            ((PersonalInformationBinding) binding).reportLayout.setVisibility(View.GONE);
        } else if (view == ((PersonalInformationBinding) binding).blockText) {
            // Shows the confirm popup built in onCreate; blocking happens only from its confirm
            // button.
            dialog.showAtBottom(getWindow().getDecorView(), false);
            ((PersonalInformationBinding) binding).reportLayout.setVisibility(View.GONE);
        } else if (view == ((PersonalInformationBinding) binding).audioIcon) {
            // Voice and video follow one path: show loading, query the user's IM account under the
            // call type, and let CallCheckCallback dismiss loading and act on the result. userInfo
            // must already be loaded.
            String account = userInfo.imAccount;
            showLoading();
            RequestManager.getInstance().queryMember(account, "voiceChat", new CallCheckCallback(this, "voiceChat"));
        } else if (view == ((PersonalInformationBinding) binding).videoIcon) {
            String account = userInfo.imAccount;
            showLoading();
            RequestManager.getInstance().queryMember(account, "videoChat", new CallCheckCallback(this, "videoChat"));
        } else if (view == ((PersonalInformationBinding) binding).hiIcon) {
            // The greeting calls fetchDetail with the user id; SayHiCallback dismisses loading and
            // handles both outcomes.
            showLoading();
            RequestManager.getInstance().fetchDetail(userId, new SayHiCallback(this, userId));
        } else if (view == ((PersonalInformationBinding) binding).messageIcon) {
            // Opens the chat with the loaded userInfo.
            TalkActivity.start(activity, userInfo);
        } else if (view == ((PersonalInformationBinding) binding).backUpIcon) {
            finish();
        }
    }
}
