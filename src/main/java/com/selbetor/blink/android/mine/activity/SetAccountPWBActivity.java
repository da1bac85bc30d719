/*
 * Lets the user set a new account password. createBinding inflates the layout and checks that
 * every required view is present, initView wires the save and back buttons, and onClick validates
 * the two inputs before sending a SetPasswordRequest to the presenter. The presenter reports back
 * through the AccountPwbView callbacks, which show or hide the loading indicator and show error or
 * success toasts. On success they also end the session and close the screen.
 */
package com.selbetor.blink.android.mine.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import com.selbetor.blink.android.R;

import common.util.Tools;
import app.mvp.presenter.BaseMvpActivity;
import app.session.SessionManager;
import app.ui.binding.ProblemInputBinding;
import app.main.client.core.mine.presenter.AccountPwbPresenter;
import app.main.client.core.mine.presenter.AccountPwbPresenterApi;
import app.main.client.core.mine.presenter.AccountPwbView;
import app.api.model.request.SetPasswordRequest;
import app.helper.ActivityHelper;

/**
 * 设置账户密码
 */
public class SetAccountPWBActivity extends BaseMvpActivity implements AccountPwbView, View.OnClickListener {

    public static void start(Context context) {
        ActivityHelper.start(context, SetAccountPWBActivity.class);
    }

    @Override
    public ViewBinding createBinding() {
        // Inflated without a parent, so the inflated root becomes the binding's root and is cast
        // to RelativeLayout below.
        View view = getLayoutInflater().inflate(R.layout.activity_set_account_pwb, null, false);
        // id of the view being looked up, reported if that view is missing
        int missingId = R.id.bt_save;
        Button saveButton = (Button) view.findViewById(R.id.bt_save);
        // Each nested check sets missingId before its lookup, so when the chain stops it holds the
        // first ID that was not found. For example, if et_Confirm is absent, missingId is still
        // et_Confirm when control falls through to the throw.
        if (saveButton != null) {
            missingId = R.id.et_Confirm;
            EditText confirmEdit = (EditText) view.findViewById(R.id.et_Confirm);
            if (confirmEdit != null) {
                missingId = R.id.et_newPassword;
                EditText newPasswordEdit = (EditText) view.findViewById(R.id.et_newPassword);
                if (newPasswordEdit != null) {
                    missingId = R.id.iv_backUp;
                    ImageView backImage = (ImageView) view.findViewById(R.id.iv_backUp);
                    if (backImage != null) {
                        missingId = R.id.tv_changePassword;
                        TextView changePasswordText = (TextView) view.findViewById(R.id.tv_changePassword);
                        if (changePasswordText != null) {
                            missingId = R.id.tv_Confirm;
                            TextView confirmText = (TextView) view.findViewById(R.id.tv_Confirm);
                            if (confirmText != null) {
                                missingId = R.id.tv_newPassword;
                                TextView newPasswordText = (TextView) view.findViewById(R.id.tv_newPassword);
                                if (newPasswordText != null) {
                                    missingId = R.id.tv_pwbRule;
                                    TextView pwbRuleText = (TextView) view.findViewById(R.id.tv_pwbRule);
                                    if (pwbRuleText != null) {
                                        // Reached only when all eight lookups succeed. The views
                                        // go into the constructor in a fixed order, so a layout
                                        // change means changing both this chain and the argument
                                        // list.
                                        return new ProblemInputBinding((RelativeLayout) view, saveButton, confirmEdit,
                                                newPasswordEdit, backImage, changePasswordText, confirmText,
                                                newPasswordText, pwbRuleText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the numeric ID into its resource name so the exception message names the missing
        // view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initData() {
        // The instance is not kept here; onClick later casts the inherited presenter field to
        // AccountPwbPresenterApi.
        new AccountPwbPresenter(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ((ProblemInputBinding) binding).bt_save.setOnClickListener(this);
        ((ProblemInputBinding) binding).iv_backUp.setOnClickListener(this);
    }

    @Override
    public void onNetworkError() {
        Tools.showToast(R.string.networkerr);
    }

    @Override
    public void onRequestStart() {
        showLoading();
    }

    @Override
    public void onRequestEnd() {
        dismissLoading();
    }

    @Override
    public void onSetPasswordSuccess() {
        Tools.showToast(R.string.setPWBSuccess);
        // A successful change ends the current session before the screen closes, so the user has
        // to sign in again.
        SessionManager.getInstance().logout(this);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_backUp:
                finish();
                break;
            case R.id.bt_save:
                // Checks run in a fixed order, and each failure shows one toast and returns, so
                // only the first problem is reported.
                String newPWB = ActivityHelper.getInputText(((ProblemInputBinding) binding).et_newPassword);
                if (TextUtils.isEmpty(newPWB)) {
                    Tools.showToastText(getString(R.string.please_enter_new_password));
                    return;
                }
                // The length rule counts the trimmed text and allows 6 to 15 characters. "abc12"
                // has 5 characters and fails, "abc123" passes, and 16 or more characters fail.
                int pwbLength = ((ProblemInputBinding) binding).et_newPassword.getText().toString().trim().length();
                if (pwbLength < 6 || pwbLength > 15) {
                    Tools.showToast(R.string.pwb_rules);
                    return;
                }
                String confirmPWB = ActivityHelper.getInputText(((ProblemInputBinding) binding).et_Confirm);
                if (TextUtils.isEmpty(confirmPWB)) {
                    Tools.showToastText(getString(R.string.please_confirm_new_password));
                    return;
                }

                // The comparison is case-sensitive, so "Abc123" and "abc123" do not match.
                if (!TextUtils.equals(newPWB, confirmPWB)) {
                    Tools.showToastText(getString(R.string.notMatch));
                    return;
                }

                // Loading is shown here, before the presenter's onRequestStart callback. The
                // request carries the confirmation value, which equals newPWB at this point.
                showLoading();
                ((AccountPwbPresenterApi) presenter).setPassword(new SetPasswordRequest(confirmPWB));
                break;
        }

    }
}
