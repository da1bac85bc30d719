/*
 * Checks the quick sign-up screen under Robolectric. One test picks an avatar, sets a birthday by
 * dragging the wheels in the birthday popup, and signs up. It then compares the session in
 * UserManager and the IM login with the account the backend created. The other tests set wheel
 * indexes directly and read back the saved date text, which is formatted day/month/year. setUp
 * starts the backend and opens one RegistrationActivity, whose binding every test shares.
 */
package com.selbetor.blink.android.registration.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;

import com.selbetor.blink.android.MainActivity;
import com.selbetor.blink.android.R;
import com.selbetor.blink.android.common.view.WheelView;

import app.ui.binding.RegistrationBinding;
import app.user.UserManager;

import common.util.Tools;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendServer;
import standin.backend.BackendState;
import standin.im.ImServer;
import testsupport.TestBackend;

/** Quick sign-up with gender and birthday; the new account's session, and the birthday wheels. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationActivityTest {

    private BackendServer server;
    private RegistrationActivity registration;
    private RegistrationBinding binding;

    @Before
    public void setUp() {
        server = TestBackend.start();
        registration = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        binding = (RegistrationBinding) registration.binding;
    }

    @Test
    public void signingUpCreatesAnAccountWhoseSessionIsStored() {
        // The female avatar makes the backend store gender "2", which is checked below.
        binding.femaleAvatar.performClick();
        binding.headerImgLayout.performClick();
        // The drags start from the wheels' initial selection, and the expected 01/03/1990 depends
        // on it. Changing the default year or month changes this result.
        drag(registration.yearWheel, 10);
        drag(registration.monthWheel, -2);
        registration.birthdayPopup.popupWindow.getContentView().findViewById(R.id.bt_save).performClick();
        assertEquals("01/03/1990", binding.birthdayText.getText().toString());
        binding.matchingButton.performClick();

        Intent[] next = new Intent[1];
        // The array carries the intent out of the lambda. getNextStartedActivity consumes the
        // intent, so it must be kept on the poll that first sees it.
        TestBackend.await(() -> (next[0] = shadowOf(registration).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        UserManager user = UserManager.getInstance();
        BackendState.Account account = server.state().accountForAccessToken(user.getAccessToken());
        assertEquals("2", account.gender);
        assertEquals(account.imId, user.getAccount());
        assertEquals(account.password, user.getPassword());
        assertTrue(ImServer.isOnline(account.imId));
        // The backend's user record is stored under home.users, keyed by the new user id. Its age
        // comes from the birth year, so 1990 gives the current year minus 1990.
        JsonObject stored = server.state().data.getAsJsonObject("home").getAsJsonObject("users").getAsJsonObject("" + account.userId);
        assertEquals(Tools.getCurrentYear() - 1990, stored.get("age").getAsInt());
    }

    @Test
    public void theLastDayStaysChosenWhenTheMonthGetsShorter() {
        // In January, day index 30 is the 31st. Moving to February without setting a day clamps to
        // the 28th in 2001 but allows the 29th in 2004, where day index 28 is the 29th.
        chooseBirthday(2001, 0, 30);
        assertEquals("31/01/2001", binding.birthdayText.getText().toString());
        chooseBirthday(2001, 1, -1);
        assertEquals("28/02/2001", binding.birthdayText.getText().toString());
        chooseBirthday(2004, 1, 28);
        assertEquals("29/02/2004", binding.birthdayText.getText().toString());
    }

    @Test
    public void februaryFollowsTheYearWhenOnlyTheYearChanges() {
        chooseBirthday(2004, 1, 28);
        binding.headerImgLayout.performClick();
        // Only the year wheel turns here. The saved 29 February 2004 has to fall back to the 28th
        // in 2001.
        registration.yearWheel.setSelectedIndex(2001 - registration.minYear);
        registration.birthdayPopup.popupWindow.getContentView().findViewById(R.id.bt_save).performClick();
        assertEquals("28/02/2001", binding.birthdayText.getText().toString());
    }

    /** Drags the wheel by rows (down: earlier ones) where a finger on the shown popup would, and lets it settle. */
    private void drag(WheelView wheel, int rows) {
        // Idling first lets the popup finish showing and laying out before the wheel's position
        // and size are read.
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        wheel.getLocationInWindow(at);
        float x = at[0] + wheel.getWidth() / 2f;
        float y = at[1] + wheel.getHeight() / 2f;
        View window = wheel.getRootView();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // A row is taken as a fifth of the wheel's height, so 10 rows move two wheel heights.
            // The down event lands at the centre, and the move and up events land at the offset.
            float dy = action == MotionEvent.ACTION_DOWN ? 0 : rows * wheel.getHeight() / 5f;
            // The events are dispatched on the root view, so they are routed to the wheel the way
            // a finger's touch would be.
            window.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y + dy, 0));
        }
        // One second of looper time lets the wheel finish scrolling and settle on a row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Opens the birthday popup, turns the wheels (year, month index, then day index unless -1) and saves. */
    private void chooseBirthday(int year, int monthIndex, int dayIndex) {
        binding.headerImgLayout.performClick();
        // Year indexes count from minYear, so 2001 is index 2001 - minYear.
        registration.yearWheel.setSelectedIndex(year - registration.minYear);
        registration.monthWheel.setSelectedIndex(monthIndex);
        if (dayIndex >= 0) {
            registration.dayWheel.setSelectedIndex(dayIndex);
        }
        registration.birthdayPopup.popupWindow.getContentView().findViewById(R.id.bt_save).performClick();
    }
}
