/*
 * Collects a report about another user and uploads it as one request. The caller puts a user id
 * and a position into the launch intent. The user picks one of four problem types, types a
 * description and attaches a screenshot. The screenshot comes from a bottom popup whose camera and
 * album buttons ask for permissions first. CameraPermissionCallback or AlbumPermissionCallback
 * then opens ImagePicker with certificateCallback, which stores the file path and shows a preview.
 * ReportResultCallback receives the upload outcome, ends the loading state, and closes the screen
 * on success.
 */
package app.report.ui;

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

public class ReportActivity2 extends BaseMvpActivity implements PresenterBinder,
        View.OnClickListener, BottomPopup.PopupInitCallback {
    /**
     * Created at the end of initView. certificateCallback dismisses its window after a pick, so
     * the popup has to exist before an image arrives.
     */
    public BottomPopup popupHelper;
    /**
     * Set to this in initView. Both permission callbacks read it to give ImagePicker its host
     * activity.
     */
    public Activity activity;

    public String reportUserId;
    /**
     * Holds -1 when the intent lacks the extra, and initView treats that value as invalid.
     */
    public int reportPosition;

    // 问题类型
    public int questionType = -1;
    // 截图凭证
    public String certificatePath;

    /**
     * Shared by the camera and album callbacks, so both sources store their result in the same
     * place. A cancelled pick leaves the popup open and certificatePath unchanged, so an earlier
     * screenshot stays attached.
     */
    public final ImagePicker.Callback certificateCallback = new ImagePicker.Callback() {
        @Override
        public void onPicked(File file) {
            popupHelper.popupWindow.dismiss();
            certificatePath = file.getAbsolutePath();
            ImageLoader.displayPlain(activity, certificatePath, ((ReportBinding) binding).upLoadIcon);
        }

        @Override
        public void onCancelled() {}
    };

    /**
     * The two extra keys must match the ones read in initView. The position is sent as an int so
     * that getIntExtra can fall back to -1 when it is missing.
     */
    public static void start(Context context, String reportUserId, int reportPosition) {
        Intent intent = new Intent(context, ReportActivity2.class);
        intent.putExtra("intent_report_key_user_id", reportUserId);
        intent.putExtra("intent_report_position", reportPosition);
        context.startActivity(intent);
    }

    @Override
    public ViewBinding createBinding() {
        return ReportBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        activity = this;
        reportUserId = getIntent().getStringExtra("intent_report_key_user_id");
        reportPosition = getIntent().getIntExtra("intent_report_position", -1);
        // With a missing id or position, the screen shows an error toast but stays open with no
        // click listeners, so nothing can be submitted. popupHelper also stays null.
        if (TextUtils.isEmpty(reportUserId) || reportPosition == -1) {
            AppUtils.showToastRes(R.string.errorpleaserepeat);
            return;
        }
        ((ReportBinding) binding).backUpIcon.setOnClickListener(this);
        ((ReportBinding) binding).accountProblemText.setOnClickListener(this);
        ((ReportBinding) binding).productBugText.setOnClickListener(this);
        ((ReportBinding) binding).otherProblemText.setOnClickListener(this);
        ((ReportBinding) binding).rechargeProblemText.setOnClickListener(this);
        ((ReportBinding) binding).upLoadIcon.setOnClickListener(this);
        ((ReportBinding) binding).reportButton.setOnClickListener(this);
        popupHelper = new BottomPopup(this, R.layout.pop_take_photo, this);
    }

    @Override
    public void onClick(View v) {
        // Each problem-type case marks its own label as selected and clears the other three, so
        // exactly one label appears selected. It also records the type code, 1 to 4, which is
        // later sent as "type".
        switch (v.getId()) {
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
            // The checks run in order: a type is chosen, the description is not empty, a
            // screenshot is attached. The first check that fails shows its toast and stops, so
            // later fields are not checked.
            case R.id.bt_report:
                // 举报
                if (questionType == -1) {
                    AppUtils.showToast(getString(R.string.pleaseselectquestiontype));
                    break;
                }
                String content = ActivityHelper.textOf(((ReportBinding) binding).problemEditText);
                if (TextUtils.isEmpty(content)) {
                    AppUtils.showToast(getString(R.string.pleasedescribe));
                    break;
                }
                if (TextUtils.isEmpty(certificatePath)) {
                    AppUtils.showToast(getString(R.string.pleaseUploadcertificate));
                    break;
                }
                // Every form field is sent as a string. For example, position 3 and type 2 become
                // "3" and "2", sent alongside the file under the part name certificateFile.
                HashMap<String, String> map = new HashMap<>();
                map.put("userStringId", reportUserId);
                map.put("position", "" + reportPosition);
                map.put("type", "" + questionType);
                map.put("content", content);
                try {
                    AppUtils.uploadFile(AppUtils.getUploadUrl(), certificatePath,
                            "certificateFile", map, new ReportResultCallback(this));
                    // Loading is shown only after uploadFile returns without throwing. If it
                    // throws IOException or JSONException, an error toast appears instead and the
                    // form keeps its contents.
                    showLoading();
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                    AppUtils.showToastRes(R.string.errorpleaserepeat);
                }

                break;
            case R.id.iv_upLoad:
                // Opens the photo-source popup, whose buttons are wired in onPopupCreated.
                popupHelper.showAtBottom(((ReportBinding) binding).root, true);
                break;
            case R.id.iv_backUp:
                finish();
                break;
        }
    }

    /**
     * BottomPopup calls this with the inflated pop_take_photo layout, and one listener serves all
     * three buttons by view id. The camera button asks for camera plus both storage permissions,
     * while the album button asks only for the two storage ones. The ClickCallback passed along
     * opens the picker in onConfirm and does nothing in onCancel.
     */
    @Override
    public void onPopupCreated(View view, final PopupWindow popupWindow) {
        View.OnClickListener clickListener = v -> {
            int id = v.getId();
            if (id == R.id.fl_shoot) {
                AppUtils.requestPermissions(this, new CameraPermissionCallback(this),
                        "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE");
            } else if (id == R.id.fl_selectPic) {
                AppUtils.requestPermissions(this, new AlbumPermissionCallback(this),
                        "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
            } else if (id == R.id.fl_cancel) {
                popupHelper.dismiss();
            }
        };
        view.findViewById(R.id.fl_shoot).setOnClickListener(clickListener);
        view.findViewById(R.id.fl_selectPic).setOnClickListener(clickListener);
        view.findViewById(R.id.fl_cancel).setOnClickListener(clickListener);
    }
}
