/*
 * Drives VideoListPresenterImpl against a freshly started backend with a signed-in account, and
 * checks the feed's paging, the not-interested action and blocking an author. Each presenter call
 * answers asynchronously through the Recorder view. Its volatile fields start as null or false,
 * and TestBackend.await polls them until a callback sets them. load clears the page before each
 * request, so a wait can't return an older answer. The tests depend on the seeded feed: three
 * videos, not all of them by the first video's author.
 */
package app.video.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.model.request.BlockRequest;
import app.model.request.NotInterestedRequest;
import app.model.request.VideoListRequest;
import app.model.response.Feed;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.TestBackend;

/** The feed's presenter against the backend stand-in: pages, not interested, block. */
@RunWith(RobolectricTestRunner.class)
public class VideoListPresenterTest {

    /**
     * A single Recorder per test instance is handed to the presenter in setUp, and its fields are
     * the only place results are read from.
     */
    private final Recorder view = new Recorder();
    private VideoListPresenterImpl presenter;

    @Before
    public void setUp() {
        // The backend starts first because the sign-in and every presenter request go to it.
        TestBackend.start();
        TestBackend.signIn("alice@example.test", "alice-pass");
        presenter = new VideoListPresenterImpl(view);
    }

    @Test
    public void pagesFollowOneAnotherWithoutRepeats() {
        // Pages are 1-based. With three videos and size 2, page 1 holds two, page 2 holds the
        // remaining one, and page 3 holds none.
        List<Feed> first = load(1, 2);
        List<Feed> second = load(2, 2);
        assertEquals(2, first.size());
        assertEquals(1, second.size());
        assertFalse(ids(first).contains(second.get(0).feedId));
        assertTrue(first.get(0).feedTitle.endsWith(".mp4"));
        assertNotNull(first.get(0).feedMeta.userId);
        assertTrue(load(3, 2).isEmpty());
    }

    @Test
    public void aVideoMarkedNotInterestingIsGoneFromTheNextLoad() {
        // A page size of 15 is larger than the feed, so one load returns every video.
        int feedId = load(1, 15).get(0).feedId;
        presenter.postNotInterested(new NotInterestedRequest(feedId));
        TestBackend.await(() -> view.notInterested != null);
        assertTrue(view.notInterested);
        List<Integer> ids = ids(load(1, 15));
        // Three videos minus the one marked leaves two.
        assertEquals(2, ids.size());
        assertFalse(ids.contains(feedId));
    }

    @Test
    public void notInterestedInAnUnknownVideoFails() {
        // Id 999 is not in the seeded feed, so the answer comes through onNotInterestedFailed,
        // which sets false rather than leaving null.
        presenter.postNotInterested(new NotInterestedRequest(999));
        TestBackend.await(() -> view.notInterested != null);
        assertFalse(view.notInterested);
    }

    @Test
    public void aBlockedAuthorsVideosAreGoneFromTheNextLoad() {
        String author = load(1, 15).get(0).feedMeta.userId;
        presenter.blockUser(new BlockRequest(author));
        TestBackend.await(() -> view.blocked != null);
        assertEquals(author, view.blocked);
        List<Feed> after = load(1, 15);
        // The emptiness check keeps the loop below from passing with nothing to check.
        assertFalse(after.isEmpty());
        for (Feed feed : after) {
            assertFalse(author.equals(feed.feedMeta.userId));
        }
    }

    private List<Feed> load(int pageIndex, int pageSize) {
        // Clearing first makes the await wait for this request's answer and not a page left by an
        // earlier load.
        view.page = null;
        VideoListRequest request = new VideoListRequest();
        request.pageIndex = pageIndex;
        request.pageSize = pageSize;
        presenter.getVideoList(request);
        // The wait also ends on an error, so a failed request doesn't wait for a page that never
        // comes; the next line then fails the test.
        TestBackend.await(() -> view.page != null || view.error);
        assertFalse(view.error);
        return view.page;
    }

    private static List<Integer> ids(List<Feed> feeds) {
        List<Integer> ids = new ArrayList<>();
        for (Feed feed : feeds) {
            ids.add(feed.feedId);
        }
        return ids;
    }

    private static class Recorder implements VideoListView {
        volatile List<Feed> page;
        volatile boolean error;
        volatile String blocked;
        /**
         * This is a boxed Boolean so that null means no answer yet, apart from false, which means
         * the request failed.
         */
        volatile Boolean notInterested;

        @Override
        public void setPresenter(VideoListPresenter presenter) {
        }

        @Override
        public void onVideoListLoaded(List<Feed> videoList) {
            // A null list is stored as an empty one, so load's non-null wait still ends and
            // callers get an empty page.
            page = videoList == null ? new ArrayList<>() : videoList;
        }

        @Override
        public void onError(int code, String message) {
            error = true;
        }

        @Override
        public void onBlockSucceeded(String userId) {
            blocked = userId;
        }

        @Override
        public void onBlockFailed() {
            // Failure stores an empty string, which is non-null so the await ends; the equality
            // check against the author then fails.
            blocked = "";
        }

        @Override
        public void onNotInterestedSucceeded() {
            notInterested = true;
        }

        @Override
        public void onNotInterestedFailed() {
            notInterested = false;
        }
    }
}
