/*
 * Checks the Tools helpers under Robolectric: splitting and zero-padding birthday strings, and
 * requesting permissions with the answer reported through a ClickCallback. The callback appends
 * "confirm" or "cancel" to a shared list, so each test can assert which answer arrived and that it
 * arrived exactly once. The permission tests use a LoginActivity as the host screen.
 */
package common.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import app.callback2.ClickCallback;

import com.selbetor.blink.android.login.activity.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The app-wide helpers' rules that the registration and photo screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    /**
     * JUnit 4 builds a new instance for each test method, so this list starts empty in every test.
     */
    private final List<String> answers = new ArrayList<>();

    private final ClickCallback callback = new ClickCallback() {
        @Override
        public void onCancel() {
            answers.add("cancel");
        }

        @Override
        public void onConfirm() {
            answers.add("confirm");
        }
    };

    @Test
    public void theBirthdayFieldSplitsAndPadsAsTheRegistrationScreenReadsIt() {
        assertArrayEquals(new int[]{1990, 5, 17}, Tools.splitToInts("1990/05/17", 3, "/"));
        // A missing trailing part is filled with 0 up to the requested count, so "1990/05" with
        // count 3 gives {1990, 5, 0}. Leading zeros such as "05" parse to plain 5.
        assertArrayEquals(new int[]{1990, 5, 0}, Tools.splitToInts("1990/05", 3, "/"));
        // A single digit gains a leading zero, while a two-digit value comes back unchanged.
        assertEquals("05", Tools.formatTwoDigits(5));
        assertEquals("12", Tools.formatTwoDigits(12));
    }

    @Test
    public void permissionsAlreadyGrantedConfirmAtOnceWithoutAsking() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Both permissions are granted on the application's shadow before the call, so Tools
        // should find them already held.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Tools.requestPermissions(activity, callback, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        assertEquals(List.of("confirm"), answers);
        // A null here means no system permission request was ever recorded, so the confirm came
        // without asking.
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void oneDeniedPermissionOfSeveralCancels() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Nothing is granted, so Tools has to ask; Robolectric records the request instead of
        // showing a dialog.
        Tools.requestPermissions(activity, callback, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull(request);
        // The result is fed back by hand with the recorded request code. One denial out of two
        // must turn the whole request into a single cancel.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals(List.of("cancel"), answers);
    }
}
