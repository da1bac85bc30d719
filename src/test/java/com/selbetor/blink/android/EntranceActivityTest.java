/*
 * Builds EntranceActivity against a fresh backend and checks where its controls lead: the privacy
 * policy page, login, registration, Google sign-in and Facebook sign-in. Sign-in answers
 * asynchronously, so started screens are read through nextStarted, which polls the activity's
 * shadow until an intent appears. Results are checked on three sides: UserManager's stored tokens
 * and IM account, the backend's account records through server.state(), and ImServer's online set.
 * The Facebook test goes further. It builds AddUserInfoActivity and then UpdateUserAvatarActivity
 * from the intents each screen started, following a new account through profile and avatar to
 * MainActivity.
 */
package com.selbetor.blink.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Parcelable;

import com.facebook.AccessToken;
import com.facebook.FacebookActivity;
import com.selbetor.blink.android.base.BlinkWebViewActivity;
import com.selbetor.blink.android.login.activity.AddUserInfoActivity;
import com.selbetor.blink.android.login.activity.LoginActivity;
import com.selbetor.blink.android.login.activity.UpdateUserAvatarActivity;
import com.selbetor.blink.android.registration.activity.RegistrationActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Collections;

import app.model.request.GoogleLoginRequest;
import app.ui.binding.ButtonPanelBinding;
import app.ui.binding.MenuBinding;
import app.user.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendServer;
import standin.backend.BackendState;
import standin.im.ImServer;
import testsupport.TestBackend;

/** The entrance screen, Google and Facebook sign-in, and completing a new account's profile. */
@RunWith(RobolectricTestRunner.class)
public class EntranceActivityTest {

    private BackendServer server;
    private EntranceActivity entrance;

    @Before
    public void setUp() {
        server = TestBackend.start();
        // setup() runs create, start and resume, so the binding and presenter fields are ready for
        // the tests.
        entrance = Robolectric.buildActivity(EntranceActivity.class).setup().get();
    }

