/*
 * Robolectric tests that drive call flows end to end against the test backend and IM server. In
 * each test a user signs in, and an action or an incoming message starts an activity.
 * TestBackend.nextStarted returns that intent, and the test builds the activity from it to act on
 * its views. Static call state is reset before and after each test. drainStarted empties the queue
 * of started activities so that each nextStarted call sees the one under test.
 */
package app.call.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.View;

import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.attachment.NetCallAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.selbetor.blink.android.R;
import com.selbetor.blink.android.relation.activity.CommentUserActivity;
import com.selbetor.blinkchat.achat.ui.ui.NERTCAudioCallActivity;
import com.selbetor.blinkchat.achat.ui.ui.NERTCVideoCallActivity;
import com.selbetor.blinkchat.achat.ui.ui.RobotAVActivity;
import com.selbetor.blinkchat.attachment.CallAttachment;
import com.selbetor.blinkchat.ui.TalkActivity;

import app.model.response.Article;
import app.shop.ui.VipActivity2;
import call.core.VideoCall;
import call.model.CallStatus;

import java.time.Duration;
import java.util.Arrays;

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
import standin.im.ImServer;
import testsupport.TestBackend;

/**
 * Calls through the app's joins: a chat's call button asks the backend first; a call
 * connects, leaves the call kit's record in the chat and asks for a rating; an invitation message
 * that arrives while the app runs opens the call screen of its type, showing the caller's name, or
 * with robot media the robot call; the robot video is free once.
 */
