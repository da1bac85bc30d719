/*
 * Exercises the post-call rating screen under Robolectric with a signed-in account. open() starts
 * the screen for an IM id and waits for its comment data. tap() selects tags through the adapter's
 * item listener, and names() reads the offered tag names in order. One test submits a rating and
 * checks the backend's stored rating and the rated user's profile page. The other test checks the
 * toasts shown for missing stars, a missing tag and a fourth tag.
 */
package com.selbetor.blink.android.relation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.selbetor.blink.android.R;
import com.selbetor.blink.android.home.activity.PersonalInfoActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.model.response.IndexedFlag;
import app.ui.binding.PersonalInformationBinding;
import app.ui.binding.ProfileBinding;
import standin.backend.BackendServer;
import standin.backend.Profiles;
import testsupport.TestBackend;

/** Rating a user after a call, stars and up to three tags. */
@RunWith(RobolectricTestRunner.class)
public class CommentUserActivityTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestBackend.signIn("alice@example.test", "alice-pass");
    }

    @Test
    public void aRatingIsStoredAndShowsOnTheRatedUsersProfile() {
        CommentUserActivity rate = open("im1003");
        ProfileBinding binding = (ProfileBinding) rate.binding;
        // Five stars offer the marked tags, and two of them are then chosen.
        binding.ratingBar.setRating(5);
        tap(rate, "Friendly");
        tap(rate, "Good listener");

        binding.textTwo.performClick();
        TestBackend.await(rate::isFinishing);
        assertEquals(rate.getString(R.string.evaluation_suc), ShadowToast.getTextOfLatestToast());
        // Ratings are keyed by the numeric user id. The rater 1001 is the signed-in account, and 1
        // and 3 are the ids of the two chosen tags.
        Profiles.Rating rating = server.state().profiles.ratings.get(1003).get(0);
        assertEquals(1001, rating.rater);
        assertEquals(5, rating.stars);
        assertEquals(List.of(1, 3), rating.tags);

        // The profile is opened by user id u1003, the same user as IM id im1003. Its star bar and
        // its two rating tags reflect the stored rating.
        Intent intent = new Intent().putExtra("intent_key_user_id", "u1003");
        PersonalInfoActivity profile = Robolectric.buildActivity(PersonalInfoActivity.class, intent).setup().get();
        TestBackend.await(() -> profile.anchorUser != null);
        PersonalInformationBinding page = (PersonalInformationBinding) profile.binding;
        assertEquals(5f, page.ratingBar.getRating(), 0f);
        assertEquals(View.VISIBLE, page.starLayout.getVisibility());
        assertEquals(2, profile.ratingAdapter.getData().size());
    }

    @Test
    public void theRatingAsksForStarsThenATagAndTakesAtMostThreeTags() {
        CommentUserActivity rate = open("im1003");
        ProfileBinding binding = (ProfileBinding) rate.binding;

        // Submitting with no stars is refused with the choose-star toast.
        binding.textTwo.performClick();
        assertEquals(rate.getString(R.string.choose_star), ShadowToast.getTextOfLatestToast());

        // Three stars or less offer the tags that are not marked, more stars the marked ones.
        binding.ratingBar.setRating(2);
        // Two stars give the unmarked tags; submitting without any selected tag is then refused.
        assertEquals(List.of("Impolite", "Bad connection", "Silent"), names(rate));
        binding.textTwo.performClick();
        assertEquals(rate.getString(R.string.choose_tag), ShadowToast.getTextOfLatestToast());

        // Four stars switch to the marked tags. The fourth tap is refused, leaving ids 1, 2 and 3,
        // and nothing is submitted.
        binding.ratingBar.setRating(4);
        tap(rate, "Friendly");
        tap(rate, "Funny");
        tap(rate, "Good listener");
        tap(rate, "Beautiful voice");
        assertEquals(rate.getString(R.string.choose_max_three), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(1, 2, 3), rate.getSelectedTagIds());
        assertFalse(rate.isFinishing());
        // The map returns null rather than an empty list, because no entry was ever created for
        // this user.
        assertNull(server.state().profiles.ratings.get(1003));
    }

    private static CommentUserActivity open(String imId) {
        Intent intent = new Intent().putExtra("intent_key_im", imId).putExtra("intent_key_type", 1);
        CommentUserActivity rate = Robolectric.buildActivity(CommentUserActivity.class, intent).setup().get();
        // The comment data arrives asynchronously. Once it is present, the header must already
        // show the rated user's name.
        TestBackend.await(() -> rate.comments != null);
        assertTrue(((ProfileBinding) rate.binding).textFour.getText().toString().contains("Carol"));
        return rate;
    }

    private static List<String> names(CommentUserActivity rate) {
        List<String> names = new ArrayList<>();
        for (IndexedFlag flag : rate.flagAdapter.getData()) {
            names.add(flag.name);
        }
        return names;
    }

    /** A tap on the tag's row, as the list's item listener gets it. */
    private static void tap(CommentUserActivity rate, String name) {
        // indexOf gives -1 for a name that is not on offer, and that -1 would reach the listener
        // as the position.
        int position = names(rate).indexOf(name);
        // The adapter's registered listener is called directly with a fresh View, so the list
        // never needs laying out.
        rate.flagAdapter.getOnItemClickListener().onItemClick(rate.flagAdapter, new View(rate), position);
    }
}
