/*
 * Lets the user pick an avatar image from the gallery, upload it, and submit the user data passed
 * in when the screen was opened. start packs a JSON string into the intent, and initView parses it
 * into userData and shows its ID. Tapping the avatar asks for camera and storage permissions. On
 * confirm, PermissionCallback opens the gallery with imagePickCallback, which stores the chosen
 * path in avatarPath and previews it. The action button builds a multipart body from that path for
 * the presenter, the text button submits userData, and navigateToMain clears the activity stack,
 * opens the main screen and closes this one.
 */
package com.selbetor.blink.android.login.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.selbetor.blink.android.MainActivity;
import com.selbetor.blink.android.R;

import app.mvp.presenter.BaseMvpActivity;
import app.session.ActivityStack;
import app.session.GsonProvider;
import app.callback2.ClickCallback;
import app.imageload.ImageLoader;
import app.ui.binding.ButtonPanelBinding;
import app.main.core.shared.login.presenter.UpdateAvatarBinder;
import app.main.core.shared.login.presenter.UpdateAvatarPresenter;
import app.main.core.shared.login.presenter.UpdateAvatarView;
import app.model.response.Options;
import app.call.util.ImagePicker;
import app.call.util.LogUtils;
import common.util.Tools;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UpdateUserAvatarActivity extends BaseMvpActivity<ViewBinding, UpdateAvatarPresenter> implements UpdateAvatarView {

    /**
     * Holds the activity only through a weak reference so a pending permission request does not
     * keep a closed screen in memory; onConfirm does nothing once the reference is cleared or
     * collected.
     */
    public static class PermissionCallback implements ClickCallback {

        public WeakReference<UpdateUserAvatarActivity> activityRef;

        public PermissionCallback(UpdateUserAvatarActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onConfirm() {
            UpdateUserAvatarActivity activity = null;
            // activityRef is public and could be set to null from outside, hence both checks;
            // onDestroy clears it, after which get() returns null.
            if (activityRef != null) {
                activity = activityRef.get();
            }
            if (activity == null) {
                return;
            }
            // The gallery result comes back through the activity's own imagePickCallback, which is
            // where avatarPath gets set.
            ImagePicker.getInstance().openGallery(activity, activity.imagePickCallback);
        }

        @Override
        public void onCancel() {
        }
    }

    /**
     * 用户头像
     */
    public String avatarPath;

    /**
     * Parsed from the start intent's JSON in initView; both submit paths send it unchanged, and
     * show the network-error toast instead when it is null.
     */
    public Options userData;

    @Override
    public void navigateToMain() {
        ActivityStack.getInstance().clear();
        MainActivity.start(this);
        finish();
    }

    /**
     * The JSON sits inside a nested Bundle under "signBundle"/"signJson", and initView reads it
     * back with the same two keys, so they must stay in step.
     */
    public static void start(Context context, String signJson) {
        Intent intent = new Intent(context, UpdateUserAvatarActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("signJson", signJson);
        intent.putExtra("signBundle", bundle);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getBundleExtra("signBundle");
        // Requires the signBundle extra that start adds, since the bundle is used without a null
        // check; the next lines also dereference userData.detail, so the JSON must contain a
        // detail object.
        String signJson = bundle.getString("signJson", "");

        userData = GsonProvider.gson.fromJson(signJson, Options.class);
        String id = userData.detail.userStringId;

        ((ButtonPanelBinding) binding).secondText.setText(getResources().getString(R.string.yourId) + id);
        ((ButtonPanelBinding) binding).firstIcon.setOnClickListener(v -> {
            finish();
        });
        //点击完成
        ((ButtonPanelBinding) binding).firstText.setOnClickListener(v -> {
            submitWithLoading();
        });
        //点击设置头像 //弹出系统相册
        this.permissionCallback = new UpdateUserAvatarActivity.PermissionCallback(this);

        ((ButtonPanelBinding) binding).secondIcon.setOnClickListener(view -> {
            // All three permissions are requested together, and only the confirm callback opens
            // the gallery, so the picker is reached only through this permission flow.
            Tools.requestPermissions(this, permissionCallback,
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            );

        });

        //点击完成
        ((ButtonPanelBinding) binding).actionButton.setOnClickListener(this::uploadAvatar);
    }

    public UpdateUserAvatarActivity.PermissionCallback permissionCallback;

    /**
     * Ignores any result that arrives once the activity is finishing or destroyed, so the binding
     * views are not touched after the screen is gone.
     */
    public final ImagePicker.PickCallback imagePickCallback = new ImagePicker.PickCallback() {
        @Override
        public void onFileSelected(File file) {
            if (UpdateUserAvatarActivity.this == null || isFinishing() || isDestroyed()) {
                return;
            }
            // A null file means the pick failed; the network-error text is reused as the message,
            // and avatarPath keeps its previous value.
            if (file == null) {
                // 获取失败
                Tools.showToast(R.string.networkerr);
                return;
            }
            // Only the path is kept; uploadAvatar reopens the file from it, so nothing is sent
            // until the action button is pressed.
            avatarPath = file.getAbsolutePath();
            // Placeholder and error images are the same default drawable, so a failed load leaves
            // the avatar slot looking as it did before.
            ImageLoader.displayCrossFadeSwapped(UpdateUserAvatarActivity.this, avatarPath,
                    ((ButtonPanelBinding) binding).secondIcon,
                    R.drawable.img_avatar_set_avatar_act, R.drawable.img_avatar_set_avatar_act);
            // 等待更新头像
        }

        @Override
        public void onCancel() {

        }
    };

    /**
     * Same check and presenter call as submitWithLoading, but without showing the loading
     * indicator first.
     */
    @Override
    public void submitUserInfo() {
        if (userData == null) {
            //error
            Tools.showToast(R.string.networkerr);
        } else {
            presenter.submitUserInfo(userData);
        }
    }

    @Override
    public void onServerError() {
        Tools.showToast(R.string.networkerr);
    }

    @Override
    public void onNetworkError() {
        Tools.showToast(R.string.networkerr);
    }

    @Override
    public void hideLoading() {
        // The presenter's way to close the indicator that submitWithLoading and uploadAvatar open.
        dismissLoading();
    }

    @Override
    public ViewBinding createBinding() {
        // Inflated without a parent, and the root is cast to RelativeLayout when the binding is
        // built, so the layout's root must be that type.
        View view = getLayoutInflater().inflate(R.layout.activity_update_user_avatar, null, false);
        // 逐个查找必需的控件，缺失时报出对应的控件 ID
        int id = R.id.bt_nextStep;
        Button nextStepButton = view.findViewById(R.id.bt_nextStep);
        if (nextStepButton != null) {
            id = R.id.iv_backUp;
            ImageView backUpIcon = view.findViewById(R.id.iv_backUp);
            if (backUpIcon != null) {
                id = R.id.iv_setAvatar;
                ImageView setAvatarIcon = view.findViewById(R.id.iv_setAvatar);
                if (setAvatarIcon != null) {
                    id = R.id.tv_Congratulations;
                    TextView congratulationsText = view.findViewById(R.id.tv_Congratulations);
                    if (congratulationsText != null) {
                        id = R.id.tv_Des;
                        TextView desText = view.findViewById(R.id.tv_Des);
                        if (desText != null) {
                            id = R.id.tv_setAvatar;
                            TextView setAvatarText = view.findViewById(R.id.tv_setAvatar);
                            if (setAvatarText != null) {
                                id = R.id.tv_skip;
                                TextView skipText = view.findViewById(R.id.tv_skip);
                                if (skipText != null) {
                                    id = R.id.tv_yourId;
                                    TextView yourIdText = view.findViewById(R.id.tv_yourId);
                                    if (yourIdText != null) {
                                        // Argument order must match ButtonPanelBinding's
                                        // constructor; all eight views are required.
                                        return new ButtonPanelBinding((RelativeLayout) view,
                                                nextStepButton, backUpIcon, setAvatarIcon, congratulationsText,
                                                desText, setAvatarText, skipText, yourIdText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null; getResourceName gives the full resource name
        // of that ID for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initData() {
        // The new binder is not stored; constructing it with this activity is the only step here.
        new UpdateAvatarBinder(this);
    }

    public void uploadAvatar(View view) {
        // With no picture chosen (null or empty path), a prompt is shown and nothing is sent.
        if (TextUtils.isEmpty(avatarPath)) {
            Tools.showToast(R.string.please_select_picture);
            return;
        }

        showLoading();
        File avatarFile = new File(avatarPath);
        // The type is the text after the last dot, e.g. "/x/a.jpg" gives "jpg" and media type
        // image/jpg; a path with no dot makes lastIndexOf return -1, so the whole path becomes the
        // type.
        String type = avatarPath.substring(avatarPath.lastIndexOf(".") + 1);
        LogUtils.log("updateAvatar-type", "-" + type);
        RequestBody imageBody = RequestBody.create(MediaType.parse("image/" + type), avatarFile);
        try {
            // The file name is URL-encoded as UTF-8 in the "icon" form part, so a space in the
            // name becomes "+".
            MultipartBody multipartBody = new MultipartBody.Builder()
                    .addFormDataPart("icon", URLEncoder.encode(avatarFile.getName(), "UTF-8"), imageBody)
                    .build();

            presenter.uploadAvatarFile(multipartBody);
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support.
            e.printStackTrace();
        }
    }

    /**
     * Shows loading before handing userData to the presenter; hideLoading is what dismisses it.
     */
    public final void submitWithLoading() {
        if (userData == null) {
            Tools.showToast(R.string.networkerr);
            return;
        }

        showLoading();

        presenter.submitUserInfo(userData);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the weak reference makes any later onConfirm return early instead of opening
        // the gallery for a destroyed activity.
        if (permissionCallback != null && permissionCallback.activityRef != null) {
            permissionCallback.activityRef.clear();
        }
    }
}
