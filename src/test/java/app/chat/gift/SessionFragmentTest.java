/*
 * Robolectric test with Alice signed into the app and Bob logged in as a separate IM client, so
 * Bob's messages arrive over IM. It builds MainActivity and reads the Messages tab's
 * SessionFragment. It then checks the unread count on the row and on the tab badge as messages
 * arrive and as the chat is opened.
 */
package app.chat.gift;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.selbetor.blink.android.MainActivity;
import com.selbetor.blink.android.R;
import com.selbetor.blinkchat.ui.TalkActivity;

import app.contact.ui.ContactFragment;
import app.ui.binding.MainBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.TokenRegistry;
import standin.im.ImClient;
import testsupport.TestBackend;

/** The Messages tab lists the conversations with their unread counts, which opening the chat clears. */
@RunWith(RobolectricTestRunner.class)
public class SessionFragmentTest {

    private ImClient bob;

    @Before
    public void setUp() {
        TestBackend.start();
        TestBackend.signIn("alice@example.test", "alice-pass");
        bob = new ImClient();
        // Bob logs in with a token that the backend registry issues for im1002.
        bob.login(new LoginInfo("im1002", TokenRegistry.issue("im1002")));
    }

    @Test
    public void unreadCountsRiseOnTheRowAndTheTabBadgeAndOpeningTheChatClearsThem() {
        // Both messages go out before the main screen exists, so the first load already shows 2
        // unread.
        sendToAlice("hi");
        sendToAlice("are you there?");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.viewPager.setCurrentItem(2);
        SessionFragment sessions = ((ContactFragment) main.fragments.get(2)).sessionFragment;
        // The adapter is created asynchronously; both messages come from Bob, so they form a
        // single conversation row.
        TestBackend.await(() -> sessions.adapter != null && sessions.adapter.getData().size() == 1);
        TextView badge = ((MainBinding) main.binding).messageBadge;
        assertEquals("Bob", sessions.adapter.getData().get(0).user.nickname);
        assertEquals("2", rowCount(sessions));
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("2", badge.getText().toString());

        sendToAlice("hello?");
        // A third message while the tab is open raises the row and the badge to 3 without a
        // reload.
        TestBackend.await(() -> "3".equals(rowCount(sessions)));
        assertEquals("3", badge.getText().toString());

        sessions.binding.recyclerView.getChildAt(0).performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(TalkActivity.class.getName(), chat.getComponent().getClassName());
        // Building the chat activity is what marks the conversation read, and the badge hides
        // immediately.
        Robolectric.buildActivity(TalkActivity.class, chat).setup();

        assertEquals(View.GONE, badge.getVisibility());
        // The row itself updates only after the sessions are loaded again.
        sessions.loadSessions();
        TestBackend.await(() -> View.GONE == row(sessions).findViewById(R.id.tv_msg_num).getVisibility());
    }

    private void sendToAlice(String text) {
        bob.sendMessage(MessageBuilder.createTextMessage("im1001", SessionTypeEnum.P2P, text), false);
    }

    private static View row(SessionFragment sessions) {
        RecyclerView list = sessions.binding.recyclerView;
        // Lays the list out at a fixed 1080 by 1920 so that its first row view exists and can be
        // read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(0);
    }

    private static String rowCount(SessionFragment sessions) {
        TextView count = row(sessions).findViewById(R.id.tv_msg_num);
        // A hidden count reads as an empty string, so it never equals a number being awaited.
        return count.getVisibility() == View.VISIBLE ? count.getText().toString() : "";
    }
}
