/*
 * Lets the signed-in user edit their nickname and signature and replace their avatar, then submits
 * the changes through the presenter. initView binds the views and listeners, and initData fills
 * the form from the UserManager record. A save click can upload a newly picked avatar as a
 * multipart body, and it then sends the updated record. The presenter callbacks set infoSaved and
 * avatarUploaded, and finishIfDone closes the screen and posts a UserRecord event once both are
 * true. Photo picking runs from a bottom popup through a permission request, PickPhotoCallback and
 * photoPickListener, which stores avatarPath and shows a preview.
 */
package com.selbetor.blink.android.mine.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import com.selbetor.blink.android.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import app.user.UserManager;
import app.callback2.ClickCallback;
import app.popup.BottomPopup;
import app.ui.binding.EditInformationBinding;
import app.session.data.UserRecord;
import shared.app.module.main.mine.mvp.EditInformationBinder;
import shared.app.module.main.mine.mvp.EditInformationPresenter;
import shared.app.module.main.mine.mvp.EditInformationView;
import app.model.response.ArticleDetail;
import app.mvp.presenter.BaseMvpActivity;
import app.call.util.CallUtils;
import app.call.util.ImagePicker;
import app.call.util.LogUtils;
import common.util.Tools;
import app.helper.ActivityHelper;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/** 編輯資料 */

