/*
 * Lets a user report another user by choosing one of four problem categories, describing the
 * problem and attaching a certificate image. The launching intent carries the reported user's id
 * and a position. The bottom popup's buttons first request permissions, then
 * CameraPermissionCallback or GalleryPermissionCallback launches ImagePicker. ImagePicker returns
 * the file to certificateUploadCallback, which stores its path and shows a preview. The submit
 * button checks the category, the text and the image, then uploads the file with the form fields,
 * and ReportResultCallback handles the outcome.
 */
package app.feedback.ui;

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

import app.helper.ActivityHelper;
import app.imageload.ImageLoader;
import app.mvp.presenter.BaseMvpActivity;
import app.mvp.presenter.PresenterBinder;
import app.picker.ImagePicker;
import app.popup.BottomPopup;
import app.ui.binding.ReportBinding;
import app.util.AppUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;

public class ReportActivity2 extends BaseMvpActivity implements PresenterBinder, View.OnClickListener, BottomPopup.PopupInitCallback {

    /**
     * Both extras are needed by initView, which treats a missing id or a position of -1 as an
     * error.
     */
    public static void start(Context context, String userId, int position) {
        Intent intent = new Intent(context, ReportActivity2.class);
        intent.putExtra("intent_report_key_user_id", userId);
        intent.putExtra("intent_report_position", position);
        context.startActivity(intent);
    }

    public String userId;
    /**
     * Absolute path of the chosen certificate image; it stays null until onPicked runs, and
     * submission is refused while it is empty.
     */
    public String certificatePath;
    public BottomPopup photoPopup;
    /**
     * Set to this in initView so the permission callbacks and the image loader can reach the
     * Activity.
     */
    public Activity activity;
    /**
     * -1 means no category is chosen; otherwise 1 is account, 2 is product bug, 3 is recharge and
     * 4 is other, sent as the "type" field.
     */
    public int questionType = -1;
    public int position;

    @Override
    public void initView(Bundle savedInstanceState) {
        activity = this;
        userId = getIntent().getStringExtra("intent_report_key_user_id");
        position = getIntent().getIntExtra("intent_report_position", -1);
        // With a missing extra, only a toast is shown: no click listeners are set and photoPopup
        // stays null, but the activity is not finished.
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

        // This activity is passed as the PopupInitCallback, whose onPopupCreated wires the popup's
        // buttons.
        photoPopup = new BottomPopup(this, R.layout.pop_take_photo, this);
    }

    @Override
    public ViewBinding createBinding() {
        return ReportBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_upLoad:
                photoPopup.showAtBottom(((ReportBinding) binding).root, true);
                break;
            // Each category case marks only its own label as selected, which makes the four labels
            // behave like radio buttons, and records the matching questionType code.
            case R.id.tv_Account_problem:
                ((ReportBinding) binding).accountProblemText.setSelected(true);
                ((ReportBinding) binding).rechargeProblemText.setSelected(false);
                ((ReportBinding) binding).productBugText.setSelected(false);
                ((ReportBinding) binding).otherProblemText.setSelected(false);
                questionType = 1;
                break;
            case R.id.tv_Recharge_problem:
                ((ReportBinding) binding).accountProblemText.setSelected(false);
                ((ReportBinding) binding).rechargeProblemText.setSelected(true);
                ((ReportBinding) binding).productBugText.setSelected(false);
                ((ReportBinding) binding).otherProblemText.setSelected(false);
                questionType = 3;
                break;
            case R.id.tv_Product_bug:
                ((ReportBinding) binding).accountProblemText.setSelected(false);
                ((ReportBinding) binding).rechargeProblemText.setSelected(false);
                ((ReportBinding) binding).productBugText.setSelected(true);
                ((ReportBinding) binding).otherProblemText.setSelected(false);
                questionType = 2;
                break;
            case R.id.tv_Other_problem:
                ((ReportBinding) binding).accountProblemText.setSelected(false);
                ((ReportBinding) binding).rechargeProblemText.setSelected(false);
                ((ReportBinding) binding).productBugText.setSelected(false);
                ((ReportBinding) binding).otherProblemText.setSelected(true);
                questionType = 4;
                break;
            // The checks run in order (category, then description, then image), and each failure
            // shows its own toast and stops before anything is sent.
            case R.id.bt_report:
                if (questionType == -1) {
                    AppUtils.showToastText(getString(R.string.pleaseselectquestiontype));
                    break;
                }
                String content = ActivityHelper.textOf(((ReportBinding) binding).problemEditText);
                if (TextUtils.isEmpty(content)) {
                    AppUtils.showToastText(getString(R.string.pleasedescribe));
                    break;
                }
                if (TextUtils.isEmpty(certificatePath)) {
                    AppUtils.showToastText(getString(R.string.pleaseUploadcertificate));
                    break;
                }
                // Every field is sent as a string; for example, position 3 with the recharge
                // category gives "position"="3" and "type"="3".
                HashMap<String, String> params = new HashMap<>();
                params.put("userStringId", userId);
                params.put("position", position + "");
                params.put("type", "" + questionType);
                params.put("content", content);
                try {
                    // The loading indicator appears only if uploadFile returns without throwing;
                    // ReportResultCallback dismisses it when the upload finishes.
                    AppUtils.uploadFile(AppUtils.getUploadUrl(), certificatePath, "certificateFile", params, new ReportResultCallback(this));
                    showLoading();
                } catch (IOException e) {
                    e.printStackTrace();
                    AppUtils.showToast(R.string.errorpleaserepeat);
                } catch (JSONException e) {
                    e.printStackTrace();
                    AppUtils.showToast(R.string.errorpleaserepeat);
                }
                break;
            case R.id.iv_backUp:
                finish();
                break;
        }
    }

    /**
     * Shared by both permission callbacks, so a camera shot and a gallery pick end up in the same
     * path and preview.
     */
    public final ImagePicker.Callback certificateUploadCallback = new ImagePicker.Callback() {

        @Override
        public void onPicked(File file) {
            // The popup is closed through its PopupWindow before the result is recorded.
            photoPopup.popupWindow.dismiss();
            certificatePath = file.getAbsolutePath();
            // The chosen image is drawn into the upload icon itself, replacing its picture as a
            // preview.
            ImageLoader.displayPlain(activity, certificatePath, ((ReportBinding) binding).upLoadIcon);
        }

        @Override
        public void onCancel() {

        }
    };

    @Override
    public void onPopupCreated(View popupRootView, PopupWindow popup) {
        // Shooting a photo asks for camera plus storage permissions, while picking from the
        // gallery asks only for the two storage permissions.
        popupRootView.findViewById(R.id.fl_shoot).setOnClickListener(v -> AppUtils.requestPermissions(this, new CameraPermissionCallback(this),
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE));

        popupRootView.findViewById(R.id.fl_selectPic).setOnClickListener(v -> AppUtils.requestPermissions(this, new GalleryPermissionCallback(this),
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE));
        popupRootView.findViewById(R.id.fl_cancel).setOnClickListener(v -> photoPopup.dismiss());
    }
}
