/*
 * Drives the login screen under Robolectric against a backend that is restarted before each test.
 * The logIn helper fills the account and password fields and clicks the login button. Each test
 * then waits until the activity finishes or a toast appears. Success is judged by what the shared
 * UserManager singleton holds afterwards, by the IM server's online flag and by the next started
 * activity; refusals are judged by none of those effects taking place.
 */
package com.selbetor.blink.android.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.selbetor.blink.android.MainActivity;
import com.selbetor.blink.android.R;

import app.ui.binding.LoginBinding;
import app.user.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendServer;
import standin.im.ImServer;
import testsupport.TestBackend;

/** Log in with account and password; what the session keeps, and the refusals. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Handle set in setUp, used to look up stored accounts and which account an access token
     * belongs to.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        // A new backend for each test, so state written by one test cannot affect the next.
        server = TestBackend.start();
    }

    @Test
    public void theRightPasswordStoresTheSessionAndTheStoredOnesLogInAgain() {
        LoginActivity login = logIn("alice@example.test", "alice-pass");
        // Login finishes asynchronously, so the next-activity and session checks must wait for the
        // activity to finish.
        TestBackend.await(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        UserManager user = UserManager.getInstance();
        // Compares accounts rather than token values, so the test only requires that the stored
        // token maps back to the account that logged in.
        assertEquals(server.state().account("alice@example.test"), server.state().accountForAccessToken(user.getAccessToken()));
        // What is stored is the IM account string, not the email that was typed; the next login
        // screen pre-fills this value.
        assertEquals("im1001", user.getAccount());
        assertEquals("alice-pass", user.getPassword());
        assertTrue(ImServer.isOnline("im1001"));

        // The next log-in screen is filled with what was stored, and that logs in as well.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginBinding binding = (LoginBinding) again.binding;
        assertEquals("im1001", binding.accountNumberInput.getText().toString());
        assertEquals("alice-pass", binding.passwordInput.getText().toString());
        binding.loginButton.performClick();
        TestBackend.await(again::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongPasswordIsRefusedAndNothingIsStored() {
        LoginActivity login = logIn("alice@example.test", "bob-pass");
        // A refusal has no finish to wait for, so the wait ends when the failure toast's text,
        // read from resources, appears.
        TestBackend.await(() -> RuntimeEnvironment.getApplication().getString(R.string.loginFailed)
                .equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        // With no session the singleton holds an empty token, not null.
        assertEquals("", UserManager.getInstance().getAccessToken());
        assertFalse(ImServer.isOnline("im1001"));
    }

    @Test
    public void aPasswordOfSpacesCountsAsNone() {
        // No wait follows, so a blank password must be caught on the screen, before any request,
        // with its toast already shown.
        logIn("alice@example.test", "  ");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.please_enter_password),
                ShadowToast.getTextOfLatestToast());
    }

    /**
     * The full setup lifecycle runs first, so the binding exists before the fields are set; the
     * click comes last, after both fields hold text.
     */
    private static LoginActivity logIn(String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginBinding binding = (LoginBinding) login.binding;
        binding.accountNumberInput.setText(account);
        binding.passwordInput.setText(password);
        binding.loginButton.performClick();
        return login;
    }
}
