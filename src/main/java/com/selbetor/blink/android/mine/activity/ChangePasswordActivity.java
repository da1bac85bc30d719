/*
 * Lets a logged-in user change their password. When a saved password exists, the current-password
 * field is filled with it. On save, the inputs are checked in order, and the first check that
 * fails shows a toast and stops. A valid form shows loading and sends the old and new passwords to
 * the presenter. Its callbacks either show an error or, on success, clear the saved password, log
 * the session out and close the screen.
 */
package com.selbetor.blink.android.mine.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.selbetor.blink.android.R;

import app.mvp.presenter.BaseMvpActivity;
import app.user.UserManager;
import app.session.SessionManager;
import app.ui.binding.ChangePasswordBinding;
import app.main.core.shared.mine.presenter.ChangePasswordBinder;
import app.main.core.shared.mine.presenter.ChangePasswordPresenter;
import app.main.core.shared.mine.presenter.ChangePasswordView;
import app.main.core.shared.model.remote.request.ChangePasswordRequest;
import app.call.util.CallUtils;
import app.helper.ActivityHelper;
import common.util.Tools;

// 修改密码
public class ChangePasswordActivity extends BaseMvpActivity implements ChangePasswordView, View.OnClickListener {

    public static void start(Context context) {
        ActivityHelper.start(context, ChangePasswordActivity.class);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ((ChangePasswordBinding) binding).backUpIcon.setOnClickListener(this);
        ((ChangePasswordBinding) binding).saveButton.setOnClickListener(this);

        // The field is filled only when a password is saved, so the user does not have to retype
        // it.
        String password = UserManager.getInstance().getPassword();
        if (!TextUtils.isEmpty(password))
            ((ChangePasswordBinding) binding).currentPasswordInput.setText(password);
    }

    @Override
    public ViewBinding createBinding() {
        return ChangePasswordBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onChangePasswordError(int code) {
        dismissLoading();
        // Only code 8 gets the old-password message; every other code gets the generic failure
        // text.
        if (code == 8) {
            Tools.showToastText(getString(R.string.oldPasswordError));
        } else {
            Tools.showToastText(getString(R.string.changePasswordFail));
        }
    }

    @Override
    public void onChangePasswordSuccess() { // 成功还是要退出重新登陆
        // The keyboard is hidden before the screen closes so it does not stay open over the next
        // screen.
        CallUtils.hideSoftInput(((ChangePasswordBinding) binding).rootView);
        dismissLoading();
        // Clearing the saved password means initView's prefill finds nothing the next time this
        // screen opens.
        UserManager.getInstance().clearPassword();
        Tools.showToastText(getString(R.string.changepasswordsuccess));
        SessionManager.getInstance().logout(this);
        finish();
    }

    @Override
    public void initData() {
        new ChangePasswordBinder(this);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Hides the keyboard before finishing, as on success, so it does not stay open after the
        // screen closes.
        if (viewId == R.id.iv_backUp) {
            CallUtils.hideSoftInput(((ChangePasswordBinding) binding).rootView);
            finish();
        } else if (viewId == R.id.bt_save) {
            String oldPassword = ActivityHelper.getInputText(((ChangePasswordBinding) binding).currentPasswordInput);
            if (TextUtils.isEmpty(oldPassword)) {
                Tools.showToastText(getString(R.string.please_enter_current_password));
                return;
            }

            String newPassword = ActivityHelper.getInputText(((ChangePasswordBinding) binding).newPasswordInput);
            if (TextUtils.isEmpty(newPassword)) {
                Tools.showToastText(getString(R.string.please_enter_new_password));
                return;
            }

            // The trimmed new password must be 6 to 15 characters long; e.g. "abc12" (5) fails and
            // "abc123" (6) passes.
            int newPassLen = ((ChangePasswordBinding) binding).newPasswordInput.getText().toString().trim().length();
            if (newPassLen < 6 || newPassLen > 15) {
                Tools.showToast(R.string.pwb_rules); //  提示错
                return;
            }

            String repeatPassword = ActivityHelper.getInputText(((ChangePasswordBinding) binding).confirmInput);
            if (TextUtils.isEmpty(repeatPassword)) {
                Tools.showToastText(getString(R.string.please_confirm_new_password));
                return;
            }

            // TextUtils.equals compares exactly, so case and spacing must match; because the two
            // are equal, the request is then built from the confirmation text.
            if (!TextUtils.equals(newPassword, repeatPassword)) {
                Tools.showToastText(getString(R.string.notMatch));
                return;
            }

            //开始修改密码
            showLoading();
            ((ChangePasswordPresenter) presenter).changePassword(new ChangePasswordRequest(repeatPassword, oldPassword));
        }

    }
}