public class EditInformationActivity extends BaseMvpActivity implements View.OnClickListener,
        BottomPopup.PopupInitCallback, EditInformationView {
    public ImageView avatarView;
    public TextView genderView;
    public TextView locationView;
    public EditText nicknameInput;
    public EditText signatureInput;
    public BottomPopup photoPopup;

    /**
     * Record loaded in initData; a save writes nickname and signature into this same object and
     * passes it to updateInfo.
     */
    public ArticleDetail userInfo = null;
    /**
     * Absolute path of the picked image, set only by photoPickListener and read on save for the
     * upload.
     */
    public String avatarPath;
    /**
     * Set true when an image is picked; while false, finishIfDone counts the avatar step as
     * already done.
     */
    public boolean avatarChanged = false;
    /**
     * Set to this in initView; photoPickListener checks it for finishing or destroyed before
     * touching any views.
     */
    public Activity activityRef;
    /**
     * Both callbacks are created in onPopupCreated, and onDestroy clears their weak references.
     */
    public PickPhotoCallback albumCallback;
    public PickPhotoCallback cameraCallback;

    public static void start(Context context) {
        ActivityHelper.start(context, EditInformationActivity.class);
    }

    @Override
    public ViewBinding createBinding() {
        return EditInformationBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        activityRef = this;
        // Passing this as the init callback makes the popup call onPopupCreated, which wires its
        // three buttons.
        photoPopup = new BottomPopup(this, R.layout.pop_take_photo, this);
        avatarView = ((EditInformationBinding) binding).headPortraitImage;
        // The view bound to userAgeText is filled with the user's age in initData.
        locationView = ((EditInformationBinding) binding).userAgeText;
        nicknameInput = ((EditInformationBinding) binding).nameEdit;
        genderView = ((EditInformationBinding) binding).genderValueText;
        signatureInput = ((EditInformationBinding) binding).aboutYouEdit;

        ((EditInformationBinding) binding).saveButton.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        ((EditInformationBinding) binding).backImage.setOnClickListener(this);
        ((EditInformationBinding) binding).aboutYouEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field rather than the changed span, so pasted text is filtered
                // as well.
                String editable = ((EditInformationBinding) binding).aboutYouEdit.getText().toString();
                // Removes every digit and line break, for example "ab1\ncd" becomes "abcd".
                String str = Pattern.compile("[0-9\n]")
                        .matcher(editable).replaceAll("");
                // Rewrites only when something was removed. setText fires this watcher again, but
                // that second pass finds nothing to strip and stops, and the cursor is moved to
                // the end.
                if (!editable.equals(str)) {
                    ((EditInformationBinding) binding).aboutYouEdit.setText(str);
                    ((EditInformationBinding) binding).aboutYouEdit.setSelection(str.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initData() {
        userInfo = UserManager.getInstance().getUserInfo();
        // The binder is built with this view and is not kept in a field here.
        new EditInformationBinder(this);
        // finish() does not stop this method, so the null check below is still needed before
        // fields are read.
        if (userInfo == null) {
            finish();
        }
        if (userInfo != null) {
            // Gender "1" picks the male placeholder options, and any other value, including null,
            // picks the female ones.
            if (TextUtils.equals(userInfo.gender, "1")) {
                genderView.setText(getString(R.string.Man));
                Glide.with(this).load(userInfo.avatarUrl).apply(maleAvatarOptions).into(avatarView);
            } else {
                genderView.setText(getString(R.string.Woman));
                Glide.with(this).load(userInfo.avatarUrl).apply(femaleAvatarOptions).into(avatarView);
            }

            nicknameInput.setText(userInfo.nickname);
            ActivityHelper.setTextFromBuilder(new StringBuilder(), userInfo.age, "", locationView);
            // An empty or null signature leaves the input as the layout set it.
            if (userInfo.signature != null && !TextUtils.isEmpty(userInfo.signature)) {
                signatureInput.setText(userInfo.signature);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_save:
                String nameText = ActivityHelper.getInputText(nicknameInput);
                // An empty nickname returns here, before the avatar upload, before userInfo is
                // changed and before updateInfo is called.
                if (TextUtils.isEmpty(nameText)) {
                    Tools.showToast(R.string.please_enter_nickName);
                    return;
                }
                // The upload runs only when an image was picked this session and its path is
                // non-empty.
                if (avatarChanged && !TextUtils.isEmpty(avatarPath)) {
                    //创建文件
                    File file = new File(avatarPath);
                    // The media type comes from the text after the last dot: "/x/photo.jpg" has
                    // its dot at index 8, so substring(9) gives "jpg" and the type is "image/jpg".
                    // A path with no dot gives -1, and the whole path is used.
                    int start = avatarPath.lastIndexOf(".");
                    String type = avatarPath.substring(start + 1);
                    LogUtils.log("updateAvatar-type", "-" + type);
                    MediaType mediaType = MediaType.parse("image/" + type);
                    RequestBody requestBody = RequestBody.create(file, mediaType);
                    //创建请求体
                    try {
                        MultipartBody.Builder builder = new MultipartBody.Builder();
                        // The part is named "icon", and the file name is URL-encoded. UTF-8 is a
                        // charset every JVM must support, so the catch is not reached in practice.
                        builder.addFormDataPart("icon", URLEncoder.encode(file.getName(), "UTF-8"), requestBody);
                        MultipartBody body = builder.build();
                        ((EditInformationPresenter) presenter).uploadAvatar(body);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                // updateInfo is sent whether or not an upload started, and each request reports
                // back through its own callback.
                String signatureText = ActivityHelper.getInputText(signatureInput);
                userInfo.nickname = nameText;
                userInfo.signature = signatureText;
                ((EditInformationPresenter) presenter).updateInfo(userInfo);
                break;
            case R.id.iv_headPortrait:
                // Opens the camera-or-album popup anchored to the root view.
                photoPopup.showAtBottom(((EditInformationBinding) binding).root, true);
                break;
            case R.id.iv_backUp:
                // Hides the keyboard before leaving so it does not stay open over the previous
                // screen.
                CallUtils.hideSoftInput(((EditInformationBinding) binding).root);
                finish();
                break;
        }
    }

    /**
     * Set by onInfoSaveResult. Together with avatarUploaded it decides when the screen may close.
     */
    public boolean infoSaved = false;
    /** 是否头像上傳完成 */
    public boolean avatarUploaded = false;

    @Override
    public void onInfoSaveResult(boolean success, int errorCode) {
        // finishIfDone runs before the error branch. On failure the flag is false, so it does not
        // close the screen.
        this.infoSaved = success;
        finishIfDone();
        if (!success) {
            dismissLoading();
            // Server code 45 shows the nickname message and 46 the signature message. Any other
            // failure shows the network error.
            if (errorCode == 45) {
                Tools.showToast(R.string.nickNameIllegal);
            } else if (errorCode == 46) {
                Tools.showToast(R.string.PersonalSignatureIllegal);
            } else {
                Tools.showToast(R.string.net_error);
            }
        }
    }

    @Override
    public void onAvatarUploadResult(boolean success) {
        // Follows the same pattern as onInfoSaveResult: store the flag, try to finish, and on
        // failure hide loading and show a toast.
        avatarUploaded = success;
        finishIfDone();
        if (!success) {
            dismissLoading();
            Tools.showToast(R.string.net_error);
        }
    }

    @Override
    public void onLoadingStart() {
        showLoading();
    }

    /**
     * Called from both result callbacks, so whichever result arrives second triggers the close.
     */
    public final void finishIfDone() {
        // With no new avatar, only infoSaved gates the close.
        if (!avatarChanged) {
            avatarUploaded = true;
        }
        if (infoSaved && avatarUploaded) {
            CallUtils.hideSoftInput(((EditInformationBinding) binding).root);
            dismissLoading();
            // finish() returns normally, so the UserRecord event below is still posted after it.
            finish();
            // 資料更新完成後發送事件
            EventBus.getDefault().post(new UserRecord());
        }
    }

    /**
     * Handler for the popup's cancel button; it dismisses the popup window.
     */
    public void onPopupCancel(View popupView) {
        photoPopup.popupWindow.dismiss();
    }

    /**
     * Both option sets use the same helper arguments (14 and true) and differ only in their
     * placeholder drawable.
     */
    public final RequestOptions maleAvatarOptions = ActivityHelper.createOptions(14,
            ActivityHelper.requestOptions(R.drawable.meal_place_holder)
                    .placeholder(R.drawable.meal_place_holder)
            ,
            true
    );

    public final RequestOptions femaleAvatarOptions = ActivityHelper.createOptions(14,
            ActivityHelper.requestOptions(R.drawable.female_place_holder)
                    .placeholder(R.drawable.female_place_holder),
            true
    );

    @Override
    public void onPopupCreated(View contentView, PopupWindow popupWindow) {
        // Each callback holds only a weak reference to this activity and an action code that
        // selects camera or gallery.
        cameraCallback = new PickPhotoCallback(DIR_TAKE_PHOTO, this);
        albumCallback = new PickPhotoCallback(DIR_SELECT_PIC, this);
        contentView.findViewById(R.id.fl_shoot).setOnClickListener(v -> {
            // 請求相機和存儲權限
            Tools.requestPermissions(this, cameraCallback, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        });
        contentView.findViewById(R.id.fl_selectPic).setOnClickListener(v -> {
            // 請求存儲權限
            Tools.requestPermissions(this, albumCallback, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        });
        contentView.findViewById(R.id.fl_cancel).setOnClickListener(this::onPopupCancel);
    }

    /**
     * Action codes that PickPhotoCallback switches on.
     */
    private static final int DIR_TAKE_PHOTO = 1;
    private static final int DIR_SELECT_PIC = 2;

    /**
     * 拍照或選取圖片的結果
     */
    public final ImagePicker.PickCallback photoPickListener = new ImagePicker.PickCallback() {
        @Override
        public void onCancel() {
        }

        @Override
        public void onFileSelected(File file) {
            // A pick result can arrive after the screen is closing or destroyed, and it is dropped
            // in that case.
            if (activityRef == null || activityRef.isFinishing() || activityRef.isDestroyed()) return;
            avatarChanged = true;
            avatarPath = file.getAbsolutePath();
            photoPopup.popupWindow.dismiss();
            // The preview uses the same gender-based placeholder rule as initData.
            if (TextUtils.equals(userInfo.gender, "1")) {
                Glide.with(activityRef).load(avatarPath).apply(maleAvatarOptions).into(avatarView);
            } else {
                Glide.with(activityRef).load(avatarPath).apply(femaleAvatarOptions).into(avatarView);
            }
        }
    };

    /**
     * A static class holding a weak reference, so a pending permission callback does not keep the
     * activity alive. If the activity has been collected or the reference cleared, onConfirm does
     * nothing.
     */
    public static class PickPhotoCallback implements ClickCallback {
        @Override
        public void onConfirm() {
            EditInformationActivity context = null;
            if (this.activityRef != null) {
                EditInformationActivity result = activityRef.get();
                context = result;
            }
            if (context == null) {
                return;
            }
            // 已有權限
            switch (action) {
                case DIR_TAKE_PHOTO:
                    ImagePicker.getInstance().openCamera(context, context.photoPickListener);
                    break;
                case DIR_SELECT_PIC:
                    ImagePicker.getInstance().openGallery(context, context.photoPickListener);
                    break;
            }
        }

        @Override
        public void onCancel() {
        }

        /** @see EditInformationActivity#DIR_TAKE_PHOTO @see EditInformationActivity#DIR_SELECT_PIC */
        public int action;
        public WeakReference<EditInformationActivity> activityRef;

        public PickPhotoCallback(int action, EditInformationActivity context) {
            this.action = action;
            this.activityRef = new WeakReference<>(context);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the references makes any late onConfirm see null and return.
        if (cameraCallback != null && cameraCallback.activityRef != null) {
            cameraCallback.activityRef.clear();
        }
        if (albumCallback != null && albumCallback.activityRef != null) {
            albumCallback.activityRef.clear();
        }
    }
}
