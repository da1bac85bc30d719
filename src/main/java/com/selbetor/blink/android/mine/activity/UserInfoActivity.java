/*
 * Shows the signed-in account, opens the set- or change-password screen, and links or unlinks
 * Facebook and Google sign-ins. initView fills the labels and registers a Facebook callback, and
 * initData creates the presenter and asks it for the linked accounts. The presenter answers
 * through the UserInfoView callbacks, which rewrite the two link-state labels. Those label texts
 * are the only link state kept: onClick reads them to choose between starting a sign-in and asking
 * the presenter to unlink. Sign-in results come back through onActivityResult for Google or
 * LoginCallback for Facebook, and either path hands the presenter a login request.
 */
package com.selbetor.blink.android.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.mvp.presenter.BaseMvpActivity;
import app.user.UserManager;
import app.model.request.FacebookLoginRequest;
import app.model.request.GoogleLoginRequest;
import app.model.response.NamedFlag;
import app.ui.binding.UserInfoBinding;
import app.login.facebook.FacebookLoginCallback;
import app.login.facebook.FacebookLoginManager;
import app.mine.ui.LogoutCompleteListener;
import com.app.main.android.mine.presenter.UserInfoPresenter;
import com.app.main.android.mine.presenter.UserInfoPresenterImpl;
import com.app.main.android.mine.presenter.UserInfoView;
import app.call.util.CallUtils;
import app.call.util.LogUtils;
import common.util.Tools;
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
import com.selbetor.blink.android.R;
import com.selbetor.blink.android.common.view.GradientTextView;

import java.lang.ref.WeakReference;
import java.util.List;

public class UserInfoActivity extends BaseMvpActivity<UserInfoBinding, UserInfoPresenter> implements UserInfoView, View.OnClickListener {

   /**
    * Rebuilt on each Google link tap and null before the first one; kept so onActivityResult can
    * sign this client out once an ID token arrives.
    */
   public GoogleSignInClient googleSignInClient;
   /**
    * Created in initView and cleared in onDestroy, so onDestroy relies on initView having run
    * first.
    */
   public LoginCallback facebookCallback;
   /**
    * Lets onActivityResult tell the Google sign-in result apart from the other results it also
    * passes to the Facebook callback manager.
    */
   private final static int GOOGLE_SIGN_IN_REQUEST_CODE = 110;

    public static void start(Context context){
        context.startActivity(new Intent(context,UserInfoActivity.class));
    }
    @Override
    public void initView(Bundle savedInstanceState) {
        // onClick repeats this same check to choose between the change-password and set-password
        // screens, so the label and the screen it opens stay in step.
        boolean hasSetPwb=UserManager.getInstance().hasSetPwb();
        if(hasSetPwb){
            binding.passwordStateText.setText(R.string.Change_password);
        }else{
            binding.passwordStateText.setText(R.string.set_password);
        }
        binding.changePasswordLayout.setOnClickListener(this);
        binding.backIcon.setOnClickListener(this);
        binding.fbLayout.setOnClickListener(this);
        binding.ggLayout.setOnClickListener(this);
        binding.accountText.setText(UserManager.getInstance().getAccount());
        // The callback is registered once here, and results reach it later through the callback
        // manager that onActivityResult feeds.
        facebookCallback = new LoginCallback(this);
        FacebookLoginManager.getInstance().login(facebookCallback);
    }

    @Override
    public UserInfoBinding createBinding() {
        return UserInfoBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        new UserInfoPresenterImpl(this);
        // The accounts arrive in onAccountsLoaded, and the loading dialog is shown and hidden
        // through onRequestStart and onRequestEnd.
        presenter.loadAccounts();
    }

    @Override
    public void onRequestEnd() {
        dismissLoading();
    }

    @Override
    public void onRequestStart() {
        showLoading();
    }

    @Override
    public void onNetError() {
        Tools.showToast(R.string.Net_Error);
    }

    @Override
    public void onLinkSuccess(String name) {
        // After a link, the label switches to the unlink text, so the next tap on that row unlinks
        // it. Any other name still shows the success toast but changes no label.
        if("facebook".equals(name)){
            showUnlinkedStyle(binding.fbLinkStateText);
        }else if("google".equals(name)){
            showUnlinkedStyle(binding.ggLinkStateText);
        }
        Tools.showToast(R.string.link_success);
    }

