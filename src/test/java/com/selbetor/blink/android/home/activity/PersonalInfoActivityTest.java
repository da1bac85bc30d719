package com.selbetor.blink.android.home.activity;

import android.content.Intent;

import com.selbetor.blink.android.relation.activity.CommentUserActivity;
import com.selbetor.blink.android.video.activity.ReportActivity;
import com.selbetor.blink.android.video.activity.VideoActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class PersonalInfoActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
        TestBackend.signIn("alice@example.test", "alice-pass");
    }

    private static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    @Test
    public void profile() {
        PersonalInfoActivity a = Robolectric.buildActivity(PersonalInfoActivity.class,
                intent(PersonalInfoActivity.class).putExtra("intent_key_user_id", "u1003")).setup().get();
        TestBackend.await(() -> a.anchorUser != null);
    }

    @Test
    public void report() {
        Robolectric.buildActivity(ReportActivity.class, intent(ReportActivity.class)
                .putExtra("intent_report_key_user_id", "u1003").putExtra("intent_report_position", 1)).setup().get();
    }

    @Test
    public void comment() {
        CommentUserActivity c = Robolectric.buildActivity(CommentUserActivity.class, intent(CommentUserActivity.class)
                .putExtra("intent_key_im", "im1003").putExtra("intent_key_type", 1)).setup().get();
        TestBackend.await(() -> c.comments != null);
    }

    @Test
    public void image() {
        Robolectric.buildActivity(ImageReviewActivity.class, intent(ImageReviewActivity.class)
                .putExtra("intent_key_images", new ArrayList<>(Arrays.asList("a", "b"))).putExtra("intent_key_position", 1)).setup().get();
    }

    @Test
    public void video() {
        Robolectric.buildActivity(VideoActivity.class, intent(VideoActivity.class)
                .putExtra("intent_key_video_string_url", "http://127.0.0.1:1/x.mp4")).setup().get();
    }
}
