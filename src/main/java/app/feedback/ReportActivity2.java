/*
 * Runs the report form for one streamer. The user picks one of four question types, types a
 * description and attaches a qualification photo through a bottom popup offering camera or album.
 * Submitting checks all three, then uploads the photo together with the form fields and hands the
 * outcome to ReportCallback. The fields questionType and certificatePath are written by click
 * handlers and by imagePickListener, and are read only at submit. The intent extras written by
 * start are read back in init, so their keys must stay identical in both places.
 */
package app.feedback;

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
import app.mvp.presenter.BaseMvpActivity;
import app.mvp.presenter.BaseView;
import app.picker.ImagePicker;
import app.popup.BottomPopup;
import app.ui.binding.ReportBinding;
import common.helper.ActivityHelper;
import common.util.AppUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;

/**
 * 举报
 */
public class ReportActivity2 extends BaseMvpActivity implements BaseView, View.OnClickListener, BottomPopup.PopupInitCallback {
    /**
     * Holds this activity so the picker callbacks and ImageLoader can use it as their context.
     */
    public Activity reportActivity;
    public String userId;//举报主播的userId
    public int position;//举报主播的位置
    /**
     * -1 means no type chosen yet, and submit refuses it; the type buttons set 1 to 4.
     */
    public int questionType = -1;
    public BottomPopup photoPopup;//选择照片弹窗
    /**
     * Absolute path of the chosen photo, set only by imagePickListener; while it is null or empty,
     * submit shows a toast and stops.
     */
    public String certificatePath;//上传资质照片

    /**
     * 跳转举报
     */
    public static void start(Context context, String userId, int position) {
        // These two extra keys must match the ones read in init.
        Intent intent = new Intent(context, ReportActivity2.class);
        intent.putExtra("intent_report_key_user_id", userId);
        intent.putExtra("intent_report_position", position);
        context.startActivity(intent);
    }

    @Override

    public void init(Bundle savedInstanceState) {
        reportActivity = this;
        userId = getIntent().getStringExtra("intent_report_key_user_id");
        position = getIntent().getIntExtra("intent_report_position", -1);
        // A missing user id, or a position left at the default -1, shows an error toast and
        // returns before any listener or the photo popup is set up. A caller that passes -1 as a
        // real position is treated the same way.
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

        /** 选择照片 */
        photoPopup = new BottomPopup(this, R.layout.pop_take_photo, this);
    }

    @Override
    public ViewBinding createBinding() {
        // Every later cast of binding to ReportBinding depends on this returning a ReportBinding.
        return ReportBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_backUp:
                finish();
                break;
            // Each of the four type cases selects its own text and deselects the other three, so
            // only one shows as selected. It then records the code that is sent as "type".
            case R.id.tv_Account_problem://账户问题
                ((ReportBinding) binding).accountProblemText.setSelected(true);
                ((ReportBinding) binding).productBugText.setSelected(false);
                ((ReportBinding) binding).rechargeProblemText.setSelected(false);
                ((ReportBinding) binding).otherProblemText.setSelected(false);
                questionType = 1;
                break;
            case R.id.tv_Product_bug://产品BUG
                ((ReportBinding) binding).accountProblemText.setSelected(false);
                ((ReportBinding) binding).productBugText.setSelected(true);
                ((ReportBinding) binding).rechargeProblemText.setSelected(false);
                ((ReportBinding) binding).otherProblemText.setSelected(false);
                questionType = 2;
                break;
            case R.id.tv_Recharge_problem://充值问题
                ((ReportBinding) binding).accountProblemText.setSelected(false);
                ((ReportBinding) binding).productBugText.setSelected(false);
                ((ReportBinding) binding).rechargeProblemText.setSelected(true);
                ((ReportBinding) binding).otherProblemText.setSelected(false);
                questionType = 3;
                break;
            case R.id.tv_Other_problem://其他问题
                ((ReportBinding) binding).accountProblemText.setSelected(false);
                ((ReportBinding) binding).productBugText.setSelected(false);
                ((ReportBinding) binding).rechargeProblemText.setSelected(false);
                ((ReportBinding) binding).otherProblemText.setSelected(true);
                questionType = 4;
                break;
            case R.id.iv_upLoad://上传
                // Opens the popup whose buttons are wired in onPopupCreated.
                photoPopup.showAtBottom(((ReportBinding) binding).root, true);
                break;
            case R.id.bt_report://举报
                // The checks run in order (type, then description, then photo), and the first one
                // that fails shows its toast and returns without uploading.
                if (questionType == -1) {
                    AppUtils.showToast(getString(R.string.pleaseselectquestiontype));
                    return;
                }
                String content = ActivityHelper.getText(((ReportBinding) binding).problemEditText);
                if (TextUtils.isEmpty(content)) {
                    AppUtils.showToast(getString(R.string.pleasedescribe));
                    return;
                }
                if (TextUtils.isEmpty(certificatePath)) {
                    AppUtils.showToast(getString(R.string.pleaseUploadcertificate));
                    return;
                }
                // Numbers are sent as strings; for example, position 3 and type 2 become "3" and
                // "2".
                HashMap<String, String> map = new HashMap<>();
                map.put("userStringId", userId);
                map.put("position", position + "");
                map.put("type", questionType + "");
                map.put("content", content);
                try {
                    // The photo is sent under the field name "certificateFile"; ReportCallback
                    // later hides the loading view and either closes the screen or shows a failure
                    // toast.
                    AppUtils.uploadFile(AppUtils.getUploadUrl(), certificatePath,
                            "certificateFile", map, new ReportCallback(this));
                    // Loading shows only if uploadFile returns without throwing; on either
                    // exception no loading view appears, and the user just gets the retry toast.
                    showLoading();
                } catch (IOException e) {
                    e.printStackTrace();
                    AppUtils.showToast(R.string.errorpleaserepeat);
                } catch (JSONException e) {
                    e.printStackTrace();
                    AppUtils.showToast(R.string.errorpleaserepeat);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shared by CameraPermissionCallback and AlbumPermissionCallback, so both photo sources end
     * here.
     */
    public final ImagePicker.Callback imagePickListener = new ImagePicker.Callback() {
        @Override
        public void onPicked(File picked) {
            // Closes the popup, keeps the new path for submit and previews it in the upload icon;
            // a later pick replaces the earlier one.
            photoPopup.popupWindow.dismiss();
            certificatePath = picked.getAbsolutePath();
            ImageLoader.displayPlain(reportActivity, certificatePath, ((ReportBinding) binding).upLoadIcon);
        }

        // Leaves any previously chosen photo in place.
        @Override
        public void onCancel() {

        }
    };

    /**
     * Wires the popup's three buttons. Shooting asks for the camera and both storage permissions,
     * choosing from the album asks only for the storage ones, and cancel just closes the popup.
     */
    @Override
    public void onPopupCreated(View view, PopupWindow popupWindow) {
        view.findViewById(R.id.fl_shoot)
                .setOnClickListener(it -> AppUtils.requestPermissions(this, new CameraPermissionCallback(this),
                        Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE));

        view.findViewById(R.id.fl_selectPic)
                .setOnClickListener(it -> AppUtils.requestPermissions(this, new AlbumPermissionCallback(this),
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE));

        view.findViewById(R.id.fl_cancel)
                .setOnClickListener(it -> photoPopup.dismiss());
    }

}
