/*
 * Profile screen for the user id passed in the intent. onCreate wires the click listeners, the
 * photo, video, ranking and gift lists and the block confirmation popup, then calls loadData,
 * which asks the review presenter for the profile. The answer returns through showReviews, which
 * fills the page and stores userInfo, or through showError, which shows the retry layout. Clicks
 * route through onClick to reporting, blocking, call checks, the hi greeting and chat. A
 * VipRechargeEvent on the event bus refreshes the mIsCompact flag of both media adapters.
 */
package h.l.a.a.base.feature.profile.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import h.l.a.a.base.feature.event.UserBlockedEvent;
import h.l.a.a.base.feature.event.VipRechargeEvent;
import app.ui.adapter2.GiftAdapter;
import app.ui.adapter2.PhotoAdapter;
import app.ui.adapter2.RankAdapter;
import app.ui.adapter2.VideoAdapter;
import app.ui.review.ReviewPresenter;
import app.ui.review.ReviewPresenterImpl;
import app.ui.review.ReviewView;
import com.app.client.android.base.feature.prompt.PersonalInfoPresenter;
import app.ui.recharge.VipActivity2;
import app.report.ui.ReportActivity2;
import app.report.ui.VideoPlayerActivity;
import app.mvp.presenter.BaseMvpActivity;
import app.callback.ResultCallback;
import app.imageload.ImageLoader;
import app.popup.BottomPopup;
import app.session.AppInfo;
import app.session.RequestManager;
import app.session.UserInfoManager;
import app.ui.binding.ConfirmDialogBinding;
import app.ui.binding.PersonalInformationBinding;
import app.model.response.LongArticle;
import app.model.response.LongIndexedLabel;
import app.model.response.Page;
import app.model.response.TimedFlag;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.util.helper.Helpers;
import com.selbetor.blink.android.R;
import com.selbetor.blinkchat.ui.TalkActivity;
import app.decoration.SpacingDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class PersonalInfoActivity2 extends BaseMvpActivity implements ReviewView, View.OnClickListener
{
	/**
	 * Replaced in onCreate by the intent extra, which is null when the screen was not opened
	 * through start.
	 */
	public String userId = "";
	/**
	 * Set to this in onCreate and used as the Context for starting screens and building the lists.
	 */
	public Activity activity;
	/**
	 * Also used by HiCallback to show a prompt on status 14.
	 */
	public PersonalInfoPresenter presenter3;
	
	public PhotoAdapter photoAdapter;
	public VideoAdapter imageAdapter;

	/**
	 * Shared request options for the background image, with personal_bg_placeholder shown while
	 * the image loads.
	 */
	public final RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.personal_bg_placeholder).g(R.mipmap.personal_bg_error_placeholder);

	/**
	 * Null until showReviews runs; the call, message and hi handlers all read it.
	 */
	public LongArticle userInfo;
	public RankAdapter topGiftAdapter;
	public GiftAdapter tagAdapter;


	/**
	 * Only the user id travels in the intent; everything else is loaded afterwards.
	 */
	public static void start(Context context, String userId)
	{
		Intent intent = new Intent(context, PersonalInfoActivity2.class);
		intent.putExtra("intent_key_user_id", userId);
		context.startActivity(intent);
	}

	@Override
	public ViewBinding createBinding()
	{
		return PersonalInformationBinding.inflate(getLayoutInflater());
	}

	/**
	 * Switches from the loading state to the content, then fills each section. At the end, each
	 * section's layout is shown only if its adapter's a_4 is non-empty.
	 */
	@Override
	public void showReviews(Page reviews)
	{
		((PersonalInformationBinding)binding).moreIcon.setVisibility(View.VISIBLE);
		((PersonalInformationBinding)binding).progressBar.setVisibility(View.GONE);
		((PersonalInformationBinding)binding).networkBinding.retryLayout.setVisibility(View.GONE);
		((PersonalInformationBinding)binding).contentScroll.setVisibility(View.VISIBLE);
		this.userInfo = reviews.info;

		// An empty cover falls back by sex: "1" loads male_bg and any other value loads female_bg.
		if (!TextUtils.isEmpty(userInfo.cover))
		{
			Glide.with(this).load(userInfo.cover).apply(requestOptions).into(((PersonalInformationBinding)binding).photoBackground);
		}
		else
		{
			Glide.with(this).load(userInfo.sex.equals("1")?R.mipmap.male_bg:R.mipmap.female_bg).apply(requestOptions).into(((PersonalInformationBinding)binding).photoBackground);
		}

		ImageLoader.displayPlain(activity, userInfo.countryFlag, ((PersonalInformationBinding)binding).countryIcon);

		((PersonalInformationBinding)binding).userNameText.setText(userInfo.nickname);
		// Sex "2" gets the female drawable and any other value gets the male one. chatEnabled then
		// shows messageIcon and hides hiIcon, or the reverse, using INVISIBLE so the hidden icon
		// keeps its space.
		if (userInfo.sex.equals("2"))
		{
			((PersonalInformationBinding)binding).sexIcon.setImageResource(R.drawable.female_tv_left_drawable);
		}
		else
		{
			((PersonalInformationBinding)binding).sexIcon.setImageResource(R.drawable.male_flag_visitor);
		}

		((PersonalInformationBinding)binding).ageSexText.setText(userInfo.age+"");

		// AudioIcon、VideoIcon、hiIcon、messageIcon
		if (userInfo.chatEnabled)
		{
			((PersonalInformationBinding)binding).messageIcon.setVisibility(View.VISIBLE);
			((PersonalInformationBinding)binding).hiIcon.setVisibility(View.INVISIBLE);
		}
		else
		{
			((PersonalInformationBinding)binding).messageIcon.setVisibility(View.INVISIBLE);
			((PersonalInformationBinding)binding).hiIcon.setVisibility(View.VISIBLE);
		}

		// Type "3" shows only the audio button and any other type only the video button. The
		// literal comes first, so a null type takes the else branch.
		if ("3".equals(userInfo.type))
		{
			((PersonalInformationBinding)binding).videoIcon.setVisibility(View.INVISIBLE);
			((PersonalInformationBinding)binding).audioIcon.setVisibility(View.VISIBLE);
		}
		else
		{
			((PersonalInformationBinding)binding).videoIcon.setVisibility(View.VISIBLE);
			((PersonalInformationBinding)binding).audioIcon.setVisibility(View.INVISIBLE);
		}
		// The same reviews.enabled flag goes to both media adapters. onPhotoItemClick reads
		// photoAdapter.mIsCompact, and getVipEvent overwrites both flags later.
		this.photoAdapter.mIsCompact = reviews.enabled;
		this.photoAdapter.notifyDataSetChanged();

		this.imageAdapter.mIsCompact = reviews.enabled;
		this.imageAdapter.notifyDataSetChanged();
		this.photoAdapter.y(reviews.lists);
		this.imageAdapter.y(reviews.feeds);

		// The ranking needs at least three records. They are added in the order 1, 0, 2, so in the
		// three-column grid record 0 sits in the middle column. With fewer records the adapter is
		// left untouched.
		if (reviews.records != null && reviews.records.size() >= 3)
		{
			topGiftAdapter.a_4.clear();
			topGiftAdapter.b(reviews.records.get(1));
			topGiftAdapter.b(reviews.records.get(0));
			topGiftAdapter.b(reviews.records.get(2));
		}

		// reviews.counts must be present. Null or empty items leave the gift list and the more
		// button untouched.
		if (reviews.counts.items != null && reviews.counts.items.size() != 0)
		{
			// More than eight gifts shows the first eight plus the more text: with 12 items, 8
			// appear until the text is tapped.
			if (reviews.counts.items.size() > 8)
			{
				tagAdapter.y(reviews.counts.items.subList(0, 8));
				((PersonalInformationBinding)binding).giftMoreText.setVisibility(View.VISIBLE);
			}
			else
			{
				tagAdapter.y(reviews.counts.items);
				((PersonalInformationBinding)binding).giftMoreText.setVisibility(View.GONE);
			}
			((PersonalInformationBinding)binding).giftMoreText.setOnClickListener(v->{
				((PersonalInformationBinding)binding).giftMoreText.setVisibility(View.GONE);
				// Tapping more hides the text and hands tagAdapter the full items list.
				tagAdapter.y(reviews.counts.items);
			});
		}
		((PersonalInformationBinding)binding).giftNumText.setText(reviews.counts.total+"");

		((PersonalInformationBinding)binding).photoLayout.setVisibility(photoAdapter.a_4.size() > 0 ? View.VISIBLE : View.GONE);
		((PersonalInformationBinding)binding).videoLayout.setVisibility(imageAdapter.a_4.size() > 0 ? View.VISIBLE : View.GONE);
		((PersonalInformationBinding)binding).rankLayout.setVisibility(topGiftAdapter.a_4.size() > 0 ? View.VISIBLE : View.GONE);
		((PersonalInformationBinding)binding).giftLayout.setVisibility(tagAdapter.a_4.size() > 0 ? View.VISIBLE : View.GONE);
	}

	/**
	 * The mask opens the VIP screen. When mIsCompact is true, a photo tap previews every photo's
	 * title, starting at the tapped index. Otherwise only index 0 opens, and it previews that one
	 * photo. For example, with five photos and the flag false, tapping index 2 opens nothing.
	 */
	public void onPhotoItemClick(@NotNull BaseQuickAdapter baseQuickAdapter, @NotNull View view, int i)
	{
		if (view.getId() == R.id.ll_mask)
		{
			VipActivity2.start(activity);
		}
		else if (view.getId() == com.luck.picture.lib.R.id.iv_photo)
		{
			List<String> imagePreview = new ArrayList<>();
			// 兼容vip和非vip
			if (photoAdapter.mIsCompact)
			{
				for (LongIndexedLabel item : photoAdapter.a_4)
				{
					imagePreview.add(item.title);
				}
				ImagePreviewActivity.start(activity, imagePreview, i);
			}
			else if (i == 0)
			{
				imagePreview.add(photoAdapter.a_4.get(i).title);
				ImagePreviewActivity.start(activity, imagePreview, i);
			}
		}
	}

	/**
	 * The mask opens the VIP screen, and the thumbnail plays the tapped item's videoUrl.
	 */
	public void onImageItemClick(@NotNull BaseQuickAdapter baseQuickAdapter, @NotNull View view, int position)
	{
		if (view.getId() == R.id.ll_mask)
		{
			VipActivity2.start(activity);
		}
		else if (view.getId() == R.id.iv_img)
		{
			VideoPlayerActivity.start(activity, imageAdapter.a_4.get(position).videoUrl);
		}
	}

	/**
	 * Runs on the main thread. It reloads the current user's info and applies its flag to both
	 * media adapters, so both lists redraw with the new value.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void getVipEvent(VipRechargeEvent event)
	{
		UserInfoManager.getInstance().loadUserInfo(new ResultCallback()
		{
			@Override
			public void onSuccess(Object userInfo)
			{
				TimedFlag timeFlag = (TimedFlag)userInfo;
				// Guards against the adapters not being built yet.
				if (imageAdapter != null && photoAdapter != null)
				{
					imageAdapter.mIsCompact = timeFlag.flag;
					imageAdapter.notifyDataSetChanged();
					photoAdapter.mIsCompact = timeFlag.flag;
					photoAdapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onError(int code, String message)
			{
				// A failed reload is only logged, and the flags keep their old value.
				Helpers.AppUtils.logError("PersonalInfoActivity", "getVipAfterRecharge", 1004, message);
			}
		});
	}

	/**
	 * Hides the progress bar and the content and shows the retry layout, whose click calls
	 * loadData again.
	 */
	@Override
	public void showError(int errorCode, String message)
	{
		((PersonalInformationBinding)binding).progressBar.setVisibility(View.GONE);
		((PersonalInformationBinding)binding).networkBinding.retryLayout.setVisibility(View.VISIBLE);
		((PersonalInformationBinding)binding).contentScroll.setVisibility(View.GONE);
	}

	/**
	 * Shows the progress bar and hides the content until the presenter answers through showReviews
	 * or showError.
	 */
	public final void loadData()
	{
		((PersonalInformationBinding)binding).progressBar.setVisibility(View.VISIBLE);
		((PersonalInformationBinding)binding).contentScroll.setVisibility(View.GONE);
		((ReviewPresenter)presenter).loadReviews(userId);
	}

	@Override
	public void onClick(View v)
	{
		// The more icon opens reportLayout; report and block close it again.
		if (v == ((PersonalInformationBinding)binding).moreIcon)
		{
			((PersonalInformationBinding)binding).reportLayout.setVisibility(View.VISIBLE);
		}
		else if (v == ((PersonalInformationBinding)binding).reportText)
		{
			ReportActivity2.start(activity, userId, 1);
			((PersonalInformationBinding)binding).reportLayout.setVisibility(View.GONE);
		}
		else if (v == ((PersonalInformationBinding)binding).blockText)
		{
			// Blocking is confirmed first: the popup built in onCreate calls blockUser only on
			// confirm.
			moreDialog.showAtBottom(getWindow().getDecorView(), false);
			((PersonalInformationBinding)binding).reportLayout.setVisibility(View.GONE);
		}
		else if (v == ((PersonalInformationBinding)binding).audioIcon)
		{
			// Needs userInfo from showReviews. The same call type string goes to the query and to
			// CallCheckCallback, whose branches match "voiceChat" and "videoChat".
			String targetAccountId = userInfo.accountId;
			showLoading();
			RequestManager.getInstance().queryMember(targetAccountId, "voiceChat", new CallCheckCallback(this, "voiceChat"));
		}
		else if (v == ((PersonalInformationBinding)binding).videoIcon)
		{
			// Same flow as the audio button, with "videoChat".
			String targetAccountId = userInfo.accountId;
			showLoading();
			RequestManager.getInstance().queryMember(targetAccountId, "videoChat", new CallCheckCallback(this, "videoChat"));
		}
		else if (v == ((PersonalInformationBinding)binding).hiIcon)
		{
			// The hi request goes through fetchDetail; HiCallback dismisses the loading dialog and
			// updates the icons.
			String targetUserId = userId;
			showLoading();
			RequestManager.getInstance().fetchDetail(targetUserId, new HiCallback(this, targetUserId));
		}
		else if (v == ((PersonalInformationBinding)binding).messageIcon)
		{
			// Opens chat with the loaded profile object.
			TalkActivity.start(activity, userInfo);
		}
		else if (v == ((PersonalInformationBinding)binding).backUpIcon)
		{
			this.finish();
		}
	}

	public BottomPopup moreDialog;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		activity = this;
		// Read after super.onCreate; every request below uses this id.
		userId = getIntent().getStringExtra("intent_key_user_id");
		// The presenter must exist before loadData, which is called at the end of onCreate and
		// casts it.
		presenter = new ReviewPresenterImpl(this);

		((PersonalInformationBinding)binding).moreIcon.setOnClickListener(this);
		((PersonalInformationBinding)binding).reportText.setOnClickListener(this);
		((PersonalInformationBinding)binding).blockText.setOnClickListener(this);
		((PersonalInformationBinding)binding).audioIcon.setOnClickListener(this);
		((PersonalInformationBinding)binding).videoIcon.setOnClickListener(this);
		((PersonalInformationBinding)binding).messageIcon.setOnClickListener(this);
		((PersonalInformationBinding)binding).hiIcon.setOnClickListener(this);
		((PersonalInformationBinding)binding).backUpIcon.setOnClickListener(this);

		// The photo and video lists scroll horizontally, with a 9 dp gap converted to pixels.
		this.photoAdapter = new PhotoAdapter();
		((PersonalInformationBinding)binding).photoList.setLayoutManager(new LinearLayoutManager(activity, LinearLayout.HORIZONTAL, false));
		((PersonalInformationBinding)binding).photoList.addItemDecoration(new SpacingDecoration(AppInfo.dpToPx(activity, 9.0F)));
		((PersonalInformationBinding)binding).photoList.setAdapter(this.photoAdapter);
		this.photoAdapter.a(R.id.ll_mask, com.luck.picture.lib.R.id.iv_photo);
		this.photoAdapter.k = this::onPhotoItemClick;

		this.imageAdapter = new VideoAdapter();
		((PersonalInformationBinding)binding).videoList.setLayoutManager(new LinearLayoutManager(activity, LinearLayout.HORIZONTAL, false));
		((PersonalInformationBinding)binding).videoList.addItemDecoration(new SpacingDecoration(AppInfo.dpToPx(activity, 9.0F)));
		((PersonalInformationBinding)binding).videoList.setAdapter(this.imageAdapter);
		this.imageAdapter.a(R.id.ll_mask, R.id.iv_img);
		this.imageAdapter.k = this::onImageItemClick;

		// Three columns hold the three ranking records placed by showReviews.
		this.topGiftAdapter = new RankAdapter();
		((PersonalInformationBinding)binding).intimacyRankingList.setLayoutManager(new GridLayoutManager(activity, 3));
		((PersonalInformationBinding)binding).intimacyRankingList.setAdapter(this.topGiftAdapter);

		// Four columns, so the first eight gifts fill two rows.
		this.tagAdapter = new GiftAdapter();
		((PersonalInformationBinding)binding).giftsList.setLayoutManager(new GridLayoutManager(activity, 4));
		((PersonalInformationBinding)binding).giftsList.setAdapter(this.tagAdapter);
		((PersonalInformationBinding)binding).networkBinding.retryLayout.setOnClickListener(view->loadData());

		// The popup binds ConfirmDialogBinding to its layout. Cancel only dismisses it, while
		// confirm dismisses it and blocks userId.
		moreDialog = new BottomPopup(activity, R.layout.base_dialog, true, (layout, dialog)->{
			ConfirmDialogBinding dialogBinding = ConfirmDialogBinding.bind(layout);
			dialogBinding.cancelText.setOnClickListener((v)->dialog.dismiss());
			dialogBinding.confirmText.setOnClickListener((v)->{
				dialog.dismiss();
				blockUser(userId);
			});
		});

		this.presenter3 = new PersonalInfoPresenter(this);
		loadData();
		// Registered last and unregistered in onDestroy, so getVipEvent runs only while the screen
		// is alive.
		EventBus.getDefault().register(this);
	}

	/**
	 * Shows loading and calls requestToken for the user. On success it shows a toast, dismisses
	 * loading, posts a UserBlockedEvent with position 0 and closes the screen. On error it
	 * dismisses loading and shows the failure toast.
	 */
	public final void blockUser(String targetUserId)
	{
		showLoading();
		RequestManager.getInstance().requestToken(targetUserId, new RequestManager.TokenCallback()
		{
			@Override
			public void onSuccess(String token)
			{
				Helpers.AppUtils.showToast(R.string.block_suc);
				dismissLoading();
				EventBus.getDefault().post(new UserBlockedEvent(targetUserId));
				finish();
			}

			@Override
			public void onError(int code, String message)
			{
				dismissLoading();
				Helpers.AppUtils.showToast(R.string.block_failed);
			}
		});
	}

	@Override
	public void onDestroy()
	{
		RequestManager.getInstance();
		// Unregistering before super.onDestroy stops bus events from reaching a destroyed screen.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
