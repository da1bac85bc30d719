/*
 * Drives the home tab's user grid and its followed page against the test backend, reading results
 * off the fragments' adapters and the requests the server logged. openGrid signs in, opens the
 * main screen and returns the grid fragment, and it also sets the main field that started() drains
 * intents from. That is why started() and tapCountry only make sense after a grid was opened.
 * tapCountry lays out the country strip so a row exists to click. loadMore pulls one more page
 * through the refresh layout, and gridRequests filters the server log down to the grid route.
 */
package app.home.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.home.fragment.HomePageFragment;
import app.home.fragment.HomeRelationFragment;
import app.home.fragment.HomeTabFragment;
import app.model.request.GoogleLoginRequest;
import app.model.response.Article;
import app.model.response.CountryInfo;
import app.shop.ui.VipActivity2;

import com.selbetor.blink.android.EntranceActivity;
import com.selbetor.blink.android.MainActivity;
import com.selbetor.blink.android.R;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendRequest;
import standin.backend.BackendServer;
import standin.backend.BackendState;
import standin.backend.HomeRoutes;
import testsupport.TestBackend;

/** The home tab's user grid (pages, country filter) and followed page against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomePresenterTest {

    /**
     * Kept from start() so tests can seed accounts and relations into the server's state and read
     * back the requests it received.
     */
    private BackendServer server;
    private MainActivity main;

    @Before
    public void setUp() {
        server = TestBackend.start();
    }

    @Test
    public void nonVipUserSeesAllCountriesAndACountryTapOpensVip() {
        // A Google sign-up that never completed its profile (no gender) is no one to list.
        EntranceActivity entrance = Robolectric.buildActivity(EntranceActivity.class).setup().get();
        entrance.presenter.loginWithGoogle(new GoogleLoginRequest("google-token-new"));
        // Waiting for the entrance screen to start its next activity makes sure the Google sign-up
        // finished before the grid account signs in.
        TestBackend.await(() -> shadowOf(entrance).getNextStartedActivity() != null);
        HomePageFragment page = openGrid("alice@example.test", "alice-pass");
        assertEquals("", page.selectedCountry);
        // The order of ids is asserted exactly, so a change in how the backend sorts the grid
        // breaks this line.
        assertEquals(List.of("u1003", "u1004", "u1002", "u1005", "u1006"), ids(page.userAdapter.getData()));
        List<CountryInfo> countries = page.topAdapter.items;
        assertEquals(main.getString(R.string.All), countries.get(0).name);
        // The first chip has an empty code and the localized All label, matching the empty
        // selectedCountry that means no filter.
        assertEquals(List.of("", "US", "GB", "PH"), codes(countries));

        // Drains the intents started while opening, so the collection after the tap only holds
        // what the tap started.
        started(main);
        tapCountry(page, 2);
        List<String> started = new ArrayList<>();
        // Each poll appends whatever was started since the last poll. addAll returns false when
        // nothing new came, and && short-circuits, so contains is only checked on a poll that
        // added something.
        TestBackend.await(() -> started.addAll(started(main)) && started.contains(VipActivity2.class.getName()));
        // For the non-VIP account the tap opens the VIP screen instead of filtering: the selection
        // stays empty and all five users remain.
        assertEquals("", page.selectedCountry);
        assertEquals(5, page.userAdapter.getData().size());
    }

    @Test
    public void vipUserStartsOnOwnCountryAndSwitchesCountry() {
        HomePageFragment page = openGrid("bob@example.test", "bob-pass");
        // Drains the startup intents so the final assertion only sees what the country tap
        // started.
        started(main);
        // A VIP account starts filtered to its own country, here GB, with one user.
        assertEquals("GB", page.selectedCountry);
        assertEquals(List.of("u1005"), ids(page.userAdapter.getData()));

        tapCountry(page, 1);
        // Position 1 is US, since position 0 is All; for this account the US filter yields three
        // users.
        TestBackend.await(() -> "US".equals(page.selectedCountry) && page.userAdapter.getData().size() == 3);
        assertEquals(List.of("u1004", "u1001", "u1006"), ids(page.userAdapter.getData()));
        assertFalse(started(main).contains(VipActivity2.class.getName()));
    }

    @Test
    public void aCountryWithNobodyShowsTheEmptyPage() {
        // u1005 is the only GB entry in the previous test, so after this block GB has nobody to
        // list for this account.
        server.state().relations.block(1002, 1005);
        TestBackend.signIn("bob@example.test", "bob-pass");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeTabFragment tab = (HomeTabFragment) main.fragments.get(0);
        HomePageFragment page = (HomePageFragment) tab.fragments.get(tab.rankPageIndex);
        // pageStateView is null-checked first because polling can start before the fragment has
        // set it.
        TestBackend.await(() -> page.pageStateView != null && page.pageStateView.emptyLayout.getVisibility() == View.VISIBLE);
        assertEquals("GB", page.selectedCountry);
        assertEquals(0, page.userAdapter.getData().size());
        // The empty state hides the refresh layout entirely instead of showing an empty list.
        assertEquals(View.GONE, page.refreshLayout.getVisibility());
        assertEquals(R.drawable.blink_no_data, shadowOf(page.pageStateView.emptyImage.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void serverRefusesTheCountryFilterToANonVipUser() {
        HomePageFragment page = openGrid("alice@example.test", "alice-pass");
        // Asks for US directly, without the country tap that sends a non-VIP account to the VIP
        // screen.
        page.requestPage("US", 1, "refresh");
        TestBackend.await(() -> page.pageStateView.emptyLayout.getVisibility() == View.VISIBLE);
        List<BackendRequest> grid = gridRequests();
        // The last grid request did carry country US, so the error shown is the server's answer to
        // the filter rather than the client dropping it.
        assertEquals("US", grid.get(grid.size() - 1).string("country"));
        assertEquals(main.getString(R.string.networkerr), page.pageStateView.messageText.getText().toString());
        // The five users from the first load stay in the adapter after the failed refresh.
        assertEquals(5, page.userAdapter.getData().size());
    }

    @Test
    public void gridPagesThirtyUsersAtATimeAndStopsAtTheEnd() {
        // Adds 40 US accounts with gender set, which gives the non-VIP account 45 listable users:
        // 30 on page one and 15 on page two.
        for (int i = 0; i < 40; i++) {
            BackendState.Account account = new BackendState.Account();
            account.account = "extra" + i + "@example.test";
            account.userId = 2000 + i;
            account.userStringId = "u" + account.userId;
            account.imId = "im" + account.userId;
            account.nickname = "Extra " + i;
            account.gender = "1";
            account.country = "US";
            account.avatarUrl = "";
            server.state().accounts.put(account.account, account);
        }
        HomePageFragment page = openGrid("alice@example.test", "alice-pass");
        assertEquals(30, page.userAdapter.getData().size());
        // pageNumber holds the next page to ask for, so after the first page it reads 2.
        assertEquals(2, page.pageNumber);

        loadMore(page);
        assertEquals(45, page.userAdapter.getData().size());
        // The ids are also 45 distinct values, so the second page added no duplicates of the
        // first.
        assertEquals(45, new HashSet<>(ids(page.userAdapter.getData())).size());
        assertEquals(3, page.pageNumber);

        // At the end of the list, a further pull still sends exactly one request, but it adds no
        // users and pageNumber stays at 3.
        int sent = gridRequests().size();
        loadMore(page);
        assertEquals(sent + 1, gridRequests().size());
        assertEquals(45, page.userAdapter.getData().size());
        assertEquals(3, page.pageNumber);
    }

    @Test
    public void followedPageListsTheUsersFollowed() {
        TestBackend.signIn("alice@example.test", "alice-pass");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeTabFragment tab = (HomeTabFragment) main.fragments.get(0);
        HomeRelationFragment followed = (HomeRelationFragment) tab.fragments.get(tab.hotPageIndex);
        // The adapter is null-checked because polling may begin before the fragment has created
        // it.
        TestBackend.await(() -> followed.adapter != null && followed.adapter.getData().size() > 0);
        assertEquals(List.of("u1003", "u1004"), ids(followed.adapter.getData()));
    }

    private HomePageFragment openGrid(String account, String password) {
        TestBackend.signIn(account, password);
        main = TestBackend.openMain(null);
        HomeTabFragment tab = (HomeTabFragment) main.fragments.get(0);
        return (HomePageFragment) tab.fragments.get(tab.rankPageIndex);
    }

    private List<BackendRequest> gridRequests() {
        List<BackendRequest> grid = new ArrayList<>();
        for (BackendRequest request : server.received()) {
            if (request.path.equals(HomeRoutes.USER_GRID)) {
                grid.add(request);
            }
        }
        return grid;
    }

    /** Pulls up for more and lets time pass until that page was asked for and the layout has settled. */
    private void loadMore(HomePageFragment page) {
        // One 30-second deadline covers both waits below.
        long end = System.currentTimeMillis() + 30_000;
        // The first page's refresh must have settled, or the layout refuses to load more.
        while (page.refreshLayout.getState() != RefreshState.None) {
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Counting grid requests before the pull lets the loop tell that the new page was actually
        // requested.
        int before = gridRequests().size();
        assertTrue(page.refreshLayout.autoLoadMore());
        // Idles the main looper in 100 ms steps until both conditions hold: a new grid request has
        // arrived and the layout has returned to None. The request count shows the page was asked
        // for, and the None state shows the load-more finished.
        do {
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        } while (gridRequests().size() == before || page.refreshLayout.getState() != RefreshState.None);
    }

    /** The activities started since the last call (not the permission requests). */
    private static List<String> started(MainActivity activity) {
        List<String> names = new ArrayList<>();
        // getNextStartedActivity removes each intent it returns, so calling it until null drains
        // the queue and the next call to started() begins empty.
        for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null; next = shadowOf(activity).getNextStartedActivity()) {
            // Implicit intents have no component and are left out.
            if (next.getComponent() != null) {
                names.add(next.getComponent().getClassName());
            }
        }
        return names;
    }

    private static void tapCountry(HomePageFragment page, int position) {
        // Measures and lays out the strip at an exact 2000 by 100. Without a layout pass the
        // RecyclerView has bound no rows and findViewHolderForAdapterPosition returns null.
        page.topRecyclerView.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        page.topRecyclerView.layout(0, 0, 2000, 100);
        page.topRecyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static List<String> ids(List<Article> users) {
        List<String> ids = new ArrayList<>();
        for (Article user : users) {
            // On these grid items titleText carries the user's string id, which the tests compare.
            ids.add(user.titleText);
        }
        return ids;
    }

    private static List<String> codes(List<CountryInfo> countries) {
        List<String> codes = new ArrayList<>();
        for (CountryInfo country : countries) {
            codes.add(country.code);
        }
        return codes;
    }
}