    @Override
    public void onUnlinkSuccess(String name) {
        // After an unlink, the label goes back to the link text, so the next tap starts a new
        // sign-in.
        if("facebook".equals(name)){
            showLinkedStyle(binding.fbLinkStateText);
        }else if("google".equals(name)){
            showLinkedStyle(binding.ggLinkStateText);
        }
        Tools.showToast(R.string.unlink_success);
    }

    @Override
    public void onLinkFailed() {
        Tools.showToast(R.string.link_failed);
    }

    @Override
    public void onUnlinkFailed() {
        Tools.showToast(R.string.unlink_failed);
    }

    @Override
    public void onAccountsLoaded(List<NamedFlag> accounts) {
        // A true flag gives the unlink label and a false one gives the link label. Entries with
        // other names are ignored. A provider missing from the list keeps whatever text the layout
        // gave its label, and an empty label makes onClick show a network error.
        for (int i = 0; i < accounts.size(); i++) {
            if("facebook".equals(accounts.get(i).name)){
                if(accounts.get(i).flag){
                    showUnlinkedStyle(binding.fbLinkStateText);
                }else{
                    showLinkedStyle(binding.fbLinkStateText);
                }
            }

            if("google".equals(accounts.get(i).name)){
                if(accounts.get(i).flag){
                    showUnlinkedStyle(binding.ggLinkStateText);
                }else{
                    showLinkedStyle(binding.ggLinkStateText);
                }
            }
        }
    }

    /**
     * The text set here is compared against R.string.link in onClick, so changing the string or
     * this method changes what a tap does. The size 17 is in sp, the TextView default unit.
     */
    public final void showLinkedStyle(GradientTextView textView) {
        textView.gradientEnabled = true;
        textView.setTextSize(17);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        textView.setText(getResources().getString(R.string.link));
    }

