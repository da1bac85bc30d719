/*
 * Shows another user's profile. onCreate reads the user id from the launch intent, wires click
 * handling and four list adapters, and asks a ContentPresenterImpl for the profile, which comes
 * back through showResult or showError. showResult fills the header, the photo and video strips,
 * the top-three fan row and the gift grid, and stores the profile in userInfo, which the call,
 * message and greeting actions read later. Greeting and call replies go to HiResultHandler and
 * CallResultHandler, which reach back into this activity's public fields. The page is registered
 * on EventBus from onCreate until onDestroy, so a VipEvent can refresh the photo and video
 * adapters' selected flag.
 */
package app.ui.personal;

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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

import app.callback.ResultCallback;
import app.decoration.SpacingDecoration;
import app.event.user.BlockEvent;
import app.event.user.VipEvent;
import app.imageload.ImageLoader;
import app.model.response.LongArticle;
import app.model.response.LongIndexedLabel;
import app.model.response.Page;
import app.model.response.TimedFlag;
import app.mvp.presenter.BaseMvpActivity;
import app.popup.BottomPopup;
import app.session.AppInfo;
import app.session.RequestManager;
import app.session.UserInfoManager;
import app.ui.binding.ConfirmDialogBinding;
import app.ui.binding.PersonalInformationBinding;
import app.ui.dialog.LoadingDialog;
import app.ui.personal.content.ContentPresenter;
import app.ui.personal.content.ContentPresenterImpl;
import app.ui.personal.content.ContentView;
import app.ui.personal.item.PersonalGiftAdapter;
import app.ui.personal.item.PersonalPhotoAdapter;
import app.ui.personal.item.PersonalRankAdapter;
import app.ui.personal.item.PersonalVideoAdapter;
import app.ui.page.PayActivity2;
import app.feedback.ui.ReportActivity2;
import app.feedback.ui.VideoPlayerActivity;
import app.util.AppUtils;

public class PersonalInfoActivity2 extends BaseMvpActivity implements ContentView, View.OnClickListener {

    /**
     * The block confirmation popup, built in onCreate and shown from the block menu entry.
     */
    public BottomPopup dialog;

    /**
     * HiResultHandler calls setStatus(1) on this dialog when a greeting fails with code 14.
     */
    public LoadingDialog loadingDialog;

    /**
     * Set to this in onCreate, and then used as the Context for layout managers, decorations and
     * page launches.
     */
    public Activity activity;

    /**
     * Null until the first showResult. The voice, video and message actions dereference it, so
     * they rely on a loaded profile.
     */
    public LongArticle userInfo;

    /**
     * Replaced in onCreate by the intent extra, then used for the data request, the report, the
     * greeting and the block.
     */
    public String userId = "";

    /**
     * All four adapters are created in onCreate before loadData runs, so showResult can fill them.
     */
    public PersonalPhotoAdapter photoAdapter;

    public PersonalVideoAdapter albumAdapter;

    public PersonalRankAdapter topFansAdapter;

    public PersonalGiftAdapter giftAdapter;

    /**
     * Glide shows the placeholder while the background loads and the error image if it fails. Both
     * the avatar and the gender fallback use these options.
     */
    public final RequestOptions placeholderOptions = new RequestOptions().placeholder(R.mipmap.personal_bg_placeholder).error(R.mipmap.personal_bg_error_placeholder);

    @Override
    public ViewBinding createBinding() {
        return PersonalInformationBinding.inflate(getLayoutInflater());
    }

    // 供外部类读取页面的 binding
    public static ViewBinding bindingOf(PersonalInfoActivity2 activity) {
        return activity.binding;
    }

