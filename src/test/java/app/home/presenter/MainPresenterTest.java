/*
 * Opens the main screen as a signed-in account and checks the prompts it shows: the online-users
 * popup, the account-link popup and the quit popup offered on back. Each test opens the screen
 * through openMainAs, which keeps the controller so tearDown can destroy the activity. pressBack
 * sends a back key-down event straight to onKeyDown.
 */
package app.home.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.selbetor.blink.android.MainActivity;
import com.selbetor.blink.android.R;
import com.selbetor.blink.android.mine.activity.UserInfoActivity;
import com.selbetor.blinkchat.ui.TalkActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import testsupport.TestBackend;

/** The main screen's prompts, which MainPresenterImpl asks the backend for. */
@RunWith(RobolectricTestRunner.class)
public class MainPresenterTest {

    /**
     * Set by openMainAs. tearDown destroys it unconditionally, so every test has to open the main
     * screen through that helper.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    @Test
    public void aManWithoutLinkedAccountsSeesTheOnlineWomenAndIsOfferedToLinkOne() {
        MainActivity main = openMainAs("bob@example.test", "bob-pass");
        // For this account both the info popup and the bind popup come up after loading, and the
        // info popup lists two online users.
        TestBackend.await(() -> main.infoPopup.popupWindow.isShowing() && main.bindPopup.isShowing());
        assertEquals(2, main.infoPopup.adapter.getData().size());

        // Tapping the connect action closes the bind popup and starts the user info screen.
        main.bindPopup.popupWindow.getContentView().findViewById(R.id.tv_nowConnect).performClick();
        assertFalse(main.bindPopup.isShowing());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void backOnTheHomeTabOffersAChatWithAnOnlineUser() {
        MainActivity main = openMainAs("bob@example.test", "bob-pass");
        TestBackend.await(() -> main.bindPopup.isShowing());
        // The first back only closes the open bind popup.
        pressBack(main);
        assertFalse(main.bindPopup.isShowing());

        pressBack(main);
        // The second back, with no popup open, brings up the quit popup offering an online user.
        TestBackend.await(() -> main.quitPopup.isShowing());
        assertEquals("Carol", main.headerViews.thirdText.getText().toString());
        main.headerViews.firstText.performClick();
        assertFalse(main.quitPopup.isShowing());
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(TalkActivity.class.getName(), chat.getComponent().getClassName());
        // The target extra is checked for the IM id with its quotes, as it appears inside the
        // serialized target text.
        assertTrue(chat.getStringExtra(TalkActivity.EXTRA_TARGET).contains("\"im1003\""));
    }

    @Test
    public void withNobodyOnlineToOfferBackMovesTheAppAwayWithoutPopups() {
        MainActivity main = openMainAs("alice@example.test", "alice-pass");
        pressBack(main);
        // The flag is still false straight after the key and only turns true later, which is why
        // the await follows.
        assertFalse(main.backPressedOnce);
        TestBackend.await(() -> main.backPressedOnce);
        assertFalse(main.quitPopup.isShowing());
        assertFalse(main.bindPopup.isShowing());
        assertFalse(main.infoPopup.popupWindow.isShowing());
    }

    private MainActivity openMainAs(String account, String password) {
        TestBackend.signIn(account, password);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    private static void pressBack(MainActivity main) {
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }
}
