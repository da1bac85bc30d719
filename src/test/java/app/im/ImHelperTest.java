/*
 * Checks that incoming IM messages reach a registered observer only after ImHelper.login succeeds
 * with the token stored at sign-in. setUp registers the observer and tearDown removes it; the
 * observer appends every received batch to received. The shared callback appends the account on
 * success, the code on failure or the exception, so results records the outcome of each login in
 * order.
 */
package app.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.main.AccountStore;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.im.ImServer;
import testsupport.TestBackend;

/** The app's IM login against the IM stand-in: messages reach the app's observer only once it is logged in with the issued token. */
@RunWith(RobolectricTestRunner.class)
public class ImHelperTest {

    private final List<IMMessage> received = new ArrayList<>();
    private final Observer<List<IMMessage>> observer = received::addAll;
    private final List<Object> results = new ArrayList<>();

    /**
     * Every outcome goes into one list, so the order of entries shows which login failed and which
     * succeeded.
     */
    private final RequestCallback<LoginInfo> callback = new RequestCallback<LoginInfo>() {
        @Override
        public void onSuccess(LoginInfo info) {
            results.add(info.getAccount());
        }

        @Override
        public void onFailed(int code) {
            results.add(code);
        }

        @Override
        public void onException(Throwable exception) {
            results.add(exception);
        }
    };

    @Before
    public void setUp() {
        TestBackend.start();
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(observer, true);
    }

    @After
    public void tearDown() {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(observer, false);
    }

    @Test
    public void aMessageReachesTheObserverOnlyAfterALoginWithTheIssuedToken() {
        TestBackend.signIn("alice@example.test", "alice-pass");
        LoginInfo stored = AccountStore.getLoginInfo();
        // Logs the IM client out so the session created at sign-in cannot let messages through
        // before the test logs in itself.
        NIMClient.getService(AuthService.class).logout();
        sendToAlice("before");
        assertTrue(received.isEmpty());

        // A wrong token fails; the code it reports is the first entry expected in results.
        ImHelper.login("im1001", "not-the-issued-token", callback);
        sendToAlice("wrong token");
        assertTrue(received.isEmpty());

        ImHelper.login(stored.getAccount(), stored.getToken(), callback);
        sendToAlice("hello");
        // One failure code, 302, followed by the account from the one successful login, in call
        // order.
        assertEquals(List.of(302, "im1001"), results);
        assertEquals(1, received.size());
        assertEquals("hello", received.get(0).getContent());
        // The session id is the sender's IM id, not the receiver's.
        assertEquals("im1002", received.get(0).getSessionId());
    }

    private static void sendToAlice(String text) {
        // ImServer.send takes the sender id first; the message is a P2P text addressed to im1001.
        ImServer.send("im1002", MessageBuilder.createTextMessage("im1001", SessionTypeEnum.P2P, text));
    }
}
