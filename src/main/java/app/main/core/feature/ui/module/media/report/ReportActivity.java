/*
 * Collects a problem report tied to a user id and position from the launching intent. The reporter
 * picks one of four problem types, types a description and attaches a certificate image. The image
 * is taken with the camera or chosen from storage through a bottom popup, then uploaded with the
 * other fields as form parameters. The photo callbacks and ReportUploadCallback work through this
 * activity's public fields. fileChooserCallback writes certificatePath, which onClick checks
 * before uploading. The upload callback hides the loading view and, on success, finishes the
 * activity.
 */
package app.main.core.feature.ui.module.media.report;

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

import app.base.common.kit.utils.AppUtils;
import app.imageload.ImageLoader;
import app.popup.BottomPopup;
import app.ui.binding.ReportBinding;
import app.main.core.feature.ui.module.picker.FileChooser;
import app.mvp.presenter.BaseMvpActivity;
import app.mvp.presenter.PresenterBinder;
import app.shared.extra.helper.ActivityHelper;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;

public class ReportActivity extends BaseMvpActivity implements PresenterBinder, View.OnClickListener, BottomPopup.PopupInitCallback {

    /**
     * Created in init with this activity as its init callback, whose onPopupCreated wires the
     * shoot, select-picture and cancel entries.
     */
    public BottomPopup takePhotoPopup;
    public String userId;
    public int position;
    /**
     * Same object as this; TakePhotoCallback and SelectPhotoCallback pass it to FileChooser.
     */
    public Activity activity;
    // -1 until a problem type has been chosen
    public int questionType = -1;
    /**
     * Absolute path of the chosen image; the report button refuses to submit while it is empty.
     */
    public String certificatePath;
    /**
     * Shared by TakePhotoCallback and SelectPhotoCallback. On a chosen file it closes the popup,
     * stores the path and previews the image in the upload icon.
     */
    public final FileChooser.FileChooserCallback fileChooserCallback = new FileChooser.FileChooserCallback() {
        @Override
        public void onChosen(File file) {
            takePhotoPopup.popupWindow.dismiss();
            certificatePath = file.getAbsolutePath();
            ImageLoader.displayPlain(activity, certificatePath, ((ReportBinding) binding).upLoadIcon);
        }

        @Override
        public void onCancel() {

        }
    };

    /**
     * Both extras must be set: init treats a missing or empty user id, or a position of -1, as an
     * error.
     */
    public static void start(Context context, String userId, int position) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("intent_report_key_user_id", userId);
        intent.putExtra("intent_report_position", position);
        context.startActivity(intent);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        activity = this;
        userId = getIntent().getStringExtra("intent_report_key_user_id");
        position = getIntent().getIntExtra("intent_report_position", -1);
        // Bad extras stop setup here after a toast, so nothing below runs.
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
        takePhotoPopup = new BottomPopup(this, R.layout.pop_take_photo, this);
    }

    @Override
    public ViewBinding createBinding() {
        return ReportBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onClick(View v) {
        // The four problem-type cases keep the choice exclusive by marking only the tapped view
        // selected, and store its code: account 1, product bug 2, recharge 3, other 4.
        switch (v.getId()) {
            case R.id.bt_report:
                // Checks run in the order type, description, certificate, so the first missing
                // field is the one reported.
                if (questionType == -1) {
                    AppUtils.showToast(getString(R.string.pleaseselectquestiontype));
                    return;
                }
                final String content = ActivityHelper.getText(((ReportBinding) binding).problemEditText);
                if (TextUtils.isEmpty(content)) {
                    AppUtils.showToast(getString(R.string.pleasedescribe));
                    return;
                }
                if (TextUtils.isEmpty(certificatePath)) {
                    AppUtils.showToast(getString(R.string.pleaseUploadcertificate));
                    return;
                }
                // All values go as strings; for example, position 7 and type 3 become "7" and "3".
                HashMap<String, String> params = new HashMap<>();
                params.put("userStringId",userId);
                params.put("position",position+"");
                params.put("type",questionType+"");
                params.put("content",content);
                try {
                    // The image is sent as the certificateFile part, and ReportUploadCallback
                    // hides the loading view on either outcome. showLoading runs only if upload
                    // returns without throwing, so an IOException or JSONException shows just an
                    // error toast.
                    AppUtils.upload(AppUtils.getUploadUrl(), certificatePath, "certificateFile", params, new ReportUploadCallback(this));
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
            case R.id.tv_Account_problem:
                ((ReportBinding) binding).accountProblemText.setSelected(true);
                ((ReportBinding) binding).productBugText.setSelected(false);
                ((ReportBinding) binding).rechargeProblemText.setSelected(false);
                ((ReportBinding) binding).otherProblemText.setSelected(false);
                questionType = 1;
                break;
            case R.id.iv_upLoad:
                // Opens the photo source popup anchored at the root view.
                takePhotoPopup.showAtBottom(((ReportBinding) binding).root, true);
                break;
        }
    }

    @Override
    public void onPopupCreated(View popupView, PopupWindow popupWindow) {
        // Taking a photo asks for camera and storage permissions, while choosing a picture asks
        // only for storage. Each callback gets this activity so it can reach activity and
        // fileChooserCallback.
        popupView.findViewById(R.id.fl_shoot).setOnClickListener(view -> AppUtils.requestPermissions(this,
                new TakePhotoCallback(this),
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE));
        popupView.findViewById(R.id.fl_selectPic).setOnClickListener(view -> AppUtils.requestPermissions(this,
                new SelectPhotoCallback(this),
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE));
        popupView.findViewById(R.id.fl_cancel).setOnClickListener(view -> takePhotoPopup.dismiss());
    }
}
