/*
 * Starts the app the way Android does, with App created by the test runner and SplashActivity
 * built directly, and checks where the splash routes. With nothing stored it opens
 * EntranceActivity; with a signed-in session it opens MainActivity with four tabs. The third test
 * ends the IM connection and runs MainInitializer again, as a new process would. It then checks
 * that the splash's route signs back in to IM, so an incoming video call invitation opens
 * NERTCVideoCallActivity.
 */
package com.selbetor.blink.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.selbetor.blink.android.base.App;
import com.selbetor.blinkchat.achat.ui.ui.NERTCVideoCallActivity;
import com.selbetor.blinkchat.attachment.CallAttachment;

import app.blink.client.core.init.MainInitializer;
import call.model.CallStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.im.ImServer;
import testsupport.TestBackend;

/** The app starts as Android starts it, App then SplashActivity, which routes by the stored session. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @Test
    public void withNothingStoredTheSplashOpensTheEntrance() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(EntranceActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void signedInTheSplashOpensTheMainScreenWithItsFourTabs() {
        TestBackend.signIn("alice@example.test", "alice-pass");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = TestBackend.openMain(next);
        // The main screen starts on tab 0.
        assertEquals(4, main.viewPager.getAdapter().getCount());
        assertEquals(0, main.viewPager.getCurrentItem());
    }

    @Test
    public void aStartWithAStoredSessionSignsInToTheImSoAnInvitationOpensTheCallScreen() {
        TestBackend.signIn("alice@example.test", "alice-pass");
        // The process ends, and the IM connection with it; the app starts again.
        NIMClient.getService(AuthService.class).logout();
        // The app-wide initialization runs again on App.instance, as it would at a new start.
        MainInitializer.getInstance().init(App.instance);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestBackend.openMain(shadowOf(splash).getNextStartedActivity());
        // Clears the starts left by sign-in and the main screen, so the next read is the call
        // screen.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        CallAttachment video = new CallAttachment();
        // Type 2 is the value for which the invitation opens the video call screen checked below.
        video.type = 2;
        // The invitation goes from im1003 to im1001, the signed-in account's IM id.
        ImServer.send("im1003", MessageBuilder.createCustomMessage("im1001", SessionTypeEnum.P2P, video));
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NERTCVideoCallActivity.class.getName(), call.getComponent().getClassName());
        // answering is cleared on this process-wide singleton so later tests start without a call
        // under way.
        CallStatus.Holder.INSTANCE.answering = false;
    }
}
