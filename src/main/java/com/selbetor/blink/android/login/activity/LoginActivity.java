/*
 * Signs in with an account and password, pre-filled from values UserManager returns, and passes a
 * LoginRequest to the presenter. The presenter answers through onLoginSuccess or onLoginFailed. On
 * success the activity stack is cleared and MainActivity opens. Back goes to EntranceActivity
 * instead.
 */
package com.selbetor.blink.android.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.viewbinding.ViewBinding;

import common.util.Tools;
import com.selbetor.blink.android.EntranceActivity;
import com.selbetor.blink.android.MainActivity;
import com.selbetor.blink.android.R;
import com.selbetor.blink.android.auth.presenter.LoginPresenter;
import com.selbetor.blink.android.auth.presenter.LoginPresenterImpl;
import com.selbetor.blink.android.auth.presenter.LoginView;
import app.ui.binding.LoginBinding;
import app.user.UserManager;
import app.session.ActivityStack;
import com.selbetor.blink.android.data.model.request.LoginRequest;
import app.mvp.presenter.BaseMvpActivity;
import app.call.util.CallUtils;

public class LoginActivity extends BaseMvpActivity<ViewBinding, LoginPresenter> implements LoginView, View.OnClickListener {

    public EditText accountInput;
    public EditText passwordInput;

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    public ViewBinding createBinding() {
        return LoginBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ((LoginBinding) binding).backIcon.setOnClickListener(this);
        ((LoginBinding) binding).loginButton.setOnClickListener(this);
        accountInput = ((LoginBinding) binding).accountNumberInput;
        // Each field is filled only when UserManager returns a non-empty value, so an empty value
        // leaves the field's existing contents.
        String accuser = UserManager.getInstance().getAccount();
        if (!TextUtils.isEmpty(accuser)) {
            accountInput.setText(accuser);
        }
        passwordInput = ((LoginBinding) binding).passwordInput;
        String passwords = UserManager.getInstance().getPassword();
        if (!TextUtils.isEmpty(passwords)) {
            passwordInput.setText(passwords);
        }
    }

    @Override
    public void initData() {
        new LoginPresenterImpl(this);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void onLoginSuccess() {
        dismissLoading();
        CallUtils.hideSoftInput(binding.getRoot());
        CallUtils.hideSoftInput(binding.getRoot());
        // Clears the stack before starting MainActivity, so the stack tracks only screens opened
        // after login.
        ActivityStack.getInstance().clear();
        MainActivity.start(LoginActivity.this);
        finish();

    }

    @Override
    public void onBackPressed() {
        CallUtils.hideSoftInput(binding.getRoot());
        // Going back does not return to an earlier screen; it clears the stack and opens the
        // entrance screen.
        ActivityStack.getInstance().clear();
        EntranceActivity.start(this);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_backUp:
                CallUtils.hideSoftInput(binding.getRoot());
                ActivityStack.getInstance().clear();
                EntranceActivity.start(this);
                break;
            case R.id.bt_login:
                // Both inputs are trimmed before they are checked and sent, so a value of only
                // spaces counts as empty and gets the toast.
                String account = accountInput.getText().toString().trim();
                if (TextUtils.isEmpty(account)) {
                    Tools.showToastText(getString(R.string.please_enter_account));
                    return;
                }

                String password = passwordInput.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    Tools.showToastText(getString(R.string.please_enter_password));
                    return;
                }

                // The loading indicator shows only after both checks pass, so a rejected input
                // leaves nothing to dismiss.
                showLoading();
                LoginRequest loginRequest = new LoginRequest(account, password);
                presenter.login(loginRequest);
                break;
        }
    }

    @Override
    public void onLoginFailed() {
        Tools.showToastText(getString(R.string.loginFailed));
    }
}
