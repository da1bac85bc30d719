/*
 * Walks through the app's start screens as a test run. It builds SplashActivity, then repeatedly
 * builds whichever activity the current screen started, for at most five screens. Each screen is
 * saved as a 480×800 PNG under target/start/ and its class name is printed. One run starts with
 * nothing stored; the other starts after a sign-in. Native graphics mode makes Robolectric render
 * real pixels, so the saved pictures show the drawn views.
 */
package com.selbetor.blink.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import testsupport.TestBackend;

/**
 * The start command (README): starts the backend stand-in, runs App and SplashActivity as Android
 * does, follows where each screen routes, and for each screen reached prints its activity's name and
 * saves a picture of it under target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @Test
    public void withoutAnAccount() throws IOException {
        follow("without-account");
    }

    @Test
    public void signedIn() throws IOException {
        TestBackend.signIn("alice@example.test", "alice-pass");
        follow("signed-in");
    }

    private static void follow(String run) throws IOException {
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The cap of five screens makes the walk end even if the routes loop.
        for (int i = 0; i < 5; i++) {
            TestBackend.await(() -> true);
            save(run, i, screen);
            Intent next = shadowOf(screen).getNextStartedActivity();
            // The walk stops when a screen started nothing, or started an intent without a
            // component, which has no class to build.
            if (next == null || next.getComponent() == null) {
                break;
            }
            Class<? extends Activity> type;
            try {
                // asSubclass throws ClassCastException if the named class is not an Activity.
                type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            // The next screen is built from the started intent so its extras reach it.
            screen = Robolectric.buildActivity(type, next).setup().get();
        }
    }

    private static void save(String run, int step, Activity screen) throws IOException {
        View root = screen.getWindow().getDecorView();
        // The decor view is measured and laid out at a fixed 480 by 800 before drawing, so draw
        // has sizes to render with.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // For example, "signed-in-1-MainActivity.png" is the run, the step and the simple class
        // name; step 0 is always SplashActivity.
        File out = new File("target/start/" + run + "-" + step + "-" + screen.getClass().getSimpleName() + ".png");
        // mkdirs creates target/start on the first save and does nothing after that.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("start (" + run + "): " + screen.getClass().getName() + " -> " + out);
    }
}
