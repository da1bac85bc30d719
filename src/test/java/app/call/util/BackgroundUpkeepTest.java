/*
 * Robolectric tests that sign a user in against the test backend and build MainActivity through
 * its full setup. They then poll with TestBackend.await for effects that arrive asynchronously.
 * tearDown destroys the activity and stops the timer and the user-info refresh.
 */
package app.call.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.contact.ui.ContactFragment;
import app.session.UserInfoManager;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.selbetor.blink.android.MainActivity;
import com.selbetor.blink.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.backend.BackendServer;
import standin.backend.HomeRoutes;
import standin.im.ImServer;
import testsupport.TestBackend;

/** What the main screen keeps up in the background: the heartbeat, the VIP flag and the IM login. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundUpkeepTest {

    private BackendServer server;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        controller.destroy();
        // TimerController and UserInfoManager are reached through getInstance, so they outlive the
        // destroyed activity unless they are stopped here.
        TimerController.getInstance().stop();
        UserInfoManager.getInstance().stopRefresh();
    }

    @Test
    public void theMainScreenSendsTheHeartbeatAndRefreshesTheVipFlag() {
        TestBackend.signIn("bob@example.test", "bob-pass");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Waits until the backend has recorded a heartbeat under key 1002 before the test inspects
        // the received requests.
        TestBackend.await(() -> server.state().heartbeats.containsKey(1002));
        // integer falls back to 0 when pageSize is absent, so a heartbeat sent without that
        // parameter fails this check.
        assertTrue(server.received().stream().anyMatch(request -> HomeRoutes.HEARTBEAT.equals(request.path)
                && request.integer("pageSize", 0) == 60));
        TestBackend.await(() -> UserInfoManager.cachedInfo != null);
        assertTrue(UserInfoManager.cachedInfo.flag);
    }

    @Test
    public void theMessagesTabLogsTheImBackInAfterTheConnectionDropped() {
        TestBackend.signIn("alice@example.test", "alice-pass");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Index 2 of the activity's fragments is the Messages tab's ContactFragment.
        ContactFragment messages = (ContactFragment) main.fragments.get(2);
        assertTrue(ImServer.isOnline("im1001"));

        // Logging out through the IM SDK must reach the fragment's statusCode at once, with no
        // waiting.
        NIMClient.getService(AuthService.class).logout();
        assertEquals(StatusCode.UNLOGIN, messages.statusCode);
        assertFalse(ImServer.isOnline("im1001"));

        // The test only selects the Messages tab here; the await then shows that this alone logs
        // the IM account back in.
        main.tabGroup.check(R.id.tab_message);
        TestBackend.await(() -> ImServer.isOnline("im1001"));
    }
}
