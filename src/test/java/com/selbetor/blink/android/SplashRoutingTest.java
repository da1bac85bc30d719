/*
 * Checks two SplashActivity routes. After logout, the stored account leads to the login screen. A
 * launch carrying an IM message notification leads to MainActivity, which then opens TalkActivity
 * for the sender. The second test captures a real received IMMessage through a registered
 * observer, so the notification extra holds the objects the IM SDK delivered. MainActivity is
 * built before the splash and later fed the splash's intent through newIntent, and that is how the
 * chat screen gets started.
 */
package com.selbetor.blink.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.selbetor.blink.android.login.activity.LoginActivity;
import com.selbetor.blinkchat.ui.TalkActivity;

import app.session.SessionManager;
import app.shop.ui.VipActivity2;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.im.ImServer;
import testsupport.TestBackend;

/** SplashActivity's routes besides StartTest's: a logged-out account, and a tapped IM message notification, whose chat knows its user. */
@RunWith(RobolectricTestRunner.class)
public class SplashRoutingTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @Test
    public void afterLogOutTheStoredAccountLeadsToTheLogInScreen() {
        // signIn returns the login activity it drove, and that activity is handed to logout.
        LoginActivity login = TestBackend.signIn("alice@example.test", "alice-pass");
        SessionManager.getInstance().logout(login);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aTappedMessageNotificationOpensTheChatWithItsSender() {
        TestBackend.signIn("alice@example.test", "alice-pass");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();

        List<IMMessage> received = new ArrayList<>();
        // The observer is registered with true and removed with false. The size check follows send
        // immediately, so it relies on delivery happening within send.
        Observer<List<IMMessage>> observer = received::addAll;
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(observer, true);
        // The message goes from im1002 to im1001, the signed-in account's IM id.
        ImServer.send("im1002", MessageBuilder.createTextMessage("im1001", SessionTypeEnum.P2P, "hello"));
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(observer, false);
        assertEquals(1, received.size());

        // The received messages are copied into an ArrayList and put under the
        // notification-content key that the splash reads.
        Intent notification = new Intent().putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", new ArrayList<>(received));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, notification).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Delivers the splash's intent to the already-built main screen as a new intent. The chat
        // start is then read through TestBackend.nextStarted.
        main.newIntent(next);
        Intent chat = TestBackend.nextStarted();
        assertEquals(TalkActivity.class.getName(), chat.getComponent().getClassName());
        ActivityController<TalkActivity> talk = Robolectric.buildActivity(TalkActivity.class, chat).setup();
        // The session is the sender's IM id, and the title shows that user's name as the backend
        // returns it.
        assertEquals("im1002", talk.get().sessionId);
        assertEquals("Bob", talk.get().binding.titleText.getText().toString());

        // For this account, the voice button leads to the VIP screen instead of recording.
        talk.get().binding.ivVoice.performClick();
        assertEquals(VipActivity2.class.getName(), TestBackend.nextStarted().getComponent().getClassName());
        talk.destroy();
        main.destroy();
    }
}