    @Override
    public void showResult(Page page) {
        // Switches from the loading state to content: the more button appears, and the spinner and
        // retry button are hidden.
        PersonalInformationBinding binding = (PersonalInformationBinding) this.binding;
        binding.moreIcon.setVisibility(View.VISIBLE);
        binding.progressBar.setVisibility(View.GONE);
        binding.networkBinding.retryButton.setVisibility(View.GONE);
        binding.contentScroll.setVisibility(View.VISIBLE);

        LongArticle user = page.info;
        // user and userInfo refer to the same profile object.
        userInfo = page.info;

        //背景图
        if (!TextUtils.isEmpty(user.avatarUrl)) {
            Glide.with(this).load(user.avatarUrl).apply(placeholderOptions).into(binding.photoBackground);
        } else {
            Glide.with(this).load(user.gender.equals("1") ? R.mipmap.male_bg : R.mipmap.female_bg).apply(placeholderOptions).into(binding.photoBackground);
        }

        ImageLoader.displayPlain(activity, user.countryFlag, binding.countryIcon);
        binding.userNameText.setText(user.nickname);

        // Here only gender "2" gives the female icon. So a value other than "1" or "2" gets the
        // female background but the male icon.
        if (user.gender.equals("2")) {
            binding.sexIcon.setImageResource(R.drawable.female_tv_left_drawable);
        } else {
            binding.sexIcon.setImageResource(R.drawable.male_flag_visitor);
        }

        binding.ageSexText.setText(user.age + "");

        // Friends get the message button and everyone else gets the hi button. A successful
        // greeting makes the same swap.
        if (user.isFriend) {
            binding.messageIcon.setVisibility(View.VISIBLE);
            binding.hiIcon.setVisibility(View.INVISIBLE);
        } else {
            binding.messageIcon.setVisibility(View.INVISIBLE);
            binding.hiIcon.setVisibility(View.VISIBLE);
        }
        // Account type "3" offers only the voice call button, and any other value offers only the
        // video call button.
        if ("3".equals(user.accountType)) {
            binding.videoIcon.setVisibility(View.INVISIBLE);
            binding.audioIcon.setVisibility(View.VISIBLE);
        } else {
            binding.videoIcon.setVisibility(View.VISIBLE);
            binding.audioIcon.setVisibility(View.INVISIBLE);
        }

        // page.enabled becomes each adapter's selected flag, which onPhotoClick reads and
        // getVipEvent overwrites later. notifyDataSetChanged redraws the existing rows with the
        // new flag.
        photoAdapter.selected = page.enabled;
        photoAdapter.notifyDataSetChanged();
        albumAdapter.selected = page.enabled;
        albumAdapter.notifyDataSetChanged();
        photoAdapter.y(page.lists);
        albumAdapter.y(page.feeds);

        // 按第二、第一、第三的顺序排列
        if (page.records != null && page.records.size() >= 3) {
            // Only the first three records are used, in the order second, first, third: records A,
            // B, C, D show as B, A, C, and D is dropped. Clearing first keeps a repeated result
            // from appending. With null or fewer than three records, the adapter keeps what it
            // already held.
            topFansAdapter.getData().clear();
            topFansAdapter.addData(page.records.get(1));
            topFansAdapter.addData(page.records.get(0));
            topFansAdapter.addData(page.records.get(2));
        }

        // With null or no gifts, the gift adapter and the more link stay as they were. With more
        // than eight, only the first eight show with the more link: 12 gifts show 8 at first, and
        // a tap shows all 12 and hides the link.
        if (page.counts.gifts != null && page.counts.gifts.size() != 0) {
            if (page.counts.gifts.size() > 8) {
                giftAdapter.y(page.counts.gifts.subList(0, 8));
                binding.giftMoreText.setVisibility(View.VISIBLE);
            } else {
                giftAdapter.y(page.counts.gifts);
                binding.giftMoreText.setVisibility(View.GONE);
            }
            binding.giftMoreText.setOnClickListener(v -> {
                binding.giftMoreText.setVisibility(View.GONE);
                giftAdapter.y(page.counts.gifts);
            });
        }

        binding.giftNumText.setText(page.counts.total + "");

        // Each section is shown only if its adapter holds rows after the updates above. For the
        // rank row this includes rows kept from an earlier result.
        binding.photoLayout.setVisibility(photoAdapter.getData().size() > 0 ? View.VISIBLE : View.GONE);
        binding.videoLayout.setVisibility(albumAdapter.getData().size() > 0 ? View.VISIBLE : View.GONE);
        binding.rankLayout.setVisibility(topFansAdapter.getData().size() > 0 ? View.VISIBLE : View.GONE);
        binding.giftLayout.setVisibility(giftAdapter.getData().size() > 0 ? View.VISIBLE : View.GONE);

    }

