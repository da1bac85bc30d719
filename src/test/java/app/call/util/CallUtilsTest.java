package app.call.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.view.View;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.selbetor.blink.android.R;
import com.selbetor.blinkchat.achat.ui.model.UserModel;
import com.selbetor.blinkchat.achat.ui.ui.NERTCAudioCallActivity;
import com.selbetor.blinkchat.achat.ui.ui.NERTCVideoCallActivity;
import com.selbetor.blinkchat.achat.ui.ui.RobotAVActivity;
import com.selbetor.blinkchat.attachment.CallAttachment;

import app.shop.ui.VipActivity2;
import call.core.VideoCall;
import call.model.CallStatus;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import standin.backend.BackendServer;
import testsupport.TestBackend;

/**
 * J15 and J16: an incoming call attachment opens the call screen of its type, or with robot media
 * the robot call; the call screens connect through the call kit; the robot video is free once.
 */
@RunWith(RobolectricTestRunner.class)
public class CallUtilsTest {

    private static final String VIDEO = String.valueOf(ChannelType.VIDEO.getValue());
    private static final String AUDIO = String.valueOf(ChannelType.AUDIO.getValue());

    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        freeTheLine();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        TestBackend.signIn("alice@example.test", "alice-pass");
        drainStarted();
    }

    @Test
    public void anIncomingCallOpensItsCallScreenWhichAnswersAndFreesTheLineAfterwards() {
        CallUtils.startIncomingCall(callMessage(null), "im1003", VIDEO, "channel-1", 60);
        Intent intent = nextStarted();
        assertEquals(NERTCVideoCallActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(CallStatus.Holder.INSTANCE.answering);

        ActivityController<NERTCVideoCallActivity> call = Robolectric.buildActivity(NERTCVideoCallActivity.class, intent).setup();
        NERTCVideoCallActivity screen = call.get();
        assertEquals(View.VISIBLE, screen.acceptButton.getVisibility());
        screen.acceptButton.performClick();
        TestBackend.await(() -> screen.connected);
        screen.hangupButton.performClick();
        assertTrue(screen.isFinishing());
        call.pause().stop().destroy();

        CallUtils.startIncomingCall(callMessage(null), "im1003", AUDIO, "channel-2", 60);
        assertEquals(NERTCAudioCallActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void inTheBackgroundAnIncomingCallAlsoPostsItsNotificationWhoseDismissalRejectsTheCall() {
        Application app = RuntimeEnvironment.getApplication();
        VideoCall.getInstance().setup(app, "key", null);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), Process.myPid(), null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(process));

        CallUtils.startIncomingCall(callMessage(null), "im1003", VIDEO, "channel-4", 60);
        assertEquals(NERTCVideoCallActivity.class.getName(), nextStarted().getComponent().getClassName());
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(1025);
        assertNotNull(notification);

        Intent dismissed = shadowOf(notification.deleteIntent).getSavedIntent();
        app.sendBroadcast(dismissed);
        TestBackend.await(() -> !CallStatus.Holder.INSTANCE.answering);
    }

    @Test
    public void anOutgoingCallConnectsAndLeavesItsRecordInTheChat() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserModel peer = new UserModel();
        peer.imAccid = "im1003";
        peer.nickname = "Carol";
        CallUtils.startVideoCall(host, peer);
        Intent intent = nextStarted();
        assertEquals(NERTCVideoCallActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<NERTCVideoCallActivity> call = Robolectric.buildActivity(NERTCVideoCallActivity.class, intent).setup();
        TestBackend.await(() -> call.get().connected);
        assertEquals(screenText(R.string.call_connected), call.get().statusView.getText().toString());
        call.get().hangupButton.performClick();
        call.pause().stop().destroy();

        Object[] contacts = new Object[1];
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new Answer<>(contacts));
        TestBackend.await(() -> contacts[0] != null);
        RecentContact contact = ((List<RecentContact>) contacts[0]).get(0);
        assertEquals("im1003", contact.getContactId());
        assertTrue(contact.getAttachment() instanceof CallAttachment);
    }

    @Test
    public void anIncomingCallWithRobotMediaOpensTheRobotCallWhoseVideoIsFreeOnce() {
        CallUtils.startIncomingCall(callMessage(server.baseUrl() + "/standin/media/v1003-1.mp4"), "im1003", VIDEO, "channel-3", 60);
        Intent intent = nextStarted();
        assertEquals(RobotAVActivity.class.getName(), intent.getComponent().getClassName());

        RobotAVActivity robot = Robolectric.buildActivity(RobotAVActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, robot.binding.rlWait.getVisibility());
        robot.binding.ivAccept.performClick();
        TestBackend.await(() -> robot.binding.rlVideo.getVisibility() == View.VISIBLE);

        RobotAVActivity again = Robolectric.buildActivity(RobotAVActivity.class, intent).setup().get();
        drainStarted();
        again.binding.ivAccept.performClick();
        assertEquals(VipActivity2.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(View.VISIBLE, again.binding.rlWait.getVisibility());
    }

    /** The call state is static: a call left ringing here must not make later tests' calls busy. */
    @After
    public void freeTheLine() {
        CallStatus.Holder.INSTANCE.calling = false;
        CallStatus.Holder.INSTANCE.answering = false;
    }

    private static IMMessage callMessage(String robotMedia) {
        CallAttachment attachment = new CallAttachment();
        attachment.type = 2;
        attachment.robotMedia = robotMedia;
        attachment.robotInfo = 10;
        return MessageBuilder.createCustomMessage("im1001", SessionTypeEnum.P2P, attachment);
    }

    private static String screenText(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The next screen the app opens, from any context; permission requests go by. */
    private static Intent nextStarted() {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        TestBackend.await(() -> {
            next[0] = shadowOf(app).getNextStartedActivity();
            return next[0] != null && next[0].getComponent() != null;
        });
        return next[0];
    }

    private static void drainStarted() {
        TestBackend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() == null);
    }

    private static final class Answer<T> implements RequestCallback<T> {
        private final Object[] into;

        Answer(Object[] into) {
            this.into = into;
        }

        @Override
        public void onSuccess(T result) {
            into[0] = result;
        }

        @Override
        public void onFailed(int code) {
            into[0] = new AssertionError("failed " + code);
        }

        @Override
        public void onException(Throwable exception) {
            into[0] = exception;
        }
    }
}