    @Test
    public void theButtonsLeadToLogInSignUpAndThePrivacyPolicy() {
        // Each click is read back at once, and nextStarted takes intents in the order they were
        // started, so each check pairs one button with its own screen.
        entrance.binding.tvPrivacyPolicy.performClick();
        assertEquals(BlinkWebViewActivity.class.getName(), nextStarted(entrance).getComponent().getClassName());
        entrance.binding.llNumLogin.performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(entrance).getComponent().getClassName());
        entrance.binding.btRegistration.performClick();
        assertEquals(RegistrationActivity.class.getName(), nextStarted(entrance).getComponent().getClassName());
    }

    @Test
    public void aKnownGoogleAccountSignsInToImAndOpensTheMainScreen() {
        // Goes straight to the presenter with a token the backend knows, skipping the Google
        // account chooser.
        entrance.presenter.loginWithGoogle(new GoogleLoginRequest("google-token-alice"));

        assertEquals(MainActivity.class.getName(), nextStarted(entrance).getComponent().getClassName());
        UserManager user = UserManager.getInstance();
        BackendState.Account alice = server.state().account("alice@example.test");
        // Resolving the stored token on the backend must give the seeded account, which shows the
        // token came from this sign-in.
        assertEquals(alice, server.state().accountForAccessToken(user.getAccessToken()));
        // The IM login uses the backend's IM id for this user, and no password is kept for it.
        assertEquals("im1001", user.getAccount());
        assertEquals("", user.getPassword());
        assertTrue(ImServer.isOnline("im1001"));
    }

    @Test
    public void aCancelledGoogleSignInEndsWithoutAnAccount() {
        entrance.binding.llGG.performClick();
        // The click starts Google sign-in for a result. Handing back RESULT_CANCELED with no data
        // takes the failure path.
        Intent signIn = shadowOf(entrance).getNextStartedActivityForResult().intent;
        shadowOf(entrance).receiveResult(signIn, Activity.RESULT_CANCELED, null);

        assertEquals(entrance.getString(R.string.loginFailed), ShadowToast.getTextOfLatestToast());
        // The button must be enabled again after the failure so another attempt is possible.
        assertTrue(entrance.binding.llGG.isEnabled());
        // An empty access token shows no account was stored.
        assertEquals("", UserManager.getInstance().getAccessToken());
    }

    @Test
    public void aNewFacebookAccountCompletesItsProfileAndAvatarThenReachesTheMainScreen() throws Exception {
        entrance.binding.llFB.performClick();
        Intent facebook = shadowOf(entrance).getNextStartedActivity();
        assertEquals(FacebookActivity.class.getName(), facebook.getComponent().getClassName());
        // FacebookActivity's answer for a granted token, made as the SDK's LoginClient makes it.
        AccessToken token = new AccessToken("facebook-token-new", "YOUR_FACEBOOK_APP_ID", "fb-user-new",
                Collections.singleton("public_profile"), null, null, null, null, null, null);
        // createTokenResult is not public, so it is fetched by reflection and opened with
        // setAccessible. It is static, so invoke gets a null receiver.
        Method tokenResult = Class.forName("com.facebook.login.LoginClient$Result").getDeclaredMethod("createTokenResult",
                Class.forName("com.facebook.login.LoginClient$Request"), AccessToken.class);
        tokenResult.setAccessible(true);
        // The Request is read back from the started intent's extras, so the result answers the
        // same request the login fragment made.
        Parcelable result = (Parcelable) tokenResult.invoke(null,
                facebook.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request"), token);
        // The result is put under the extra key the login fragment reads and delivered as
        // RESULT_OK, as FacebookActivity would deliver it.
        shadowOf(entrance).receiveResult(facebook, Activity.RESULT_OK, new Intent().putExtra("com.facebook.LoginFragment:Result", result));

        Intent addInfo = nextStarted(entrance);
        assertEquals(AddUserInfoActivity.class.getName(), addInfo.getComponent().getClassName());
        UserManager user = UserManager.getInstance();
        BackendState.Account account = server.state().accountForAccessToken(user.getAccessToken());
        // A new account has no IM token and is not online yet, so the IM sign-in waits until the
        // profile is complete.
        assertEquals("", user.getImAccessToken());
        assertFalse(ImServer.isOnline(account.imId));

        // The screen is built from the intent the entrance started, so its extras carry over.
        AddUserInfoActivity info = Robolectric.buildActivity(AddUserInfoActivity.class, addInfo).setup().get();
        ((MenuBinding) info.binding).secondIcon.performClick();
        ((MenuBinding) info.binding).actionButton.performClick();
        Intent avatar = nextStarted(info);
        assertEquals(UpdateUserAvatarActivity.class.getName(), avatar.getComponent().getClassName());
        // The two taps above saved gender "2" to the backend account before the avatar screen
        // opened.
        assertEquals("2", account.gender);

        // The picker's answer is the test's own file: the gallery can't be reached here.
        UpdateUserAvatarActivity setAvatar = Robolectric.buildActivity(UpdateUserAvatarActivity.class, avatar).setup().get();
        // Calls the picker's callback directly with a file the test wrote.
        setAvatar.imagePickCallback.onFileSelected(picture());
        ((ButtonPanelBinding) setAvatar.binding).actionButton.performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(setAvatar).getComponent().getClassName());
        // Finishing the avatar step uploads it, signs the account in to IM and stores the IM id as
        // the local account.
        assertFalse(account.avatarUrl.isEmpty());
        assertTrue(ImServer.isOnline(account.imId));
        assertEquals(account.imId, user.getAccount());
        assertEquals("2", user.getUserInfo().gender);
    }

    /**
     * Writes a 4×4 PNG into the app's cache directory, replacing any earlier file with that name.
     */
    private static File picture() throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality argument of 100 has no effect for PNG, which is lossless.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static Intent nextStarted(Activity activity) {
        // A one-element array lets the lambda store the intent it finds, because a local captured
        // by a lambda must be effectively final.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each start is handed out once.
        TestBackend.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }
}
