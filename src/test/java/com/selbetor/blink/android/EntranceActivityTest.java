package com.selbetor.blink.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class EntranceActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
        Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider.class);
    }

    @Test
    public void opens() {
        EntranceActivity entrance = Robolectric.buildActivity(EntranceActivity.class).setup().get();
        entrance.binding.llNumLogin.performClick();
        Intent next = shadowOf(entrance).getNextStartedActivity();
        assertEquals("com.selbetor.blink.android.login.activity.LoginActivity", next.getComponent().getClassName());
    }
}