    /**
     * Sets an explicit colour because the gradient is turned off; the unlink text is what onClick
     * matches to call presenter.unlink.
     */
    public final void showUnlinkedStyle(GradientTextView textView) {
        textView.gradientEnabled = false;
        textView.setText(getResources().getString(R.string.unlink));
        textView.setTextColor(getResources().getColor(R.color.b4_3));
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        textView.setTextSize(14);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_Change_password:
                boolean hasSetPwb=UserManager.getInstance().hasSetPwb();
                if(hasSetPwb){
                    ChangePasswordActivity.start(this);
                }else{
                    SetAccountPWBActivity.start(this);
                }

                break;
            case R.id.iv_backUp:
                finish();
                break;
            case R.id.rl_FB:
                String fbState=binding.fbLinkStateText.getText().toString();
                // An empty label means the accounts never loaded, so the tap shows a network error
                // instead of acting.
                if(TextUtils.isEmpty(fbState)){
                    Tools.showToast(R.string.networkerr);
                    return;
                }
                if(fbState.equals(getResources().getString(R.string.link))){
                    // Disabling the row blocks repeat taps while the login screen is open. onPause
                    // turns it back on, and leaving for the login screen pauses this activity.
                    binding.fbLayout.setEnabled(false);
                    FacebookLoginManager.getInstance().performLoginFacebook(this);
                }else if(fbState.equals(getResources().getString(R.string.unlink))){
                    presenter.unlink("facebook");
                }
                break;
            case R.id.rl_GG:
                String ggState=binding.ggLinkStateText.getText().toString();
                if(TextUtils.isEmpty(ggState)){
                    Tools.showToast(R.string.networkerr);
                    return;
                }
                if(ggState.equals(getResources().getString(R.string.link))){
                    binding.ggLayout.setEnabled(false);

                    String  WEB_CLIENT_ID = "YOUR_WEB_CLIENT_ID.apps.googleusercontent.com";

                    GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                            .requestIdToken(WEB_CLIENT_ID)
                            .requestEmail()
                            .build();

                    // The client is built fresh on every tap and stored so onActivityResult can
                    // sign it out later.
                    googleSignInClient = GoogleSignIn.getClient(this, gso);
                    Intent signInIntent = googleSignInClient.getSignInIntent();
                    startActivityForResult(signInIntent, GOOGLE_SIGN_IN_REQUEST_CODE);
                }else if(ggState.equals(getResources().getString(R.string.unlink))){
                    presenter.unlink("google");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The Facebook SDK receives the login result through the shared callback manager
        CallbackManager callbackManager = FacebookLoginManager.getInstance().callbackManager;
        // Every result is passed to Facebook's callback manager, whatever its request code, before
        // the Google case below is checked.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }

        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == GOOGLE_SIGN_IN_REQUEST_CODE){
            // Re-enabled first, so the row works again whether the sign-in below succeeds, returns
            // an empty token or throws.
            binding.ggLayout.setEnabled(true);
            String idToken="";
            try {
                // getResult throws ApiException when the sign-in failed or was cancelled. The
                // catch below handles that and any other exception with the same failure toast.
                GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);

                idToken = account.getIdToken();
                // An account with no ID token sends no request; it only clears the loading dialog
                // and shows the failure toast.
                if (TextUtils.isEmpty(idToken)){
                    dismissLoading();
                    CallUtils.showShortToast(R.string.loginFailed);
                }else{
                    if(googleSignInClient!=null){
                        // Signs the stored client out as soon as the token is read; the token has
                        // already been copied and is still sent in the request below.
                        googleSignInClient.signOut().addOnCompleteListener(this, new LogoutCompleteListener(this));
                    }
                    GoogleLoginRequest googleLoginRequest = new GoogleLoginRequest(idToken);
                    presenter.loginWithGoogle(googleLoginRequest);
                }

                // Only whether a token arrived is logged, never the token itself.
                LogUtils.log("LockUGoogleLoginUtils",TextUtils.isEmpty(idToken) ? "empty id token" : "id token received");
            } catch (Exception e) {
                dismissLoading();
                CallUtils.showShortToast(R.string.loginFailed);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the callback's activity reference before the shared manager is torn down, so a
        // late Facebook result sends no request.
        facebookCallback.onDestroy();
        FacebookLoginManager.getInstance().onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Turns both rows back on whenever the activity pauses, including when a sign-in screen is
        // opened. A cancelled Facebook login sends nothing to onActivityResult's Google branch, so
        // this is what unlocks the Facebook row.
        binding.ggLayout.setEnabled(true);
        binding.fbLayout.setEnabled(true);
    }

    /**
     * Receives Facebook login outcomes. It holds the activity in a WeakReference that onDestroy
     * clears, and a success only sends a request while that reference still resolves.
     */
    public class LoginCallback implements FacebookLoginCallback{

        public WeakReference<UserInfoActivity> activityRef;

        public LoginCallback(UserInfoActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onError(FacebookException error) {
            CallUtils.showShortToast(R.string.loginFailed);
            // An authorization error that arrives while a current access token exists logs out, so
            // the next attempt starts without that token.
            if(error instanceof FacebookAuthorizationException){
                if(AccessToken.getCurrentAccessToken() != null) {
                   FacebookLoginManager.getInstance().logout();
                }
            }
        }

        @Override
        public void onLoginSuccess(LoginResult loginResult) {
            AccessToken accessToken = loginResult.getAccessToken();
            if (accessToken != null){
                // Logs out right after a non-empty token arrives; the accessToken object already
                // read still supplies the token and user id for the request below.
                if(!TextUtils.isEmpty(accessToken.getToken())){
                    //登录成功
                    //facebook登录成功之后，立即调用logout
                    FacebookLoginManager.getInstance().logout();
                }
                // After onDestroy has run, activityRef is null, so a late success sends nothing.
                if (activityRef != null&&activityRef.get()!=null){
                    FacebookLoginRequest facebookLoginRequest = new FacebookLoginRequest(accessToken.getToken(), accessToken.getUserId());
                    presenter.loginWithFacebook(facebookLoginRequest);

                }
            }else{
                // A result without an access token is treated as a failed login.
                CallUtils.showShortToast(R.string.loginFailed);
            }
        }

        @Override
        public void onCancel() {
            CallUtils.showShortToast(R.string.loginFailed);
        }

        public void onDestroy() {
            // Nulling the field after clearing it is what makes the null check in onLoginSuccess
            // skip the request.
            activityRef.clear();
            activityRef = null;
        }
    }

}
