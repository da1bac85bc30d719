/*
 * Collects a user report. The screen opens with a user id and a position, the user picks one of
 * four problem types, writes a description and attaches an image from the camera or the gallery.
 * The upload icon opens a bottom popup whose buttons request permissions with a PickerListener; on
 * confirm it opens ImagePicker, and uploadCallback stores the chosen file path and shows the
 * image. The report button checks type, text and image in that order, then sends text parts plus a
 * multipart file through the presenter, and onUploadResult closes the screen on success.
 */
package com.selbetor.blink.android.video.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import androidx.viewbinding.ViewBinding;

import com.selbetor.blink.android.R;

import common.util.Tools;
import app.mvp.presenter.BaseMvpActivity;
import app.ui.binding.ReportBinding;
import app.callback2.ClickCallback;
import app.imageload.ImageLoader;
import app.popup.BottomPopup;
import app.call.util.CallUtils;
import app.call.util.ImagePicker;
import app.call.util.LogUtils;
import app.video.presenter.CertificatePresenterImpl;
import app.video.presenter.CertificateUploadPage;
import app.video.presenter.CertificateUploadView;
import app.helper.ActivityHelper;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ReportActivity extends BaseMvpActivity<ViewBinding, CertificateUploadView> implements CertificateUploadPage, View.OnClickListener, BottomPopup.PopupInitCallback {

    /**
     * Id of the reported user from the intent extra; it must be non-empty for the listeners to be
     * set up.
     */
    public String userId;

    /**
     * Position extra, -1 when absent, which also stops setup.
     */
    public int reportPosition;

    /**
     * Selected problem type from 1 to 4; it stays -1 until one is tapped, and -1 blocks
     * submitting.
     */
    public int reportType = -1;

    // 上传的图片路径
    public String certificatePath;

    /**
     * Same object as this, used as the image loader context inside the anonymous callback.
     */
    public Activity activity;

    // 拍照弹窗
    public BottomPopup takePhotoPopup;

    /**
     * Puts the two extras that initView reads back under the same keys.
     */
    public static void start(Context context, String userId, int reportPosition) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("intent_report_key_user_id", userId);
        intent.putExtra("intent_report_position", reportPosition);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        activity = this;

        userId = getIntent().getStringExtra("intent_report_key_user_id");
        reportPosition = getIntent().getIntExtra("intent_report_position", -1);
        // With a missing extra the screen stays open, but no click listener or popup is created,
        // so nothing can be submitted.
        if (TextUtils.isEmpty(userId) || reportPosition == -1) {
            Tools.showToast(R.string.errorpleaserepeat);
            return;
        }

        ((ReportBinding) binding).backUpIcon.setOnClickListener(this);// 返回
        ((ReportBinding) binding).accountProblemText.setOnClickListener(this);// 账号问题
        ((ReportBinding) binding).productBugText.setOnClickListener(this);// 产品bug
        ((ReportBinding) binding).otherProblemText.setOnClickListener(this);// 其他问题
        ((ReportBinding) binding).rechargeProblemText.setOnClickListener(this);// 充值问题
        ((ReportBinding) binding).upLoadIcon.setOnClickListener(this);// 上传图片
        ((ReportBinding) binding).reportButton.setOnClickListener(this);// 上传举报信息

        // 初始化拍照弹窗
        takePhotoPopup = new BottomPopup(this, R.layout.pop_take_photo, this);
    }

    @Override
    public ViewBinding createBinding() {
        return ReportBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        new CertificatePresenterImpl(this);
    }

    /**
     * Called with the upload outcome. On success the keyboard is hidden and the screen finishes;
     * on failure it stays open for a retry. The loading indicator shown before the upload is
     * dismissed in both cases.
     */
    @Override
    public void onUploadResult(boolean success) {
        if (success) {
            CallUtils.hideSoftInput(((ReportBinding) binding).problemEditText);
            Tools.showToast(R.string.report_suc);
            finish();
        } else {
            Tools.showToast(R.string.report_failed);
        }
        dismissLoading();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_backUp: // 返回
                CallUtils.hideSoftInput(((ReportBinding) binding).problemEditText);
                finish();
                break;
            // Each type button selects itself, clears the other three and records its number, so
            // only one type is highlighted and reportType matches it.
            case R.id.tv_Account_problem: // 账号问题
                ((ReportBinding) binding).accountProblemText.setSelected(true);
                ((ReportBinding) binding).productBugText.setSelected(false);
                ((ReportBinding) binding).rechargeProblemText.setSelected(false);
                ((ReportBinding) binding).otherProblemText.setSelected(false);
                reportType = 1;
                break;
            case R.id.tv_Product_bug: // 产品bug
                ((ReportBinding) binding).accountProblemText.setSelected(false);
                ((ReportBinding) binding).productBugText.setSelected(true);
                ((ReportBinding) binding).rechargeProblemText.setSelected(false);
                ((ReportBinding) binding).otherProblemText.setSelected(false);
                reportType = 2;
                break;
            case R.id.tv_Recharge_problem: // 充值问题
                ((ReportBinding) binding).accountProblemText.setSelected(false);
                ((ReportBinding) binding).productBugText.setSelected(false);
                ((ReportBinding) binding).rechargeProblemText.setSelected(true);
                ((ReportBinding) binding).otherProblemText.setSelected(false);
                reportType = 3;
                break;
            case R.id.tv_Other_problem: // 其他问题
                ((ReportBinding) binding).accountProblemText.setSelected(false);
                ((ReportBinding) binding).productBugText.setSelected(false);
                ((ReportBinding) binding).rechargeProblemText.setSelected(false);
                ((ReportBinding) binding).otherProblemText.setSelected(true);
                reportType = 4;
                break;
                case R.id.iv_upLoad: // 图片上传
                // 打开弹窗
                takePhotoPopup.showAtBottom(((ReportBinding) binding).root, true);
                break;
            case R.id.bt_report: // 举报
                // Checks run in the order type, description, image; the first missing one shows
                // its own message and nothing is sent.
                if (reportType == -1) {
                    Tools.showToastText(getString(R.string.pleaseselectquestiontype));
                    return;
                }

                String content = ActivityHelper.getInputText(((ReportBinding) binding).problemEditText);
                if (TextUtils.isEmpty(content)) {
                    Tools.showToastText(getString(R.string.pleasedescribe));
                    return;
                }

                if (TextUtils.isEmpty(certificatePath)) {
                    Tools.showToastText(getString(R.string.pleaseUploadcertificate));
                    return;
                }
                // Loading is shown only after all checks pass; onUploadResult dismisses it.
                showLoading();

                // LinkedHashMap keeps the parts in insertion order (userStringId, position, type,
                // content), each as text/plain.
                HashMap<String, RequestBody> map = new LinkedHashMap<>();
                MediaType type = MediaType.parse("text/plain");

                map.put("userStringId", RequestBody.create(type, userId));
                map.put("position", RequestBody.create(type, reportPosition + ""));
                map.put("type", RequestBody.create(type, reportType + ""));
                map.put("content", RequestBody.create(type, content));

                File file = new File(certificatePath);
                // The image type is the text after the last dot: "/x/shot.jpg" gives "jpg" and the
                // media type "image/jpg". With no dot, lastIndexOf is -1, so the whole path is
                // used.
                String certificateType = certificatePath.substring(certificatePath.lastIndexOf(".") + 1);

                LogUtils.log("updateAvatar-type", "-" + certificateType);

                RequestBody requestBody = RequestBody.create(file, MediaType.parse("image/" + certificateType));
                try {
                    MultipartBody.Builder builder = new MultipartBody.Builder();
                    // The file name is URL-encoded as UTF-8 in the part header; if encoding
                    // throws, only the stack trace is printed and no upload is sent.
                    builder.addFormDataPart("certificateFile", URLEncoder.encode(file.getName(), "UTF-8"), requestBody);

                    MultipartBody multipartBody = builder.build();

                    presenter.uploadCertificate(map, multipartBody);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }


                break;
            default:
                break;
        }
    }

    /**
     * Receives the picked image. It is ignored once the activity is finishing or destroyed;
     * otherwise the popup closes, the path becomes the certificate and the image is shown in the
     * upload icon. A cancelled pick leaves the previous path unchanged.
     */
    public final ImagePicker.PickCallback uploadCallback = new ImagePicker.PickCallback() {
        /**
         * 图片选择完成
         * @param imageFile 选择的图片
         */
        @Override
        public void onFileSelected(File imageFile) {
            // 检查界面状态
            if (ReportActivity.this.isFinishing() || ReportActivity.this.isDestroyed()) {
                return;
            }
            // 关闭弹窗
            takePhotoPopup.popupWindow.dismiss();
            // 设置显示上传图片
            certificatePath = imageFile.getAbsolutePath();
            ImageLoader.displayPlain(activity, certificatePath, ((ReportBinding) binding).upLoadIcon);
        }

        /**
         * 选择取消
         */
        @Override
        public void onCancel() {
        }
    };

    //  ImagePicker listener
    public PickerListener cameraListener;
    public PickerListener galleryListener;

    /**
     * Clears both weak references, so a permission result arriving after destruction finds no
     * activity and opens no picker.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cameraListener != null && cameraListener.activityRef != null) {
            cameraListener.activityRef.clear();
        }

        if (galleryListener != null && galleryListener.activityRef != null) {
            galleryListener.activityRef.clear();
        }
    }


    /**
     * Called with the created popup view. The camera option asks for camera and storage
     * permissions and the gallery option for storage only, each with its own listener; cancel just
     * dismisses the popup.
     */
    @Override
    public void onPopupCreated(View popupView, PopupWindow popupWindow) {
        // 打开照相机动作
        cameraListener = new PickerListener(1, this);
        // 打开相册动作
        galleryListener = new PickerListener(2, this);

        // 打开照相机
        popupView.findViewById(R.id.fl_shoot).setOnClickListener(clicked -> Tools.requestPermissions(this,
                cameraListener, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE));
        // 从图库选择
        popupView.findViewById(R.id.fl_selectPic).setOnClickListener(clicked -> Tools.requestPermissions(this,
                galleryListener, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE));
        // 取消
        popupView.findViewById(R.id.fl_cancel).setOnClickListener(this::onCancelClick);
    }

    /**
     * Static with a weak reference, so a pending permission callback does not hold the activity
     * strongly. Source 1 opens the camera and 2 the gallery; any other value does nothing.
     */
    public static class PickerListener implements ClickCallback {

        // 1：拍照，2：相册
        public int source;
        public WeakReference<ReportActivity> activityRef;

        public PickerListener(int source, ReportActivity activity) {
            this.source = source;
            activityRef = new WeakReference<>(activity);
        }

        /**
         * 确定
         */
        @Override
        public void onConfirm() {
            // A cleared or collected reference makes confirm a no-op.
            ReportActivity pickerActivity = activityRef != null ? activityRef.get() : null;
            if (pickerActivity == null) {
                return;
            }
            switch (source) {
                case 1:
                    ImagePicker.getInstance().openCamera(pickerActivity, pickerActivity.uploadCallback);
                    break;
                case 2:
                    ImagePicker.getInstance().openGallery(pickerActivity, pickerActivity.uploadCallback);
                    break;
                default:
                    break;
            }
        }

        /**
         * 取消
         */
        @Override
        public void onCancel() {
        }
    }

    /**
     * 取消
     */
    public void onCancelClick(View view) {
        takePhotoPopup.popupWindow.dismiss();
    }
}
