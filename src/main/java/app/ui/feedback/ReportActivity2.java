/*
 * Collects a problem report for the user and position passed in the launching intent. The report
 * holds a question type chosen from four mutually exclusive labels, a typed description and one
 * photo. The photo comes from a bottom popup whose camera and gallery options request permissions
 * and then hand MediaPicker the shared uploadCallback, which stores the file path and previews the
 * image. Submitting checks type, text and photo, then uploads the file with the form fields and a
 * ReportResultCallback that finishes the screen on success.
 */
package app.ui.feedback;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import com.selbetor.blink.android.R;

import app.mvp.presenter.BaseMvpActivity;
import app.mvp.presenter.PresenterBinder;
import app.core.module.main.base.ui.media.MediaPicker;
import app.ui.binding.ReportBinding;
import app.imageload.ImageLoader;
import app.popup.BottomPopup;
import app.support.common.helper.ActivityHelper;
import app.util.common.android.tools.AppUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class ReportActivity2 extends BaseMvpActivity implements PresenterBinder, View.OnClickListener, BottomPopup.PopupInitCallback {
    public String userId;
    public int position;
    /**
     * -1 means no type has been chosen yet; submit refuses to proceed until a label tap sets it to
     * a value from 1 to 4.
     */
    public int questionType = -1;
    /**
     * Null until a photo is picked; the submit check treats an empty value as no certificate.
     */
    public String filePath;
    public BottomPopup photoPopup;
    /**
     * Set to this in initView, then used as the host activity by the permission listeners and the
     * image loader.
     */
    public Activity activity;

    /**
     * Both extras use the keys that initView reads back; a position of -1 would be rejected there
     * as missing.
     */
    public static void start(final Context context, final String userId, final int position) {
        final Intent intent = new Intent(context, ReportActivity2.class);
        intent.putExtra("intent_report_key_user_id", userId);
        intent.putExtra("intent_report_position", position);
        context.startActivity(intent);
    }

    @Override
    public void initView(final Bundle savedInstanceState) {
        this.activity = this;
        userId = getIntent().getStringExtra("intent_report_key_user_id");
        position = getIntent().getIntExtra("intent_report_position", -1);
        // If either value is missing, an error toast is shown and the method returns before any
        // click listener or the popup is set up.
        if (TextUtils.isEmpty(userId) || position == -1) {
            AppUtils.showToast(R.string.errorpleaserepeat);
            return;
        }
        ((ReportBinding) binding).backUpIcon.setOnClickListener(this);
        ((ReportBinding) binding).accountProblemText.setOnClickListener(this);
        ((ReportBinding) binding).productBugText.setOnClickListener(this);
        ((ReportBinding) binding).otherProblemText.setOnClickListener(this);
        ((ReportBinding) binding).rechargeProblemText.setOnClickListener(this);
        ((ReportBinding) binding).upLoadIcon.setOnClickListener(this);
        ((ReportBinding) binding).reportButton.setOnClickListener(this);

        // Passes this as the PopupInitCallback, whose onPopupCreated sets listeners on the three
        // popup options.
        photoPopup = new BottomPopup(this, R.layout.pop_take_photo, this);
    }

    @Override
    public f.b0.a createBinding() {
        return ReportBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onClick(View v) {
        // Each label tap selects only its own label and records the type code that is sent:
        // account 1, product bug 2, recharge 3, other 4.
        switch (v.getId()) {
            case R.id.iv_backUp:
                finish();
                break;
            case R.id.tv_Account_problem:
                ((ReportBinding) binding).accountProblemText.setSelected(true);
                ((ReportBinding) binding).productBugText.setSelected(false);
                ((ReportBinding) binding).rechargeProblemText.setSelected(false);
                ((ReportBinding) binding).otherProblemText.setSelected(false);
                questionType = 1;
                break;
            case R.id.tv_Product_bug:
                ((ReportBinding) binding).accountProblemText.setSelected(false);
                ((ReportBinding) binding).productBugText.setSelected(true);
                ((ReportBinding) binding).rechargeProblemText.setSelected(false);
                ((ReportBinding) binding).otherProblemText.setSelected(false);
                questionType = 2;
                break;
            case R.id.tv_Other_problem:
                ((ReportBinding) binding).accountProblemText.setSelected(false);
                ((ReportBinding) binding).productBugText.setSelected(false);
                ((ReportBinding) binding).rechargeProblemText.setSelected(false);
                ((ReportBinding) binding).otherProblemText.setSelected(true);
                questionType = 4;
                break;
            case R.id.tv_Recharge_problem:
                ((ReportBinding) binding).accountProblemText.setSelected(false);
                ((ReportBinding) binding).productBugText.setSelected(false);
                ((ReportBinding) binding).rechargeProblemText.setSelected(true);
                ((ReportBinding) binding).otherProblemText.setSelected(false);
                questionType = 3;
                break;
            case R.id.iv_upLoad:
                photoPopup.showAtBottom(((ReportBinding) binding).root, true);
                break;
            case R.id.bt_report:
                // Checks run in the order type, description, photo; the first one that fails shows
                // its toast and stops the submit.
                if (questionType == -1) {
                    AppUtils.showToastText(getString(R.string.pleaseselectquestiontype));
                    return;
                }
                final String content = ActivityHelper.getInputText(((ReportBinding) binding).problemEditText);
                if (TextUtils.isEmpty(content)) {
                    AppUtils.showToastText(getString(R.string.pleasedescribe));
                    return;
                }
                if (TextUtils.isEmpty(filePath)) {
                    AppUtils.showToastText(getString(R.string.pleaseUploadcertificate));
                    return;
                }
                // All values are sent as strings. For example, position 3 with a product bug
                // report gives position "3" and type "2", alongside userStringId and content.
                final Map<String, String> parms = new HashMap<>();
                parms.put("userStringId", userId);
                parms.put("position", position + "");
                parms.put("type", questionType + "");
                parms.put("content", content);
                try {
                    // The file is sent under the form name certificateFile. The loading indicator
                    // is shown only if this call does not throw, and ReportResultCallback
                    // dismisses it on both success and failure.
                    AppUtils.uploadFile(AppUtils.getReportUrl(), filePath, "certificateFile", parms, new ReportResultCallback(this));
                    showLoading();
                } catch (IOException e) {
                    e.printStackTrace();
                    AppUtils.showToast(R.string.errorpleaserepeat);
                } catch (JSONException e) {
                    e.printStackTrace();
                    AppUtils.showToast(R.string.errorpleaserepeat);
                }
                break;
        }
    }

    /**
     * Shared by both permission listeners, so camera and gallery results arrive at the same place.
     * A new pick replaces the previous filePath and its preview.
     */
    public final MediaPicker.MediaPickListener uploadCallback = new MediaPicker.MediaPickListener() {
        @Override
        public void onPicked(final File tmpImageFile) {
            photoPopup.popupWindow.dismiss();
            filePath = tmpImageFile.getAbsolutePath();
            ImageLoader.displayPlain(activity, filePath, ((ReportBinding) binding).upLoadIcon);
        }

        @Override
        public void onPickFailed() {
        }

    };

    @Override
    public void onPopupCreated(View view, final PopupWindow popupWindow) {
        // The camera option requests the camera permission plus external storage read and write
        // before its listener's onConfirm runs.
        view.findViewById(R.id.fl_shoot).setOnClickListener(v -> AppUtils.requestPermissions(this, new CameraPermissionListener(this), Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE));
        // The gallery option requests only external storage read and write.
        view.findViewById(R.id.fl_selectPic).setOnClickListener(v -> AppUtils.requestPermissions(this, new GalleryPermissionListener(this), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE));
        // Cancel closes the popup and leaves filePath unchanged.
        view.findViewById(R.id.fl_cancel).setOnClickListener(v -> photoPopup.dismiss());
    }
}