@RunWith(RobolectricTestRunner.class)
public class CallUtilsTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        // Clears the static calling and answering flags before the test as well, in case earlier
        // tests left them set.
        freeTheLine();
        // Gives every media source a 1000 ms duration and no preparation delay; Robolectric's
        // shadow player rejects sources it has no info for.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @Test
    public void aCallFromAChatConnectsLeavesTheCallsRecordInTheChatAndOpensTheRating() {
        TestBackend.signIn("frank@example.test", "frank-pass");
        TalkActivity talk = openChatWithCarol();
        // Frank's camera button gets past the backend check and starts the video call screen.
        talk.binding.ivCamera.performClick();
        Intent intent = TestBackend.nextStarted();
        assertEquals(NERTCVideoCallActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<NERTCVideoCallActivity> call = Robolectric.buildActivity(NERTCVideoCallActivity.class, intent).setup();
        // Connecting is asynchronous, so the test polls the connected flag before it reads the
        // status text.
        TestBackend.await(() -> call.get().connected);
        assertEquals(screenText(R.string.call_connected), call.get().statusView.getText().toString());
        // The screen's timer counts on the main looper's clock, which the call's record follows too.
        while (call.get().seconds < 4) {
            // Steps of 100 ms let the loop stop as soon as seconds reaches 4, so the timer then
            // reads 00:04.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals("00:04", call.get().timerView.getText().toString());
        call.get().hangupButton.performClick();
        // Ends the call activity's lifecycle before the test checks what it started and what it
        // wrote into the chat.
        call.pause().stop().destroy();

        Intent rating = TestBackend.nextStarted();
        assertEquals(CommentUserActivity.class.getName(), rating.getComponent().getClassName());
        // The rating screen receives Carol's IM account, the im1003 that openChatWithCarol gave
        // the chat.
        assertEquals("im1003", rating.getStringExtra("intent_key_im"));
        assertEquals(1, talk.messageAdapter.getData().size());
        IMMessage record = (IMMessage) talk.messageAdapter.getData().get(0);
        // The single message is the call record, shown with item view type 8.
        assertEquals(8, talk.messageAdapter.getItemViewType(0));
        assertEquals(ChannelType.VIDEO.getValue(), ((NetCallAttachment) record.getAttachment()).getType());
        assertEquals(1, ((NetCallAttachment) record.getAttachment()).getStatus());
        // The recorded duration of 4 matches the seconds the screen's timer showed at hangup.
        assertEquals(4, ((NetCallAttachment) record.getAttachment()).getDurations().get(0).getDuration());
    }

    @Test
    public void aCallFromAChatIsRefusedWithoutVipAndOffersIt() {
        TestBackend.signIn("alice@example.test", "alice-pass");
        TalkActivity talk = openChatWithCarol();
        // Alice's voice-call button is refused, so the VIP screen starts instead and no call
        // record enters the chat.
        talk.binding.ivVoice.performClick();
        assertEquals(VipActivity2.class.getName(), TestBackend.nextStarted().getComponent().getClassName());
        assertTrue(talk.messageAdapter.getData().isEmpty());
    }

    @Test
    public void anInvitationMessageOpensItsCallScreenWhichAnswersAndFreesTheLineAfterwards() {
        signInToMain();
        // Type 2 with no robot media is a plain video invitation from Carol's account.
        ImServer.send("im1003", invitation(2, null));
        Intent intent = TestBackend.nextStarted();
        assertEquals(NERTCVideoCallActivity.class.getName(), intent.getComponent().getClassName());
        // The answering flag is set as soon as the invitation arrives, before the screen is built.
        assertTrue(CallStatus.Holder.INSTANCE.answering);

        ActivityController<NERTCVideoCallActivity> call = Robolectric.buildActivity(NERTCVideoCallActivity.class, intent).setup();
        NERTCVideoCallActivity screen = call.get();
        assertEquals(View.VISIBLE, screen.acceptButton.getVisibility());
        // The caller's name fills in asynchronously, so the test waits for Carol to appear.
        TestBackend.await(() -> "Carol".contentEquals(screen.nameView.getText()));
        screen.acceptButton.performClick();
        TestBackend.await(() -> screen.connected);
        screen.hangupButton.performClick();
        assertTrue(screen.isFinishing());
        call.pause().stop().destroy();

        // A second invitation, this time for voice, opens the audio screen, which shows that
        // hanging up cleared the answering state.
        ImServer.send("im1003", invitation(1, null));
        assertEquals(NERTCAudioCallActivity.class.getName(), TestBackend.nextStarted().getComponent().getClassName());
    }

    @Test
    public void inTheBackgroundAnInvitationAlsoPostsItsNotificationWhoseDismissalRejectsTheCall() {
        signInToMain();
        Application app = RuntimeEnvironment.getApplication();
        VideoCall.getInstance().setup(app, "key", null);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), Process.myPid(), null);
        // Reporting the app's own process as cached makes the app appear to be in the background.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(process));

        ImServer.send("im1003", invitation(2, null));
        assertEquals(NERTCVideoCallActivity.class.getName(), TestBackend.nextStarted().getComponent().getClassName());
        // The incoming-call notification is looked up under id 1025.
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(1025);
        assertNotNull(notification);

        // Robolectric keeps the intent behind the delete PendingIntent; broadcasting it imitates
        // the user dismissing the notification.
        Intent dismissed = shadowOf(notification.deleteIntent).getSavedIntent();
        app.sendBroadcast(dismissed);
        // Dismissing the notification rejects the call, which clears the answering flag.
        TestBackend.await(() -> !CallStatus.Holder.INSTANCE.answering);
    }

    @Test
    public void aRobotInvitationOpensTheRobotCallWhoseVideoIsFreeOnce() {
        signInToMain();
        // A robot media URL on the backend turns the invitation into a robot call.
        ImServer.send("im1003", invitation(2, server.baseUrl() + "/standin/media/v1003-1.mp4"));
        Intent intent = TestBackend.nextStarted();
        assertEquals(RobotAVActivity.class.getName(), intent.getComponent().getClassName());

        RobotAVActivity robot = Robolectric.buildActivity(RobotAVActivity.class, intent).setup().get();
        // The robot screen opens on its waiting layout and switches to the video layout once the
        // call is accepted.
        assertEquals(View.VISIBLE, robot.binding.rlWait.getVisibility());
        robot.binding.ivAccept.performClick();
        TestBackend.await(() -> robot.binding.rlVideo.getVisibility() == View.VISIBLE);

        RobotAVActivity again = Robolectric.buildActivity(RobotAVActivity.class, intent).setup().get();
        // Discards the activities started so far, so the next assertion sees only what the second
        // accept starts.
        drainStarted();
        again.binding.ivAccept.performClick();
        // The free robot video is already spent, so the second accept opens the VIP screen and the
        // waiting layout stays.
        assertEquals(VipActivity2.class.getName(), TestBackend.nextStarted().getComponent().getClassName());
        assertEquals(View.VISIBLE, again.binding.rlWait.getVisibility());
    }

    @Test
    public void aRobotInvitationWhoseVideoCannotBeFetchedStillOpensTheRobotCall() {
        signInToMain();
        // With storage permissions granted, the failed fetch of the /missing/ URL must still end
        // in the robot call screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        ImServer.send("im1003", invitation(2, server.baseUrl() + "/missing/v1003-9.mp4"));
        assertEquals(RobotAVActivity.class.getName(), TestBackend.nextStarted().getComponent().getClassName());
    }

    /** The call state is static: a call left ringing here must not make later tests' calls busy. */
    @After
    public void freeTheLine() {
        CallStatus.Holder.INSTANCE.calling = false;
        CallStatus.Holder.INSTANCE.answering = false;
    }

    /** Alice signed in, with the main screen (and its IM observers) up. */
    private static void signInToMain() {
        TestBackend.signIn("alice@example.test", "alice-pass");
        TestBackend.openMain(null);
        // Empties the activities started by sign-in and the main screen, so later nextStarted
        // calls return the call screens.
        drainStarted();
    }

    /** Opens the chat with Carol the way the home list's message button does. */
    private static TalkActivity openChatWithCarol() {
        Article row = new Article();
        // The row carries Carol's user ID, IM account and name in titleText, dateText and name.
        row.titleText = "u1003";
        row.dateText = "im1003";
        row.name = "Carol";
        Application app = RuntimeEnvironment.getApplication();
        TalkActivity.start(app, row);
        // TalkActivity.start only records the intent; the activity is built from it here, and then
        // any other started intents are drained.
        TalkActivity talk = Robolectric.buildActivity(TalkActivity.class, TestBackend.nextStarted()).setup().get();
        drainStarted();
        return talk;
    }

    /** A call invitation to Alice; callType 1 is a voice call. */
    private static IMMessage invitation(int callType, String robotMedia) {
        CallAttachment attachment = new CallAttachment();
        attachment.type = callType;
        attachment.robotMedia = robotMedia;
        attachment.robotInfo = 10;
        // Addressed to im1001, Alice's IM account, as a P2P custom message carrying the
        // attachment.
        return MessageBuilder.createCustomMessage("im1001", SessionTypeEnum.P2P, attachment);
    }

    private static String screenText(int id) {
        // Reads the expected text from resources, so assertions follow whatever the string
        // resource holds.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static void drainStarted() {
        // Each poll of the condition pops one started intent, so awaiting null empties the whole
        // queue.
        TestBackend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() == null);
    }
}
