/*
 * Runs the main screen's video tab under Robolectric against the test backend. open() signs in,
 * moves the pager to the video page, waits for the feed, lays out the window and makes sure the
 * first video has been given a URL. holder() finds the current page's view holder, menuItem()
 * opens its more menu, reload() resets paging and loads again, and playing() reads the video
 * view's URL by reflection. Tests check the feed size, the removal of videos after not-interested
 * and block, and which screen each call button starts.
 */
package com.selbetor.blink.android.video.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selbetor.blink.android.MainActivity;
import com.selbetor.blink.android.R;
import com.selbetor.blink.android.mine.activity.DiamondsActivity;
import com.selbetor.blinkchat.achat.ui.ui.NERTCAudioCallActivity;
import com.selbetor.blinkchat.achat.ui.ui.NERTCVideoCallActivity;

import app.model.response.Feed;
import app.shop.ui.VipActivity2;
import app.video.chat.VideoListAdapter;
import call.model.CallStatus;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import testsupport.TestBackend;

import xyz.doikki.videoplayer.player.BaseVideoView;

/**
 * From the feed: the video tab plays the stand-in's feed; not interested and block take
 * videos out; the call buttons' allow-call check opens the call screen or the purchase pages.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoFragmentTest {

    private MainActivity main;
    private VideoFragment fragment;

    @Before
    public void setUp() {
        TestBackend.start();
        // The call-state singleton lives across tests, so its calling and answering flags are
        // cleared before each one.
        CallStatus.Holder.INSTANCE.calling = false;
        CallStatus.Holder.INSTANCE.answering = false;
        // Every media source is reported as 1000 ms long, so Robolectric's media player can
        // prepare any video the tab plays.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @Test
    public void theVideoTabShowsTheFeedAndPlaysTheFirstVideo() {
        open("alice@example.test", "alice-pass");
        assertEquals(3, fragment.videoList.size());
        assertEquals(fragment.videoList.get(0).feedTitle, playing());
    }

    @Test
    public void notInterestedTakesTheVideoOutAndTheNextLoadLacksIt() {
        open("alice@example.test", "alice-pass");
        int feedId = fragment.videoList.get(0).feedId;
        menuItem(R.id.ll_NotInterested).performClick();
        // The video first leaves the local list, going from 3 to 2. reload then checks that the
        // backend no longer returns it.
        TestBackend.await(() -> fragment.videoList.size() == 2);
        for (Feed feed : reload()) {
            assertFalse(feed.feedId == feedId);
        }
    }

    @Test
    public void blockTakesAllTheAuthorsVideosOut() {
        open("alice@example.test", "alice-pass");
        String author = fragment.videoList.get(0).feedMeta.userId;
        menuItem(R.id.ll_block).performClick();
        // The size only has to fall below 3, since the author may have more than one video.
        TestBackend.await(() -> fragment.videoList.size() < 3);
        for (Feed feed : fragment.videoList) {
            assertFalse(author.equals(feed.feedMeta.userId));
        }
        for (Feed feed : reload()) {
            assertFalse(author.equals(feed.feedMeta.userId));
        }
    }

    @Test
    public void anAllowedCallOpensTheCallScreen() {
        // This account may call. Each button starts its own call screen, video first and then
        // audio.
        open("frank@example.test", "frank-pass");
        holder().videoCallButton.performClick();
        assertEquals(NERTCVideoCallActivity.class.getName(), TestBackend.nextStarted().getComponent().getClassName());
        holder().callPhoneButton.performClick();
        assertEquals(NERTCAudioCallActivity.class.getName(), TestBackend.nextStarted().getComponent().getClassName());
    }

    @Test
    public void aRefusedCallOpensVipWithoutVipAndDiamondsWithoutDiamonds() {
        open("alice@example.test", "alice-pass");
        holder().videoCallButton.performClick();
        assertEquals(VipActivity2.class.getName(), TestBackend.nextStarted().getComponent().getClassName());

        // The backend is started again before the second account signs in. The first account is
        // refused for lacking VIP, the second for lacking diamonds.
        TestBackend.start();
        open("bob@example.test", "bob-pass");
        holder().callPhoneButton.performClick();
        assertEquals(DiamondsActivity.class.getName(), TestBackend.nextStarted().getComponent().getClassName());
    }

    private void open(String account, String password) {
        TestBackend.signIn(account, password);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Index 1 of both the pager and the fragments list is the video tab.
        main.viewPager.setCurrentItem(1);
        fragment = (VideoFragment) main.fragments.get(1);
        TestBackend.await(() -> fragment.adapter != null && !fragment.videoList.isEmpty());
        // On a device the pager is laid out before the play task the page posts runs; under
        // Robolectric that order isn't kept, so the test lays the screen out and lets the page's
        // own scheduling start the first video.
        View root = main.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // schedulePlay is only called when no URL has been set yet, so a page that already started
        // its video is not started again.
        if (playing() == null) {
            VideoFragment.schedulePlay(fragment, fragment.viewPager.getCurrentItem());
        }
        TestBackend.await(() -> holder() != null && playing() != null);
        // Every leftover started intent is drained, so intents checked later in a test come from
        // its own taps.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the sign-in's own start of the main screen and the permission request
        }
    }

    private VideoListAdapter.VideoViewHolder holder() {
        // The pager's first child is the RecyclerView holding its pages. The holder at the current
        // item is the page on screen.
        RecyclerView recycler = (RecyclerView) fragment.viewPager.getChildAt(0);
        return (VideoListAdapter.VideoViewHolder) recycler.findViewHolderForAdapterPosition(
                fragment.viewPager.getCurrentItem());
    }

    private View menuItem(int id) {
        holder().moreButton.performClick();
        View item = fragment.moreMenuPopup.popupWindow.getContentView().findViewById(id);
        assertNotNull(item);
        return item;
    }

    private List<Feed> reload() {
        // Clearing the list and returning to page 1 makes loadData fetch the first page again. The
        // wait ends when the reload has refilled the list.
        fragment.videoList.clear();
        fragment.pageIndex = 1;
        fragment.loadData();
        TestBackend.await(() -> !fragment.videoList.isEmpty());
        return fragment.videoList;
    }

    private String playing() {
        try {
            // mUrl is private in BaseVideoView, so it is read by reflection to see which URL the
            // view was given.
            Field url = BaseVideoView.class.getDeclaredField("mUrl");
            url.setAccessible(true);
            return (String) url.get(fragment.videoView);
        } catch (ReflectiveOperationException e) {
            // A missing field fails the test instead of returning null.
            throw new AssertionError(e);
        }
    }
}
