/*
 * Covers the app's request path from UserInfoManager through the backend and back into a
 * ResultCallback. The tests check the headers on a signed-in call, the error code on a dropped
 * connection, a LogoutEvent on a refused token, and the stored session surviving a cleared store
 * cache. The shared callback writes successes into flag and errors into errorCode; errorCode
 * starts at zero, which means no error yet.
 */
package app.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.callback.ResultCallback;
import app.event.LogoutEvent;
import app.model.response.TimedFlag;
import app.user.UserManager;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendRequest;
import standin.backend.BackendServer;
import testsupport.TestBackend;

/** The network and session core: ApiClient's headers, ApiObserver's success and error paths, the stored session. */
@RunWith(RobolectricTestRunner.class)
public class NetworkSessionTest {

    private BackendServer server;

    private final AtomicReference<TimedFlag> flag = new AtomicReference<>();
    private final AtomicInteger errorCode = new AtomicInteger();

    private final ResultCallback<TimedFlag> callback = new ResultCallback<TimedFlag>() {
        @Override
        public void onSuccess(TimedFlag data) {
            flag.set(data);
        }

        @Override
        public void onError(int code, String message) {
            errorCode.set(code);
        }
    };

    @Before
    public void setUp() {
        server = TestBackend.start();
    }

    @Test
    public void aCallCarriesTheHeadersAndTheObserverGetsTheParsedData() {
        TestBackend.signIn("bob@example.test", "bob-pass");
        UserInfoManager.getInstance().loadUserInfoFor("test", callback);
        TestBackend.await(() -> flag.get() != null);

        assertTrue(flag.get().flag);
        List<BackendRequest> received = server.received();
        BackendRequest last = received.get(received.size() - 1);
        assertNotNull(last.header("User-Agent"));
        assertFalse(last.header("lang").isEmpty());
        // The Authorization header equals the stored access token exactly, with no scheme prefix
        // in front of it.
        assertEquals(UserManager.getInstance().getAccessToken(), last.header("Authorization"));
    }

    @Test
    public void aDroppedConnectionReachesTheErrorPath() {
        // With the server stopped the call cannot connect, and the client reports that as error
        // code 1002.
        server.stop();
        try {
            UserInfoManager.getInstance().loadUserInfoFor("test", callback);
            TestBackend.await(() -> errorCode.get() != 0);
            assertEquals(1002, errorCode.get());
        } finally {
            server.listen();
        }
    }

    @Test
    public void aRefusedTokenIsALogoutAndNoData() {
        // This test does not sign in, so the call goes out without a valid token. The expected
        // outcome is a LogoutEvent instead of either callback.
        EventBus.getDefault().register(this);
        try {
            UserInfoManager.getInstance().loadUserInfoFor("test", callback);
            TestBackend.await(() -> loggedOut);
            assertNull(flag.get());
            // Neither callback ran: flag stays null and errorCode keeps its zero start value.
            assertEquals(0, errorCode.get());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Set by the EventBus subscriber below and polled by the await above.
     */
    private boolean loggedOut;

    @Subscribe
    public void onLogout(LogoutEvent event) {
        loggedOut = true;
    }

    @Test
    public void theSessionOutlivesARestartOfItsStore() {
        TestBackend.signIn("alice@example.test", "alice-pass");
        String token = UserManager.getInstance().getAccessToken();
        assertFalse(token.isEmpty());

        // Clears PreferenceStore's cached instances, so the token and password below must come
        // from what the store persisted and not from a cached instance.
        PreferenceStore.instances.clear();

        assertEquals(token, UserManager.getInstance().getAccessToken());
        assertEquals("alice-pass", UserManager.getInstance().getPassword());
    }
}
