/*
 * Exercises the rank screen reached from the home header, its two rank fragments and the user
 * level screen, all as the account signed in by setUp. The rank tests read names and star counts
 * from the fragments' top-three views and adapters. Two tests stop the server to force the error
 * path and make it listen again in finally, so later tests find it running. The helpers map
 * entries to names for exact-order assertions.
 */
package app.rank.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.home.fragment.HomeTabFragment;
import app.home.fragment.RankGoddessFragment;
import app.home.fragment.RankGoddessFragment2;
import app.model.response.Entry;
import app.model.response.ShortEntry;
import app.ui.binding.FramedItemBinding;

import com.selbetor.blink.android.MainActivity;
import com.selbetor.blink.android.R;
import com.selbetor.blink.android.home.activity.RankActivity;
import com.selbetor.blink.android.mine.activity.UserLevelActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendServer;
import testsupport.TestBackend;

/** The rank screen's goddess and male-god lists (RankGoddessPresenterImpl, RankPresenterImpl) and the level page. */
@RunWith(RobolectricTestRunner.class)
public class RankPresenterTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        // Every test runs signed in, so the sign-in sits in setUp.
        TestBackend.signIn("alice@example.test", "alice-pass");
    }

    @Test
    public void homeHeaderOpensRanksWithMostStarsFirstAndTheTopThreeInTheHeader() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeTabFragment tab = (HomeTabFragment) main.fragments.get(0);
        tab.binding.tabLayout.performClick();
        Intent next = null;
        // Other intents started while the main screen opens are skipped; only one naming
        // RankActivity is kept, the last one if there are several.
        for (Intent intent = shadowOf(main).getNextStartedActivity(); intent != null; intent = shadowOf(main).getNextStartedActivity()) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(RankActivity.class.getName())) {
                next = intent;
            }
        }
        assertNotNull(next);

        // Builds the rank screen from the captured intent so it receives whatever extras the
        // header passed.
        RankActivity rank = Robolectric.buildActivity(RankActivity.class, next).setup().get();
        // getFragmentTag(0) finds the goddess fragment under the tag the rank activity gave it.
        RankGoddessFragment goddesses = (RankGoddessFragment) rank.getSupportFragmentManager().findFragmentByTag(rank.getFragmentTag(0));
        TestBackend.await(() -> goddesses.topThree.size() == 3);
        assertEquals("Carol", goddesses.name1.getText().toString());
        // Star counts are shown as plain text; the top entry has 570.
        assertEquals("570", goddesses.starNum1.getText().toString());
        assertEquals("Alice", goddesses.name2.getText().toString());
        assertEquals("Dana", goddesses.name3.getText().toString());
        // Four goddesses rank: three fill the header and only the fourth is left for the list
        // below.
        assertEquals(List.of("Eve"), entryNames(goddesses.rankAdapter.getData()));

        ((FramedItemBinding) rank.binding).subtitleText.performClick();
        // Idles the main looper so the fragment switch from the subtitle click runs before the
        // second fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RankGoddessFragment2 men = (RankGoddessFragment2) rank.getSupportFragmentManager().findFragmentByTag(rank.getFragmentTag(1));
        // Only two men rank, so topThree has two entries and the list below stays empty.
        TestBackend.await(() -> men.topThree != null && men.topThree.size() == 2);
        assertEquals(List.of("Frank", "Bob"), shortNames(men.topThree));
        assertEquals("500", men.starNumNo1.getText().toString());
        assertEquals(0, men.rankList.size());
        // Switching tabs hides the goddess fragment rather than removing it.
        assertEquals(true, goddesses.isHidden());
    }

    @Test
    public void aFailedRankLoadShowsTheNetworkErrorAndItsRetryLoadsAgain() {
        // Stops the server before the screen opens, so the first rank load fails.
        server.stop();
        RankActivity rank;
        RankGoddessFragment goddesses;
        try {
            rank = Robolectric.buildActivity(RankActivity.class).setup().get();
            goddesses = (RankGoddessFragment) rank.getSupportFragmentManager().findFragmentByTag(rank.getFragmentTag(0));
            TestBackend.await(() -> goddesses.pageState.emptyLayout.getVisibility() == View.VISIBLE);
            assertEquals(rank.getString(R.string.networkerr), goddesses.pageState.messageText.getText().toString());
        } finally {
            // Listens again even if an assertion above fails, so the retry below and later tests
            // have a server.
            server.listen();
        }
        // Clicking the empty layout is the retry; once three entries arrive, the page state view
        // is gone.
        goddesses.pageState.emptyLayout.performClick();
        TestBackend.await(() -> goddesses.topThree.size() == 3);
        assertEquals(View.GONE, goddesses.pageState.getVisibility());
    }

    @Test
    public void levelPageShowsTheLevelItsProgressAndTheTable() {
        UserLevelActivity level = Robolectric.buildActivity(UserLevelActivity.class).setup().get();
        TestBackend.await(() -> level.levelAdapter.getData().size() > 0);
        // The title is the Lv string with the level number 2 appended by string concatenation.
        assertEquals(level.getString(R.string.Lv) + 2, level.binding.titleText.getText().toString());
        // Progress 5 and six table rows are what this account's level data yields.
        assertEquals(5, level.binding.progressBar.getProgress());
        assertEquals(6, level.levelAdapter.getData().size());
    }

    @Test
    public void levelPageWithoutAnAnswerSaysNetworkError() {
        server.stop();
        try {
            UserLevelActivity level = Robolectric.buildActivity(UserLevelActivity.class).setup().get();
            // The failure shows up only as a toast, and the level table stays empty.
            TestBackend.await(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(level.getString(R.string.Net_Error), ShadowToast.getTextOfLatestToast());
            assertEquals(0, level.levelAdapter.getData().size());
        } finally {
            server.listen();
        }
    }

    private static List<String> entryNames(List<Entry> entries) {
        List<String> names = new ArrayList<>();
        for (Entry entry : entries) {
            names.add(entry.name);
        }
        return names;
    }

    private static List<String> shortNames(List<ShortEntry> entries) {
        List<String> names = new ArrayList<>();
        for (ShortEntry entry : entries) {
            names.add(entry.name);
        }
        return names;
    }
}
