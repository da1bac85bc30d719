/*
 * Runs a report form for another user: the launcher passes the target id and a position, the user
 * picks one of four question types, writes a description and attaches one certificate image by
 * camera or album, and the form is then uploaded as a multipart file plus text fields. The bottom
 * popup holds the camera and album choices; each asks for permissions through AppUtils, and the
 * permission callbacks call ImagePicker with certificateCallback, which stores the chosen path.
 * Submission checks type, description and image in that order, shows a loading state, and
 * ReportCallback ends it.
 */
package app.report;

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

import app.common.AppUtils;
import app.helper.ActivityHelper;
import app.imageload.ImageLoader;
import app.mvp.presenter.BaseMvpActivity;
import app.mvp.presenter.PresenterBinder;
import app.picker.ImagePicker;
import app.popup.BottomPopup;
import app.ui.binding.ReportBinding;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;

public class ReportActivity extends BaseMvpActivity implements
        PresenterBinder, View.OnClickListener, BottomPopup.PopupInitCallback {

    /**
     * Stays -1 until a type label is tapped; onClick then sets 1 to 4, and -1 blocks submission.
     */
    public int questionType = -1;      // 问题类型
    public String reportUserId;      // 被举报用户的StringId
    /**
     * Read from the intent; -1 means the extra was absent, which initView treats as an error.
     */
    public int reportPosition;

    public BottomPopup photoPopup;
    /**
     * Set only by certificateCallback; null or empty stops submission with a prompt.
     */
    public String certificatePath; // 已选凭证图片的本地路径

    /**
     * Set to this in initView so the permission callbacks can hand an Activity to ImagePicker.
     */
    public Activity activity;

    /**
     * The extra keys here must match the ones initView reads, or the screen shows an error toast
     * and sets up no listeners.
     */
    public static void start(Context context, String stringId, int position) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("intent_report_key_user_id", stringId);
        intent.putExtra("intent_report_position", position);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        this.activity = this;
        // 举报目标的id，和举报位置
        reportUserId = getIntent().getStringExtra("intent_report_key_user_id");
        reportPosition = getIntent().getIntExtra("intent_report_position", -1);
        // On this early return no click listener is attached and photoPopup stays null, so the
        // form cannot be used.
        if (TextUtils.isEmpty(reportUserId) || reportPosition == -1) {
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

        photoPopup = new BottomPopup(this, R.layout.pop_take_photo, this);
    }

    @Override
    public ViewBinding createBinding() {
        return ReportBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The four type labels behave as a single choice: each case selects its own label,
            // clears the other three and records its type number.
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
            case R.id.tv_Recharge_problem:
                ((ReportBinding) binding).accountProblemText.setSelected(false);
                ((ReportBinding) binding).productBugText.setSelected(false);
                ((ReportBinding) binding).rechargeProblemText.setSelected(true);
                ((ReportBinding) binding).otherProblemText.setSelected(false);
                questionType = 3;
                break;
            case R.id.tv_Other_problem:
                ((ReportBinding) binding).accountProblemText.setSelected(false);
                ((ReportBinding) binding).productBugText.setSelected(false);
                ((ReportBinding) binding).rechargeProblemText.setSelected(false);
                ((ReportBinding) binding).otherProblemText.setSelected(true);
                questionType = 4;
                break;
            case R.id.iv_backUp:
                this.finish();
                break;
            case R.id.iv_upLoad:
                // Shows the take-photo or pick-image popup; its buttons are wired in
                // onPopupCreated.
                photoPopup.showAtBottom(((ReportBinding) binding).rootView, true);
                break;
            case R.id.bt_report:
                if (questionType == -1) {
                    AppUtils.showToastText(getString(R.string.pleaseselectquestiontype));
                    break;
                }
                String user_describe = ActivityHelper.getText(((ReportBinding) binding).problemEditText);
                if (TextUtils.isEmpty(user_describe)) {
                    AppUtils.showToastText(getString(R.string.pleasedescribe));
                    break;
                }
                // 需要选择图片
                if (TextUtils.isEmpty(certificatePath)) {
                    AppUtils.showToastText(getString(R.string.pleaseUploadcertificate));
                    break;
                }

                // All values go as strings, for example position 2 and type 3 become "2" and "3";
                // the image is sent under the field name certificateFile.
                HashMap<String, String> param = new HashMap<>();
                param.put("userStringId", reportUserId);
                param.put("position", reportPosition + "");
                param.put("type", questionType + "");
                param.put("content", user_describe);
                try {
                    AppUtils.uploadFile(
                            AppUtils.getUploadUrl(),
                            this.certificatePath,
                            "certificateFile",
                            param,
                            new ReportCallback(this)
                    );
                    // Loading is shown only when uploadFile returns without throwing;
                    // ReportCallback hides it on success or failure.
                    showLoading();
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                    AppUtils.showToast(R.string.errorpleaserepeat);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPopupCreated(View view, PopupWindow popupWindow) {
        // Taking a photo needs the camera plus both storage permissions; choosing from the album
        // asks for storage alone.
        view.findViewById(R.id.fl_shoot).setOnClickListener(v -> {
            String[] permissions = new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
            AppUtils.requestPermissions(this, new CameraPermissionCallback(this), permissions);
        });
        view.findViewById(R.id.fl_selectPic).setOnClickListener(v -> {
            String[] permissions = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            AppUtils.requestPermissions(this, new StoragePermissionCallback(this), permissions);
        });
        view.findViewById(R.id.fl_cancel).setOnClickListener(v -> photoPopup.dismiss());
    }

    public final ImagePicker.PickCallback certificateCallback = new ImagePicker.PickCallback() {
        @Override
        public void onPicked(File file) {
            // The popup is closed first, then the path is kept for submission and previewed in
            // place of the upload icon, so a later pick replaces both.
            photoPopup.popupWindow.dismiss();
            ReportActivity.this.certificatePath = file.getAbsolutePath();
            ImageLoader.displayPlain(activity, certificatePath, ((ReportBinding) binding).upLoadIcon);
        }
        @Override
        public void onPickFailed() {
        }
    };
}
