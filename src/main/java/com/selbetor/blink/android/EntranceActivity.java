/*
 * Shows the sign-in choices and routes each tap. Google sign-in runs as an activity for result,
 * and Facebook sign-in goes through FacebookLoginManager with the LoginCallback registered at
 * startup. The account login and sign-up taps open their screens and finish this one. Both social
 * paths end with a provider token handed to the presenter, whose outcome comes back through the
 * LoginView methods: a saved token opens AddUserInfoActivity, an IM login opens MainActivity, and
 * a failure shows a toast. onActivityResult passes every result to the Facebook callback manager
 * before checking for the Google result.
 */
package com.selbetor.blink.android;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.selbetor.blink.android.base.BlinkWebViewActivity;
import com.selbetor.blink.android.login.activity.AddUserInfoActivity;
import com.selbetor.blink.android.login.activity.LoginActivity;
import com.selbetor.blink.android.registration.activity.RegistrationActivity;

import app.call.util.CallUtils;
import app.login.facebook.FacebookLoginCallback;
import app.login.facebook.FacebookLoginManager;
import app.login.presenter.LoginPresenter;
import app.login.presenter.LoginPresenterImpl;
import app.login.presenter.LoginView;
import app.model.request.FacebookLoginRequest;
import app.model.request.GoogleLoginRequest;
import app.model.response.Options;
import app.mvp.presenter.BaseMvpActivity;
import app.session.GsonProvider;
import app.ui.LoginCompleteListener;
import app.ui.binding.EntranceBinding;

/**
 * Entrance for users without an account: Google or Facebook sign-in, account log-in, quick
 * sign-up, and the agreement and privacy pages.
 */
public class EntranceActivity extends BaseMvpActivity<EntranceBinding, LoginPresenter> implements LoginView, View.OnClickListener {

    /**
     * Marks the Google sign-in result in onActivityResult; other request codes reach only the
     * Facebook manager and super.
     */
    private final static int GOOGLE_SIGN_IN_REQUEST_CODE = 110;

    /**
     * Kept from the last Google tap so that its signOut can run once the token has been read.
     */
    public GoogleSignInClient googleSignInClient;
    public LoginCallback facebookCallback;

    public static void start(Context context) {
        context.startActivity(new Intent(context, EntranceActivity.class));
    }

    @Override
    public EntranceBinding createBinding() {
        return EntranceBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        binding.llGG.setOnClickListener(this);
        binding.llFB.setOnClickListener(this);
        binding.llNumLogin.setOnClickListener(this);
        binding.btRegistration.setOnClickListener(this);
        binding.tvPrivacyAgreement.setOnClickListener(this);
        binding.tvPrivacyPolicy.setOnClickListener(this);
        // Registering the callback at startup gives a result from performLoginFacebook a receiver
        // before any tap.
        facebookCallback = new LoginCallback();
        FacebookLoginManager.getInstance().login(facebookCallback);
    }

    @Override
    public void initData() {
        // The presenter gets this activity as its view; the instance is not stored here.
        new LoginPresenterImpl(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_GG:
                // Disabling the button blocks a second tap while the sign-in screen opens; onPause
                // and the Google result enable it again.
                binding.llGG.setEnabled(false);
                String WEB_CLIENT_ID = "YOUR_WEB_CLIENT_ID.apps.googleusercontent.com";
                GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken(WEB_CLIENT_ID)
                        .requestEmail()
                        .build();
                googleSignInClient = GoogleSignIn.getClient(this, gso);
                startActivityForResult(googleSignInClient.getSignInIntent(), GOOGLE_SIGN_IN_REQUEST_CODE);
                break;
            case R.id.ll_FB:
                binding.llFB.setEnabled(false);
                FacebookLoginManager.getInstance().performLoginFacebook(this);
                break;
            case R.id.ll_numLogin:
                LoginActivity.start(this);
                // finish removes the entrance from the back stack, so Back from the next screen
                // does not return here.
                finish();
                break;
            case R.id.bt_registration:
                RegistrationActivity.start(this);
                finish();
                break;
            case R.id.tv_PrivacyAgreement:
                BlinkWebViewActivity.start(this, getString(R.string.user_agreement_url), getString(R.string.user_agreement));
                break;
            case R.id.tv_PrivacyPolicy:
                BlinkWebViewActivity.start(this, getString(R.string.privacy_policy_url), getString(R.string.privacy_policy));
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is offered to the Facebook SDK, which picks out its own; this step is
        // skipped while the manager is null.
        CallbackManager callbackManager = FacebookLoginManager.getInstance().callbackManager;
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }

        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == GOOGLE_SIGN_IN_REQUEST_CODE) {
            binding.llGG.setEnabled(true);
            try {
                // getResult throws ApiException when sign-in failed or was cancelled, and the
                // catch turns any error into the failure toast.
                GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
                String idToken = account.getIdToken();
                // An account without an ID token is treated as a failed login.
                if (TextUtils.isEmpty(idToken)) {
                    CallUtils.showShortToast(R.string.loginFailed);
                } else {
                    // Signing out of the Google client right after reading the token makes the
                    // next tap show the account chooser again; the token then goes to the
                    // presenter.
                    googleSignInClient.signOut().addOnCompleteListener(this, new LoginCompleteListener(this));
                    presenter.loginWithGoogle(new GoogleLoginRequest(idToken));
                }
            } catch (Exception e) {
                CallUtils.showShortToast(R.string.loginFailed);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Re-enabling on pause covers both buttons, including Facebook, whose flow never
        // re-enables its button itself.
        binding.llGG.setEnabled(true);
        binding.llFB.setEnabled(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FacebookLoginManager.getInstance().onDestroy();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void onLoginFailed() {
        CallUtils.showShortToast(R.string.loginFailed);
    }

    @Override
    public void onTokenSaved(Options user) {
        // The returned user is passed on as Gson JSON for the next screen to rebuild.
        AddUserInfoActivity.startWithSignJson(this, GsonProvider.gson.toJson(user));
    }

    @Override
    public void onIMLoginSuccess(LoginInfo loginInfo) {
        // A completed IM login leaves the entrance for the main screen.
        MainActivity.start(this);
        finish();
    }

    public class LoginCallback implements FacebookLoginCallback {

        @Override
        public void onLoginSuccess(LoginResult loginResult) {
            AccessToken accessToken = loginResult.getAccessToken();
            // Without an access token there is nothing to send, so the login counts as failed.
            if (accessToken == null) {
                CallUtils.showShortToast(R.string.loginFailed);
                return;
            }
            // The Facebook session is logged out once its token and user ID are taken, and the
            // request carries both.
            FacebookLoginManager.getInstance().logout();
            presenter.loginWithFacebook(new FacebookLoginRequest(accessToken.getToken(), accessToken.getUserId()));
        }

        @Override
        public void onError(FacebookException error) {
            CallUtils.showShortToast(R.string.loginFailed);
            // An authorization error while a token is still current logs that token out, so the
            // next attempt starts a new login.
            if (error instanceof FacebookAuthorizationException && AccessToken.getCurrentAccessToken() != null) {
                FacebookLoginManager.getInstance().logout();
            }
        }

        @Override
        public void onCancel() {
            // A cancelled login shows the same failure toast as an error.
            CallUtils.showShortToast(R.string.loginFailed);
        }
    }
}
