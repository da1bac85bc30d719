/*
 * Shows the signed-in user's profile page and routes taps to the matching screens. The page covers
 * the avatar, nickname, country icon, signature, relation counts, level badge, notification dot
 * and VIP status. lazyInit first paints any cached user from UserManager, then asks the presenter
 * to reload; onUserInfoLoaded caches the fresh result and repaints through updateUi. EventBus
 * events re-fetch the profile or the VIP state, and VIP requests are tagged with toString() so
 * onDestroy can cancel them. initView must run before updateUi, because it assigns the view fields
 * that updateUi writes to.
 */
package app.mine.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import app.call.util.LogUtils;
import app.helper.ActivityHelper;
import app.imageload.ImageLoader;
import app.mine.presenter.MinePresenter;
import app.mine.presenter.MinePresenterImpl;
import app.mine.presenter.MineView;
import app.model.response.ArticleDetail;
import app.model.response.DetailedRange;
import app.model.response.Spacing;
import app.mvp.presenter.BaseMvpFragment;
import app.session.UserInfoManager;
import app.session.data.ReportRecord;
import app.session.data.UserRecord;
import app.shop.ui.VipActivity2;
import app.ui.binding.MineBinding;
import app.user.UserManager;
import com.selbetor.blink.android.R;
import com.selbetor.blink.android.mine.activity.DiamondsActivity;
import com.selbetor.blink.android.mine.activity.EditInformationActivity;
import com.selbetor.blink.android.mine.activity.SettingActivity;
import com.selbetor.blink.android.mine.activity.SystemNotificationActivity;
import com.selbetor.blink.android.mine.activity.UploadPhotoActivity;
import com.selbetor.blink.android.mine.activity.UserLevelActivity;
import com.selbetor.blink.android.mine.activity.VisitorActivity;
import com.selbetor.blink.android.relation.activity.RelationActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseMvpFragment<MineBinding, MinePresenter> implements MineView,
        View.OnClickListener {

    /**
     * These alias binding views and are set in initView; they stay null until then.
     */
    public ImageView avatarView;
    public TextView nameView;
    public ImageView levelIconView;
    public TextView signatureView;
    /**
     * Glide options for male and female avatars, each showing its own placeholder drawable while
     * loading.
     */
    public final RequestOptions maleAvatarOptions = ActivityHelper.createOptions(14,
            ActivityHelper.requestOptions(R.drawable.meal_place_holder).placeholder(R.drawable.meal_place_holder), true);
    public final RequestOptions femaleAvatarOptions = ActivityHelper.createOptions(14,
            ActivityHelper.requestOptions(R.drawable.female_place_holder).placeholder(R.drawable.female_place_holder), true);

    /**
     * The last profile shown; updateUi dereferences it without a check, so it must be non-null
     * whenever updateUi runs.
     */
    public ArticleDetail userInfo;

    /**
     * Both accessors return the same binding; MemberVipCallback uses one in each branch.
     */
    public static ViewBinding getMineBinding(MineFragment fragment) {
        return fragment.binding;
    }

    public static ViewBinding getMineBindingForMember(MineFragment fragment) {
        return fragment.binding;
    }

    @Override
    public void onUserInfoLoaded(ArticleDetail user) {
        // A null result leaves both the cache and the screen unchanged.
        if (user == null) {
            return;
        }
        // Stored in UserManager so that the next lazyInit can paint from it before any network
        // reply arrives.
        UserManager.getInstance().saveUserInfo(user);
        this.userInfo = user;

        updateUi();
    }

    @Override
    public void showUserCounts(Spacing size) {
        // inset fills the buddy count, bottom the attention count and top the fans count.
        binding.buddyText.setText(String.valueOf(size.inset));
        binding.attentionText.setText(String.valueOf(size.bottom));
        binding.fansText.setText(String.valueOf(size.top));
    }

    @Override
    public void showLevel(DetailedRange level) {
        // The badge loads only when minValue is above zero; otherwise the current icon is left as
        // it is.
        if (level != null && level.minValue > 0) {
            ImageLoader.displayInFragment(this, level.rangeLabel, binding.userLevelIcon,
                    R.drawable.level_icon_place_holder, R.drawable.level_icon_place_holder);
        }
    }

    @Override
    public void onUserDetailFailed() {
        LogUtils.log("MineFragment", "get user detail failed");
    }

    @Override
    public void showNotifyDot(Integer newCount) {
        // A null or zero count hides the dot; any positive count shows it, without showing the
        // number.
        if (newCount != null && newCount > 0) {
            binding.notifyCircle.setVisibility(View.VISIBLE);
        } else {
            binding.notifyCircle.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNoData() {

    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container) {
        binding = MineBinding.inflate(inflater, container, false);
    }

    @Override
    public void lazyInit() {
        // The cached profile paints at once; the presenter calls below refresh it, and
        // onUserInfoLoaded repaints when the reply arrives.
        ArticleDetail user = UserManager.getInstance().getUserInfo();
        if (user != null) {
            this.userInfo = user;
            updateUi();
        }

        presenter.loadUserInfo();
        presenter.refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getModifyUserEvent(UserRecord user) {
        // The event payload is not used; the profile is reloaded through the presenter instead.
        presenter.loadUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getVipEvent(ReportRecord user) {
        // OrderVerifyCallback posts ReportRecord after a verified purchase, so the VIP state is
        // queried again here under this instance's tag.
        UserInfoManager.getInstance()
                .loadUserInfoFor(toString(), new MemberVipCallback(this));
    }

    @Override
    public void initView(Bundle savedInstanceState, View rootView) {
        new MinePresenterImpl(this);
        // Paired with unregister in onDestroy. Keep the two balanced.
        EventBus.getDefault().register(this);

        binding.settingLayout.setOnClickListener(this);
        binding.memberLayout.setOnClickListener(this);
        binding.visitorsLayout.setOnClickListener(this);
        binding.diamondsLayout.setOnClickListener(this);
        binding.levelLayout.setOnClickListener(this);

        // Fields alias the binding views so that updateUi can write to them.
        avatarView = binding.headerImageIcon;
        binding.headerImageIcon.setOnClickListener(this);
        binding.headerCameraIcon.setOnClickListener(this);

        nameView = binding.nameText;
        binding.nameText.setOnClickListener(this);
        binding.signatureText.setOnClickListener(this);

        binding.albumLayout.setOnClickListener(this);
        binding.notifyLayout.setOnClickListener(this);

        binding.buddyLayout.setOnClickListener(this);
        binding.attentionLayout.setOnClickListener(this);
        binding.fansLayout.setOnClickListener(this);

        // levelIconView points at the country icon view, and updateUi loads the user's country
        // icon URL into it.
        levelIconView = binding.countryIcon;
        signatureView = binding.signatureText;
    }

    @Override
    public void onVisible() {
        // The VIP state is queried on every visibility change, separately from the presenter.
        UserInfoManager.getInstance().loadUserInfoFor(toString(),
                new MemberVipCallback(this));

        // The profile loads only if nothing has been shown yet; the presenter null checks guard
        // calls made before it is available.
        if (userInfo == null && presenter != null) {
            presenter.loadUserInfo();
        }
        if (presenter != null) {
            presenter.refresh();
            presenter.onViewVisible();
        }
    }

    public final void updateUi() {
        // Gender "1" picks the male options; any other value, null included, picks the female
        // ones.
        if (TextUtils.equals(userInfo.gender, "1")) {
            Glide.with(this)
                    .load(userInfo.avatarUrl).apply(maleAvatarOptions)
                    .into(avatarView);
        } else {
            Glide.with(this)
                    .load(userInfo.avatarUrl).apply(femaleAvatarOptions)
                    .into(avatarView);
        }

        nameView.setText(userInfo.nickname);

        ImageLoader.displayPlainInFragment(this,userInfo.countryIconUrl,levelIconView);

        // A null or empty signature shows the default prompt text.
        if (TextUtils.isEmpty(userInfo.signature)) {
            signatureView.setText(getString(R.string.PersonaSignature));
        } else {
            signatureView.setText(userInfo.signature);
        }
    }


    @Override
    public void onClick(View view) {
        // The avatar, the camera icon, the name and the signature all open profile editing.
        switch (view.getId()) {
            case R.id.iv_headerImg:
            case R.id.tv_signature:
            case R.id.tv_name:
            case R.id.iv_headerCamera:
                // 编辑资料
                EditInformationActivity.start(context);
                break;
            case R.id.ll_buddy:
                // The second argument tells the three lists apart: 0 for buddy, 1 for attention
                // and 2 for fans.
                RelationActivity.launch(context, 0);
                break;
            case R.id.ll_attention:
                RelationActivity.launch(context, 1);
                break;
            case R.id.ll_fans:
                RelationActivity.launch(context, 2);
                break;
            case R.id.rl_Album:
                // 我的相册
                UploadPhotoActivity.start(context);
                break;
            case R.id.rlt_notify:
                // 系统推送
                binding.notifyCircle.setVisibility(View.GONE);
                SystemNotificationActivity.start(getActivity());
                break;
            case R.id.ll_member:
                // 升级会员
                VipActivity2.start(context);
                break;
            case R.id.ll_diamonds:
                DiamondsActivity.start(context);
                break;
            case R.id.rl_visitors:
                // 我的访客
                VisitorActivity.start(context);
                break;
            case R.id.rl_level:
                // 会员等级
                UserLevelActivity.start(context);
                break;
            case R.id.rl_setting:
                SettingActivity.start(context);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this instance's toString(), the same tag used in onVisible
        // and getVipEvent.
        UserInfoManager.getInstance().cancel(toString());
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start with no null check on the presenter, unlike onVisible; counts and
        // the dot refresh each time.
        presenter.onViewStart();
        presenter.refresh();
    }
}