    /**
     * The extra key must match the one onCreate reads.
     */
    public static void launch(Context context, String userId) {
        Intent intent = new Intent(context, PersonalInfoActivity2.class);
        intent.putExtra("intent_key_user_id", userId);
        context.startActivity(intent);
    }

    /**
     * Receives taps on the child views registered in onCreate: the mask opens the pay page and a
     * photo opens the preview. When selected is true, every photo's title goes into the list, and
     * the preview starts at the tapped index. When selected is false, only a tap at position 0
     * opens a preview, and that preview holds just the first photo. For example, with selected
     * false a tap at position 2 does nothing.
     */
    public void onPhotoClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.ll_mask) {
            PayActivity2.start(activity);
        } else if (view.getId() == com.luck.picture.lib.R.id.iv_photo) {
            ArrayList<String> list = new ArrayList<>();
            if (photoAdapter.selected){
                for (LongIndexedLabel item : photoAdapter.getData()) {
                    list.add(item.title);
                }
                ImagePreviewActivity.launch(activity, list, position);
            }else {
                if (position == 0) {
                    list.add(photoAdapter.getData().get(position).title);
                    ImagePreviewActivity.launch(activity, list, position);
                }
            }

        }
    }

    /**
     * The mask opens the pay page, and a thumbnail opens the video player with that item's title.
     * Unlike photos, no selected check is made here.
     */
    public void onAlbumClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.ll_mask) {
            PayActivity2.start(activity);
        } else if (view.getId() == R.id.iv_img) {
            VideoPlayerActivity.start(activity, albumAdapter.getData().get(position).title);
        }
    }

    /**
     * Runs on the main thread. It reloads the user info, copies TimedFlag.flag into both adapters'
     * selected flag and redraws them, and does this only when both adapters exist.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getVipEvent(VipEvent event) {
        UserInfoManager.getInstance().loadUserInfo(new ResultCallback<TimedFlag>() {
            @Override
            public void onSuccess(TimedFlag data) {
                TimedFlag userEntity = data;
                boolean isVip = userEntity.flag;
                if (albumAdapter != null && photoAdapter != null) {
                    albumAdapter.selected = isVip;
                    albumAdapter.notifyDataSetChanged();
                    photoAdapter.selected = isVip;
                    photoAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int code, String message) {
                // A failed reload only reports the error, with code 1004, and the adapters keep
                // their previous flag.
                AppUtils.reportError("PersonalInfoActivity", "getVipAfterRecharge",
                        1004, message);
            }
        });
    }

    @Override
    public void showError(int code, String message) {
        PersonalInformationBinding binding = (PersonalInformationBinding) this.binding;
        binding.progressBar.setVisibility(View.GONE);
        binding.networkBinding.retryButton.setVisibility(View.VISIBLE);
        binding.contentScroll.setVisibility(View.GONE);
    }

    /**
     * Called from onCreate and from the retry button. It shows the spinner and hides the content;
     * showResult and showError hide the spinner again.
     */
    public final void loadData() {
        PersonalInformationBinding binding = (PersonalInformationBinding) this.binding;
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.contentScroll.setVisibility(View.GONE);
        ((ContentPresenter) presenter).requestData(userId);
    }

    @Override
    public void onClick(View v) {
        PersonalInformationBinding binding = (PersonalInformationBinding) this.binding;
        if (v == binding.moreIcon) {
            binding.reportLayout.setVisibility(View.VISIBLE);
        } else if (v == binding.reportText) {
            ReportActivity2.start(activity, userId, 1);
            ((PersonalInformationBinding) this.binding).reportLayout.setVisibility(View.GONE);
        } else if (v == binding.blockText) {
            dialog.showAtBottom(getWindow().getDecorView(),false);
            ((PersonalInformationBinding) this.binding).reportLayout.setVisibility(View.GONE);
        } else if (v == binding.audioIcon) {
            String connectorId = userInfo.accountId;
            showLoading();
            RequestManager.getInstance().queryMember(connectorId, "voiceChat", new CallResultHandler(this,"voiceChat"));
        } else if (v == binding.videoIcon) {
            String connectorId = userInfo.accountId;
            showLoading();
            RequestManager.getInstance().queryMember(connectorId, "videoChat", new CallResultHandler(this,"videoChat"));
        } else if (v == binding.hiIcon) {
            // The greeting uses the intent's user id, not userInfo.accountId, and the handler puts
            // that id into its HiEvent.
            String connectorId = userId;
            showLoading();
            RequestManager.getInstance().fetchDetail(connectorId, new HiResultHandler(this,connectorId));
        } else if (v == binding.messageIcon) {
            TalkActivity.startChat(activity, userInfo);
        } else if (v == binding.backUpIcon) {
            finish();
        }
    }

    /**
     * 拉黑
     */
    public final void blockUser(String userId) {
        // The parameter shadows the userId field; the confirm button passes the field. On success
        // this shows a toast, posts a BlockEvent carrying only the id (status stays 0) and closes
        // the page; on error it only shows a toast.
        showLoading();
        RequestManager.getInstance().requestToken(userId, new RequestManager.TokenCallback() {
            @Override
            public void onSuccess(String accessToken) {
                AppUtils.showToast(R.string.block_suc);
                dismissLoading();
                EventBus.getDefault().post(new BlockEvent(userId));
                finish();
            }

            @Override
            public void onError(int code, String errorMsg) {
                dismissLoading();
                AppUtils.showToast(R.string.block_failed);
            }

        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PersonalInformationBinding binding = (PersonalInformationBinding) this.binding;
        activity = this;
        userId = getIntent().getStringExtra("intent_key_user_id");
        presenter = new ContentPresenterImpl(this);

        binding.moreIcon.setOnClickListener(this);
        binding.reportText.setOnClickListener(this);
        binding.blockText.setOnClickListener(this);
        binding.audioIcon.setOnClickListener(this);
        binding.videoIcon.setOnClickListener(this);
        binding.messageIcon.setOnClickListener(this);
        binding.hiIcon.setOnClickListener(this);
        binding.backUpIcon.setOnClickListener(this);

        photoAdapter = new PersonalPhotoAdapter();
        binding.photoList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        binding.photoList.addItemDecoration(new SpacingDecoration(AppInfo.dpToPx(activity, 9.0F)));
        binding.photoList.setAdapter(photoAdapter);
        // Taps on these child ids go to onPhotoClick, which tells them apart by view id.
        photoAdapter.addChildClickViewIds(R.id.ll_mask, com.luck.picture.lib.R.id.iv_photo);
        photoAdapter.setOnItemChildClickListener(this::onPhotoClick);

        albumAdapter = new PersonalVideoAdapter();
        binding.videoList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        binding.videoList.addItemDecoration(new SpacingDecoration(AppInfo.dpToPx(activity, 9.0F)));
        binding.videoList.setAdapter(albumAdapter);
        albumAdapter.addChildClickViewIds(R.id.ll_mask, R.id.iv_img);
        albumAdapter.setOnItemChildClickListener(this::onAlbumClick);

        topFansAdapter = new PersonalRankAdapter();
        // Three columns hold the three fan slots. The gift grid below has four columns, so the
        // eight-gift limit fills two rows.
        binding.intimacyRankingList.setLayoutManager(new GridLayoutManager(activity, 3));
        binding.intimacyRankingList.setAdapter(topFansAdapter);

        giftAdapter = new PersonalGiftAdapter();
        binding.giftsList.setLayoutManager(new GridLayoutManager(activity,4));
        binding.giftsList.setAdapter(giftAdapter);

        binding.networkBinding.retryButton.setOnClickListener(v -> loadData());

        // The popup's callback binds the confirm layout to its view. Cancel only dismisses the
        // popup.
        dialog = new BottomPopup(activity, R.layout.base_dialog, true, (view, popupWindow) -> {
            ConfirmDialogBinding dialogBinding = ConfirmDialogBinding.bind(view);
            dialogBinding.cancelText.setOnClickListener(v1 -> popupWindow.dismiss());
            dialogBinding.confirmText.setOnClickListener(v1 -> {
                // The popup is dismissed first. On success, blockUser finishes the whole activity.
                popupWindow.dismiss();
                blockUser(userId);
            });
        });

        loadingDialog = new LoadingDialog(this);

        loadData();

        // EventBus requires a registered class to have a @Subscribe method, which getVipEvent
        // provides.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Unregistering drops EventBus's reference to this page, so no VipEvent reaches it after
        // it is destroyed.
        RequestManager.getInstance().dispose();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
