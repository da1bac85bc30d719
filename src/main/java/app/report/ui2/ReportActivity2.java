/*
 * Collects a user report: the user picks one of four problem types, writes a description and
 * attaches an image from the camera or album, and the three are then uploaded with the reported
 * user id and position. initView reads the extras and wires the clicks. The upload icon opens
 * takePhotoPopup, whose buttons request permissions and hand imagePickListener to FilePicker
 * through the two permission callbacks. The picked path is kept in filePath, and ReportCallback
 * ends the loading state once the upload answers.
 */
package app.report.ui2;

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

import app.imageload.ImageLoader;
import app.popup.BottomPopup;
import app.ui.binding.ReportBinding;
import app.main.core.module.ui.home.picker.FilePicker;
import app.mvp.presenter.BaseMvpActivity;
import app.mvp.presenter.PresenterBinder;
import app.shared.util.common.tools.AppUtils;
import app.support.helper.activity.ActivityHelper;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;

public class ReportActivity2 extends BaseMvpActivity
        implements PresenterBinder, View.OnClickListener, BottomPopup.PopupInitCallback {

    public Activity activity;
    /**
     * -1 means no type is chosen yet; the type buttons set it to a value from 1 to 4, and the
     * report button refuses to send while it is -1.
     */
    public int questionType = -1;
    /**
     * Absolute path of the picked image, written only by imagePickListener; a later pick
     * overwrites it.
     */
    public String filePath;
    public String userId;
    public int position;
    public BottomPopup takePhotoPopup;

    /**
     * Both extras are required: initView stops early when userId is empty or position is -1, so
     * callers must pass a real position.
     */
    public static void start(Context context,
                             String userId, int position) {
        Intent intent = new Intent(context, ReportActivity2.class);
        intent.putExtra("intent_report_key_user_id", userId);
        intent.putExtra("intent_report_position", position);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        activity = this;
        userId = getIntent().getStringExtra("intent_report_key_user_id");
        position = getIntent().getIntExtra("intent_report_position", -1);
        // On missing extras the method returns before any listener or the popup is set up, so the
        // screen only shows a toast and none of its buttons respond.
        if (TextUtils.isEmpty(userId) || position == -1) {
            AppUtils.showToast(R.string.errorpleaserepeat);
            return;
        }
        ((ReportBinding) binding).backUpIcon.setOnClickListener(this);
        ((ReportBinding) binding).productBugText.setOnClickListener(this);
        ((ReportBinding) binding).rechargeProblemText.setOnClickListener(this);
        ((ReportBinding) binding).otherProblemText.setOnClickListener(this);
        ((ReportBinding) binding).accountProblemText.setOnClickListener(this);
        ((ReportBinding) binding).upLoadIcon.setOnClickListener(this);
        ((ReportBinding) binding).reportButton.setOnClickListener(this);
        takePhotoPopup = new BottomPopup(this, R.layout.pop_take_photo, this);
    }

    @Override
    public ViewBinding createBinding() {
        return ReportBinding.inflate(getLayoutInflater());
    }

    /**
     * The camera button asks for the camera permission plus both storage permissions, and the
     * album button asks only for the two storage ones. Each grant goes to a callback that opens
     * FilePicker with imagePickListener.
     */
    @Override
    public void onPopupCreated(View root, PopupWindow popupWindow) {
        View camera = root.findViewById(R.id.fl_shoot);
        View album = root.findViewById(R.id.fl_selectPic);
        View cancel = root.findViewById(R.id.fl_cancel);
        camera.setOnClickListener(view -> AppUtils.requestPermissions(this,
                new CameraPermissionCallback(this), Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE));
        album.setOnClickListener(view -> AppUtils.requestPermissions(this,
                new AlbumPermissionCallback(this), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE));
        cancel.setOnClickListener(view -> takePhotoPopup.dismiss());
    }

    @Override
    public void onClick(View v) {
        // The four type buttons act as one radio group: each case selects its own view, clears the
        // other three and stores its code (product bug 2, recharge 3, other 4, account 1).
        switch (v.getId()) {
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
            case R.id.tv_Account_problem:
                ((ReportBinding) binding).accountProblemText.setSelected(true);
                ((ReportBinding) binding).productBugText.setSelected(false);
                ((ReportBinding) binding).rechargeProblemText.setSelected(false);
                ((ReportBinding) binding).otherProblemText.setSelected(false);
                questionType = 1;
                break;
            case R.id.bt_report:
                // The checks run in the order type, description, image; the first missing item
                // shows its own toast and stops, so nothing is sent until all three are present.
                if (questionType == -1) {
                    AppUtils.showToastText(getString(R.string.pleaseselectquestiontype));
                    return;
                }
                String content = ActivityHelper.getInputText(((ReportBinding) binding).problemEditText);
                if (TextUtils.isEmpty(content)) {
                    AppUtils.showToastText(getString(R.string.pleasedescribe));
                    return;
                }
                if (TextUtils.isEmpty(filePath)) {
                    AppUtils.showToastText(getString(R.string.pleaseUploadcertificate));
                    return;
                }
                try {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("userStringId", userId);
                    // Numbers are sent as decimal strings, so position 3 and type 2 become "3" and
                    // "2".
                    params.put("position", position + "");
                    params.put("type", questionType + "");
                    params.put("content", content);
                    // The image is sent under the form field certificateFile; on success
                    // ReportCallback dismisses the loading view and finishes the screen.
                    AppUtils.uploadFile(AppUtils.getUploadUrl(), filePath, "certificateFile", params, new ReportCallback(this));
                    // Loading is shown only after uploadFile returns without throwing, so the
                    // catch branches below have no loading view to dismiss.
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
            case R.id.iv_upLoad:
                // Opens the camera/album chooser at the bottom of the root view; the chosen image
                // arrives later in imagePickListener.
                takePhotoPopup.showAtBottom(((ReportBinding) binding).root, true);
                break;
        }
    }

    /**
     * Receives the image from either picker. It closes the popup, keeps the absolute path for the
     * report button's check and upload, and shows the picture in the upload icon's place.
     * Cancelling leaves filePath unchanged.
     */
    public final FilePicker.Callback imagePickListener = new FilePicker.Callback() {
        @Override
        public void onPicked(File imageFile) {
            takePhotoPopup.popupWindow.dismiss();
            filePath = imageFile.getAbsolutePath();
            ImageLoader.displayPlain(activity, filePath, ((ReportBinding) binding).upLoadIcon);
        }

        @Override
        public void onCancel() {

        }
    };
}
