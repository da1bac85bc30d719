/*
 * Exercises the two password screens: changing a password, where the server checks the old one,
 * and setting a first password on an account that has none. setUp starts the backend and signs in,
 * so every screen opens with a session, and submit fills the three fields and clicks save.
 * Outcomes are read from the toasts, from whether the activity finished, from the password the
 * backend stores for the account and from the session token in UserManager. In the success cases a
 * new sign-in with the new password follows.
 */
package com.selbetor.blink.android.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.TextUtils;

import com.selbetor.blink.android.R;
import com.selbetor.blink.android.login.activity.LoginActivity;

import app.ui.binding.ChangePasswordBinding;
import app.ui.binding.ProblemInputBinding;
import app.user.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendServer;
import standin.backend.MineRoutes;
import testsupport.TestBackend;

/** Setting a first password, and changing it, which the server checks against the old one. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        // Each test starts signed in; in the successful tests that session is expected to be
        // cleared afterwards.
        TestBackend.signIn("alice@example.test", "alice-pass");
    }

    /**
     * Returns right after the click. Form checks show their toast at once, but callers that need
     * the server's answer must await it.
     */
    private static ChangePasswordActivity submit(String current, String fresh, String confirm) {
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        ChangePasswordBinding binding = (ChangePasswordBinding) activity.binding;
        binding.currentPasswordInput.setText(current);
        binding.newPasswordInput.setText(fresh);
        binding.confirmInput.setText(confirm);
        binding.saveButton.performClick();
        return activity;
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Reads the password straight from backend state, so a change only counts once the server has
     * stored it.
     */
    private String alicePassword() {
        return server.state().account("alice@example.test").password;
    }

    @Test
    public void aWrongOldPasswordShowsItsErrorAndChangesNothing() {
        ChangePasswordActivity activity = submit("not-alice", "fresh-pass", "fresh-pass");
        // The server checks the old password, so the error toast arrives asynchronously and has to
        // be awaited.
        TestBackend.await(() -> text(R.string.oldPasswordError).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals("alice-pass", alicePassword());
        // A refused change leaves the session in place, so the token is still non-empty.
        assertFalse(TextUtils.isEmpty(UserManager.getInstance().getAccessToken()));
    }

    @Test
    public void theRightOldPasswordLogsOutAndTheNewOneSignsIn() {
        ChangePasswordActivity activity = submit("alice-pass", "fresh-pass", "fresh-pass");
        TestBackend.await(activity::isFinishing);
        assertEquals(text(R.string.changepasswordsuccess), ShadowToast.getTextOfLatestToast());
        assertEquals("fresh-pass", alicePassword());
        // A successful change clears the session token and opens the login screen; the new
        // password must then sign in.
        assertTrue(TextUtils.isEmpty(UserManager.getInstance().getAccessToken()));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        TestBackend.signIn("alice@example.test", "fresh-pass");
        assertFalse(TextUtils.isEmpty(UserManager.getInstance().getAccessToken()));
    }

    @Test
    public void anAccountWithoutPasswordSetsOneThatThenSignsIn() {
        // Clearing the stored password gives the set-password screen the state it handles. That
        // screen has its own binding with differently named fields.
        server.state().account("alice@example.test").password = null;
        SetAccountPWBActivity activity = Robolectric.buildActivity(SetAccountPWBActivity.class).setup().get();
        ProblemInputBinding binding = (ProblemInputBinding) activity.binding;
        binding.et_newPassword.setText("first-pass");
        binding.et_Confirm.setText("first-pass");
        binding.bt_save.performClick();
        TestBackend.await(activity::isFinishing);
        assertEquals(text(R.string.setPWBSuccess), ShadowToast.getTextOfLatestToast());
        // Setting a first password also ends the session, as a change does.
        assertTrue(TextUtils.isEmpty(UserManager.getInstance().getAccessToken()));

        TestBackend.signIn("alice@example.test", "first-pass");
        assertFalse(TextUtils.isEmpty(UserManager.getInstance().getAccessToken()));
    }

    @Test
    public void theFormsChecksStopBadInputBeforeAnythingIsSent() {
        // A too-short new password fails with pwb_rules and a mismatched confirmation fails with
        // notMatch. Both toasts are read without waiting because neither check reaches the server.
        submit("alice-pass", "short", "short");
        assertEquals(text(R.string.pwb_rules), ShadowToast.getTextOfLatestToast());
        submit("alice-pass", "fresh-pass", "fresh-pazz");
        assertEquals(text(R.string.notMatch), ShadowToast.getTextOfLatestToast());
        // An await that is always true only lets pending work run, so any request the clicks did
        // send is recorded before the check below.
        TestBackend.await(() -> true);
        // Shows that nothing was sent: the backend recorded no request on the change-password
        // route.
        assertTrue(server.received().stream().noneMatch(r -> r.path.equals(MineRoutes.CHANGE_PASSWORD)));
    }
}
