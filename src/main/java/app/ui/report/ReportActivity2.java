/*
 * Report screen for a user at a list position, both passed in through start(). The user picks one
 * of four problem types, types a description and attaches a certificate image through a bottom
 * popup that offers camera or album. The camera and album choices first ask for permissions and
 * then hand off to CameraAction or AlbumAction. Those actions deliver the picked file to
 * certificateCallback. Submitting checks all three inputs, uploads the image with the form fields
 * and leaves the result to ReportResultCallback.
 */
package app.ui.report;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import com.selbetor.blink.android.R;

import app.ui.picker.ImagePicker;
import app.ui.binding.ReportBinding;
import app.mvp.presenter.BaseMvpActivity;
import app.mvp.presenter.ReportView;
import app.popup.BottomPopup;
import app.util.AppUtils;
import app.helper.ActivityHelper;
import app.imageload.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;

public class ReportActivity2 extends BaseMvpActivity<ReportBinding> implements ReportView, View.OnClickListener, BottomPopup.PopupInitCallback {

    public int questionType = -1;//-1-未选中 1-账号相关 2-产品缺陷 3-充值问题 4-其它
    /**
     * Set only by certificateCallback once an image is picked, so submission is refused until
     * then.
     */
    public String certificatePath;
    /**
     * Self-reference set in initView; AlbumAction, CameraAction and certificateCallback read it,
     * so it is null before initView runs.
     */
    public Activity activity;
    public BottomPopup photoPopup;
    public String userId;
    public int position;

    @Override
    public ReportBinding createBinding() {
        return ReportBinding.inflate(getLayoutInflater());
    }

    /**
     * The extra keys must match the ones initView reads, or initView sees missing values and
     * stops.
     */
    public static void start(Context context, String userId, int position) {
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
        // A missing user id or a position of -1 returns before any listener or the popup is set
        // up, so the screen stays open but inert.
        if (TextUtils.isEmpty(userId) || position == -1) {
            AppUtils.showToast(R.string.errorpleaserepeat);
            return;
        }
        binding.backUpIcon.setOnClickListener(this);   //返回键
        binding.accountProblemText.setOnClickListener(this);  //种类v---账号相关
        binding.productBugText.setOnClickListener(this);  //种类v---产品bug
        binding.otherProblemText.setOnClickListener(this); //种类v---其他问题
        binding.rechargeProblemText.setOnClickListener(this); //种类v------充值问题
        binding.upLoadIcon.setOnClickListener(this);  //上传证明按钮
        binding.reportButton.setOnClickListener(this); //提交按钮
        // Passing this as the init callback makes the popup call onPopupCreated, which wires the
        // popup's own buttons.
        photoPopup = new BottomPopup(this, R.layout.pop_take_photo, this);
    }

    @Override
    public void onClick(View v) {
        // Each type case marks exactly one of the four type views as selected, so the choice
        // behaves like a radio group.
        switch (v.getId()) {
            case R.id.tv_Account_problem://账号相关问题
                binding.accountProblemText.setSelected(true);
                binding.productBugText.setSelected(false);
                binding.otherProblemText.setSelected(false);
                binding.rechargeProblemText.setSelected(false);
                // For example, tapping account problem stores 1; a later tap on recharge problem
                // replaces it with 3.
                questionType = 1;
                break;
            case R.id.tv_Recharge_problem://充值问题
                binding.accountProblemText.setSelected(false);
                binding.productBugText.setSelected(false);
                binding.otherProblemText.setSelected(false);
                binding.rechargeProblemText.setSelected(true);
                questionType = 3;
                break;
            case R.id.tv_Product_bug://产品bug
                binding.accountProblemText.setSelected(false);
                binding.productBugText.setSelected(true);
                binding.otherProblemText.setSelected(false);
                binding.rechargeProblemText.setSelected(false);
                questionType = 2;
                break;
            case R.id.tv_Other_problem://其它
                binding.accountProblemText.setSelected(false);
                binding.productBugText.setSelected(false);
                binding.otherProblemText.setSelected(true);
                binding.rechargeProblemText.setSelected(false);
                questionType = 4;
                break;
            case R.id.bt_report: //提交按钮
                // Checks run in order: type, then description, then certificate. The first one
                // that fails shows its toast and ends the click.
                if (questionType == -1) {
                    AppUtils.showToast(getString(R.string.pleaseselectquestiontype));
                    return;
                }

                String content = ActivityHelper.getInputText(binding.problemEditText);

                if (TextUtils.isEmpty(content)) {
                    AppUtils.showToast(getString(R.string.pleasedescribe));
                    return;
                }

                if (TextUtils.isEmpty(certificatePath)) {
                    AppUtils.showToast(getString(R.string.pleaseUploadcertificate));
                    return;
                }
                // All values are sent as strings; position 3 and type 2 become "3" and "2".
                HashMap<String, String> params = new HashMap<>();
                params.put("userStringId", userId);
                params.put("position", position + "");
                params.put("type", questionType + "");
                params.put("content", content);
                try {
                    // The image is sent under the field name "certificateFile".
                    // ReportResultCallback later hides the loading indicator and, on success,
                    // closes this screen.
                    AppUtils.upload(AppUtils.getServerUrl(), certificatePath, "certificateFile", params, new ReportResultCallback(ReportActivity2.this));
                    // Shown only after upload returns without throwing, so a failed start never
                    // leaves a loading indicator up.
                    showLoading();
                } catch (IOException e) {
                    e.printStackTrace();
                    AppUtils.showToast(R.string.errorpleaserepeat);
                } catch (JSONException e) {
                    e.printStackTrace();
                    AppUtils.showToast(R.string.errorpleaserepeat);
                }
                break;
            case R.id.iv_upLoad: //上传证明icon
                // Opens the camera/album choice anchored to this screen's root view.
                photoPopup.showAtBottom(binding.getRoot(), true);
                break;
            case R.id.iv_backUp: //返回按钮
                finish();
                break;
        }
    }

    /**
     * Shared by both camera and album actions: it closes the popup, keeps the file path for
     * submission and previews the image in the same icon the user tapped.
     */
    public final ImagePicker.ImagePickCallback certificateCallback = new ImagePicker.ImagePickCallback() {
        @Override
        public void onPicked(File file) {
            photoPopup.popupWindow.dismiss();
            certificatePath = file.getAbsolutePath();
            ImageLoader.displayPlain(activity, certificatePath, binding.upLoadIcon);
        }

        // A cancelled pick keeps any earlier certificatePath and preview.
        @Override
        public void onCancel() {

        }
    };

    @Override
    public void onPopupCreated(View view, PopupWindow popupWindow) {
        // Capturing asks for camera plus both storage permissions, while album picking asks only
        // for the storage ones.
        view.findViewById(R.id.fl_shoot).setOnClickListener(v -> {
            AppUtils.requestPermissions(this, new CameraAction(this),
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        });

        view.findViewById(R.id.fl_selectPic).setOnClickListener(v -> {
            AppUtils.requestPermissions(this, new AlbumAction(this),
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        });

        view.findViewById(R.id.fl_cancel).setOnClickListener(v -> {
            photoPopup.dismiss();
        });
    }

}
