/*
 * Opens PersonalInfoActivity for seeded users and checks what it shows and what its actions
 * change, reading the screen through bindings and adapters and the backend through server.state().
 * open waits for anchorUser, the loaded profile, then drains earlier started intents so the next
 * read is the profile's own. The tests also cross into other screens: MainActivity's home follow
 * list and home grid, which follow, unfollow and block update; ImageReviewActivity and
 * VideoActivity from the media lists; and ReportActivity, whose input checks run in a fixed order
 * before anything is uploaded. VIP status decides what opens: without it only the first photo
 * opens, and a greeting beyond the free ones opens the VIP offer.
 */
package com.selbetor.blink.android.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.selbetor.blink.android.MainActivity;
import com.selbetor.blink.android.R;
import com.selbetor.blink.android.video.activity.ReportActivity;
import com.selbetor.blink.android.video.activity.VideoActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import app.home.fragment.HomePageFragment;
import app.home.fragment.HomeRelationFragment;
import app.home.fragment.HomeTabFragment;
import app.model.response.Article;
import app.session.data.ReportRecord;
import app.ui.binding.ImageReviewBinding;
import app.ui.binding.PersonalInformationBinding;
import app.ui.binding.ReportBinding;
import standin.backend.BackendServer;
import standin.backend.BackendState;
import standin.backend.Profiles;
import testsupport.TestBackend;

/** A user's profile; say hi, follow, unfollow and block from it; reporting a user. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoActivityTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
    }

    @Test
    public void theProfileShowsPhotosVideosGiftsRankingAndTheRelation() {
        TestBackend.signIn("alice@example.test", "alice-pass");
        PersonalInfoActivity profile = open("u1003");
        PersonalInformationBinding binding = binding(profile);

        assertEquals("Carol", binding.userNameText.getText().toString());
        // The seeded profile has three photos, one video and three tags.
        assertEquals(3, profile.adapter.getData().size());
        assertEquals(1, profile.videoAdapter.getData().size());
        assertEquals(3, profile.tagAdapter.getData().size());
        assertFalse(profile.labelAdapter.getData().isEmpty());
        // Alice and Carol follow each other: unfollow and message are offered.
        assertEquals(View.VISIBLE, binding.unfollowText.getVisibility());
        assertEquals(View.GONE, binding.followText.getVisibility());
        assertEquals(View.VISIBLE, binding.messageIcon.getVisibility());
        // The star layout is hidden for this relation.
        assertEquals(View.GONE, binding.starLayout.getVisibility());
        // The first photo comes from the backend's URL, decoded and cut to its view.
        ImageView photo = row(binding.photoList, 0).findViewById(R.id.iv_photo);
        // The wait ends only when the bitmap is loaded and cut to the view's width; row laid the
        // list out, so that width is set.
        TestBackend.await(() -> photo.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth() == photo.getWidth());
    }

    @Test
    public void withoutVipOnlyTheFirstPhotoOpens() {
        TestBackend.signIn("alice@example.test", "alice-pass");
        PersonalInfoActivity profile = open("u1003");

        // Index 2 is the third photo. Without VIP, tapping it starts nothing.
        click(binding(profile).photoList, 2, R.id.iv_photo);
        assertNull(shadowOf(profile).getNextStartedActivity());

        click(binding(profile).photoList, 0, R.id.iv_photo);
        Intent viewer = shadowOf(profile).getNextStartedActivity();
        ImageReviewActivity review = Robolectric.buildActivity(ImageReviewActivity.class, viewer).setup().get();
        // The viewer gets only the first photo, so it shows "1/1".
        assertEquals("1/1", ((ImageReviewBinding) review.binding).positionText.getText().toString());
    }

    @Test
    public void becomingVipUnmasksThePhotosOfAnOpenProfile() {
        TestBackend.signIn("alice@example.test", "alice-pass");
        PersonalInfoActivity profile = open("u1003");
        BackendState state = server.state();
        // Grants VIP straight in the backend state by setting the expiry one day (86,400,000 ms)
        // past the backend clock; the open screen doesn't know of the change yet.
        state.accounts.get("alice@example.test").vipUntil = state.now() + 86_400_000L;

        // Posting a ReportRecord on the default EventBus is what makes the open profile pick up
        // the change; the wait then ends when the adapter's blurred flag turns true.
        EventBus.getDefault().post(new ReportRecord());
        TestBackend.await(() -> profile.adapter.blurred);
        click(binding(profile).photoList, 2, R.id.iv_photo);
        // The third photo now opens the viewer with all three images under intent_key_images.
        assertEquals(3, ((List<?>) shadowOf(profile).getNextStartedActivity().getSerializableExtra("intent_key_images")).size());
    }

    @Test
    public void aVipViewerOpensEveryPhotoAndTheVideos() {
        // This account has VIP in the seeded state, so every photo opens.
        TestBackend.signIn("bob@example.test", "bob-pass");
        PersonalInfoActivity profile = open("u1003");

        click(binding(profile).photoList, 2, R.id.iv_photo);
        ImageReviewActivity review = Robolectric.buildActivity(ImageReviewActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        assertEquals("3/3", ((ImageReviewBinding) review.binding).positionText.getText().toString());
        // A page bound again to another photo shows the spinner until that photo arrives.
        RecyclerView pages = (RecyclerView) ((ImageReviewBinding) review.binding).viewPager.getChildAt(0);
        // The ViewPager2's first child is its RecyclerView, and position 2 is the page now on
        // screen.
        BaseViewHolder page = (BaseViewHolder) pages.findViewHolderForAdapterPosition(2);
        View progress = page.getView(R.id.progress);
        TestBackend.await(() -> progress.getVisibility() == View.GONE);
        // Binding the same holder to position 0 must show the progress view again until photo 0
        // arrives.
        review.adapter.onBindViewHolder(page, 0);
        assertEquals(View.VISIBLE, progress.getVisibility());
        TestBackend.await(() -> progress.getVisibility() == View.GONE);
        ((ImageReviewBinding) review.binding).viewPager.setCurrentItem(0, false);
        // Moving to the first page updates the position text to "1/3".
        assertEquals("1/3", ((ImageReviewBinding) review.binding).positionText.getText().toString());

        click(binding(profile).videoList, 0, R.id.iv_img);
        Intent video = shadowOf(profile).getNextStartedActivity();
        // The video intent carries the adapter item's URL.
        assertEquals(profile.videoAdapter.getData().get(0).url, video.getStringExtra("intent_key_video_string_url"));
        // Every source reports a 1000 ms duration and no preparation delay, so VideoActivity's
        // player can prepare without a real file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Robolectric.buildActivity(VideoActivity.class, video).setup();
    }

    @Test
    public void followThenUnfollowChangesBothUsersRelationListsAndTheHomeFollowPage() {
        TestBackend.signIn("alice@example.test", "alice-pass");
        // Fragment 0 of the main screen is the home tab; hotPageIndex selects its page of followed
        // users.
        HomeTabFragment tab = (HomeTabFragment) Robolectric.buildActivity(MainActivity.class).setup().get().fragments.get(0);
        HomeRelationFragment followed = (HomeRelationFragment) tab.fragments.get(tab.hotPageIndex);
        // Two users are followed in the seeded state.
        TestBackend.await(() -> followed.adapter != null && followed.adapter.getData().size() == 2);
        PersonalInfoActivity profile = open("u1005");
        PersonalInformationBinding binding = binding(profile);
        BackendState state = server.state();

        binding.followText.performClick();
        TestBackend.await(() -> binding.unfollowText.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, binding.followText.getVisibility());
        // Following adds to both sides: the follower's following set and the target's fans set,
        // keyed by the numeric ids.
        assertTrue(state.relations.following(1001).contains(1005));
        assertTrue(state.relations.fans(1005).contains(1001));
        // The home follow page grows from two to three without a manual refresh.
        TestBackend.await(() -> followed.adapter.getData().size() == 3);

        binding.unfollowText.performClick();
        TestBackend.await(() -> binding.followText.getVisibility() == View.VISIBLE);
        TestBackend.await(() -> followed.adapter.getData().size() == 2);
        assertFalse(state.relations.following(1001).contains(1005));
        assertFalse(state.relations.fans(1005).contains(1001));
    }

    @Test
    public void sayingHiGreetsTheUserAndSendsTheImHi() {
        TestBackend.signIn("alice@example.test", "alice-pass");
        PersonalInfoActivity profile = open("u1005");
        PersonalInformationBinding binding = binding(profile);
        // Before greeting, the hi icon is offered.
        assertEquals(View.VISIBLE, binding.hiIcon.getVisibility());

        binding.hiIcon.performClick();
        TestBackend.await(() -> binding.messageIcon.getVisibility() == View.VISIBLE);
        assertEquals(profile.getString(R.string.hi_suc), ShadowToast.getTextOfLatestToast());
        // The greeting left an IM message to im1005, whose recent-contact content is the
        // R.string.hi text.
        RecentContact contact = recentContact("im1005");
        assertEquals(profile.getString(R.string.hi), contact.getContent());
        // Greeted users get the message button from then on.
        assertEquals(View.VISIBLE, binding(open("u1005")).messageIcon.getVisibility());
    }

    @Test
    public void withoutVipAGreetingBeyondTheFreeOnesOpensTheVipOffer() {
        TestBackend.signIn("alice@example.test", "alice-pass");
        // With three users already greeted by 1001, greeting a fourth is beyond the free ones.
        server.state().profiles.greeted.put(1001, new HashSet<>(Set.of(1002, 1004, 1005)));
        PersonalInfoActivity profile = open("u1006");

        binding(profile).hiIcon.performClick();
        TestBackend.await(() -> profile.presenter2.vipPopup.isShowing());
        assertEquals(View.VISIBLE, binding(profile).hiIcon.getVisibility());
        // The offer opened instead, and no greeting was recorded.
        assertFalse(server.state().profiles.greeted.get(1001).contains(1006));
    }

    @Test
    public void aProfileThatFailsToLoadOffersTheRetry() {
        TestBackend.signIn("alice@example.test", "alice-pass");
        // u9999 is unknown to the backend, so the profile load fails.
        Intent intent = new Intent().putExtra("intent_key_user_id", "u9999");
        PersonalInfoActivity profile = Robolectric.buildActivity(PersonalInfoActivity.class, intent).setup().get();
        PersonalInformationBinding binding = binding(profile);
        TestBackend.await(() -> binding.networkBinding.retryLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, binding.contentScroll.getVisibility());
        // anchorUser stays null, which is why open() can't be used here: its wait would never end.
        assertNull(profile.anchorUser);
    }

    @Test
    public void aBlockedUserLeavesTheHomeGridAndTheRelationLists() {
        TestBackend.signIn("alice@example.test", "alice-pass");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomePageFragment home = homePage(main);
        // The grid must show the user first, or the absence check after the block would prove
        // nothing.
        TestBackend.await(() -> rows(home).contains("u1003"));

        PersonalInfoActivity profile = open("u1003");
        binding(profile).blockText.performClick();
        // Blocking asks for confirmation in a popup, and tapping its confirm view sends the block.
        profile.baseDialog.popupWindow.getContentView().findViewById(R.id.tv_confirm).performClick();
        // The profile closes itself after a successful block.
        TestBackend.await(profile::isFinishing);

        assertEquals(profile.getString(R.string.block_suc), ShadowToast.getTextOfLatestToast());
        assertFalse(rows(home).contains("u1003"));
        BackendState state = server.state();
        // All three relation sets drop the blocked user.
        assertFalse(state.relations.friends(1001).contains(1003));
        assertFalse(state.relations.following(1001).contains(1003));
        assertFalse(state.relations.fans(1001).contains(1003));
    }

    @Test
    public void theReportAsksForACategoryThenATextThenAPhoto() {
        TestBackend.signIn("alice@example.test", "alice-pass");
        ReportActivity report = report("u1003");
        ReportBinding binding = (ReportBinding) report.binding;

        // The checks run in a fixed order: category, then text, then photo. Each missing piece
        // gives its own toast and stops the report.
        binding.reportButton.performClick();
        assertEquals(report.getString(R.string.pleaseselectquestiontype), ShadowToast.getTextOfLatestToast());
        binding.rechargeProblemText.performClick();
        binding.reportButton.performClick();
        assertEquals(report.getString(R.string.pleasedescribe), ShadowToast.getTextOfLatestToast());
        binding.problemEditText.setText("Asked me for money");
        binding.reportButton.performClick();
        assertEquals(report.getString(R.string.pleaseUploadcertificate), ShadowToast.getTextOfLatestToast());
        // None of the rejected attempts reached the backend.
        assertTrue(server.state().profiles.reports.isEmpty());
    }

    @Test
    public void aCompleteReportIsUploadedWithItsCategoryTextAndPhoto() throws IOException {
        TestBackend.signIn("alice@example.test", "alice-pass");
        ReportActivity report = report("u1003");
        ReportBinding binding = (ReportBinding) report.binding;
        // Two category taps are made; the filed type checked below is the one that remains.
        binding.productBugText.performClick();
        binding.rechargeProblemText.performClick();
        binding.problemEditText.setText("Asked me for money");
        File photo = File.createTempFile("proof", ".png");
        photo.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Only four bytes are written, so the stored media length of 4 below shows the file
            // arrived unchanged.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        // The picker's own result listener, as the camera or gallery answers it.
        report.uploadCallback.onFileSelected(photo);

        binding.reportButton.performClick();
        TestBackend.await(report::isFinishing);
        assertEquals(report.getString(R.string.report_suc), ShadowToast.getTextOfLatestToast());
        Profiles.Report filed = server.state().profiles.reports.get(0);
        // The reporter is 1001, the target is the user id string from the intent, and position "1"
        // comes from the intent's int extra.
        assertEquals(1001, filed.reporter);
        assertEquals("u1003", filed.target);
        assertEquals("1", filed.position);
        assertEquals("3", filed.type);
        assertEquals("Asked me for money", filed.content);
        assertEquals(4, server.state().profiles.media.get(filed.photoPath).body.length);
    }

    @Test
    public void withoutAUserTheReportScreenSendsNothing() {
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class).setup().get();
        // Without the user-id extra, the screen shows an error toast on opening.
        assertEquals(report.getString(R.string.errorpleaserepeat), ShadowToast.getTextOfLatestToast());
        // Clearing the toasts lets the null check below show that the click produced none.
        ShadowToast.reset();
        ((ReportBinding) report.binding).reportButton.performClick();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    static PersonalInfoActivity open(String userId) {
        Intent intent = new Intent().putExtra("intent_key_user_id", userId);
        PersonalInfoActivity profile = Robolectric.buildActivity(PersonalInfoActivity.class, intent).setup().get();
        TestBackend.await(() -> profile.anchorUser != null);
        // getNextStartedActivity removes each intent it returns, so the loop ends once the queue
        // is empty.
        while (shadowOf(profile).getNextStartedActivity() != null) {
            // the screens started before this one (sign-in's main screen)
        }
        return profile;
    }

    private static PersonalInformationBinding binding(PersonalInfoActivity profile) {
        return (PersonalInformationBinding) profile.binding;
    }

    private static ReportActivity report(String userId) {
        // The position extra 1 turns up in the filed report as "1".
        Intent intent = new Intent().putExtra("intent_report_key_user_id", userId).putExtra("intent_report_position", 1);
        return Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
    }

    /** Lays the list out and taps the view of that id in the row. */
    private static void click(RecyclerView list, int position, int id) {
        row(list, position).findViewById(id).performClick();
    }

    /** Lays the list out and gives the row's view. */
    private static View row(RecyclerView list, int position) {
        // A 2000 by 400 layout makes room for the rows. findViewHolderForAdapterPosition returns
        // null for a row that isn't laid out, and the dereference below would then throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 400);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static HomePageFragment homePage(MainActivity main) {
        // Only added tabs are searched, each through its child fragments, and the test fails if no
        // home grid is found.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab.isAdded()) {
                for (Fragment child : tab.getChildFragmentManager().getFragments()) {
                    if (child instanceof HomePageFragment) {
                        return (HomePageFragment) child;
                    }
                }
            }
        }
        throw new AssertionError("no home grid");
    }

    private static List<String> rows(HomePageFragment home) {
        List<String> ids = new ArrayList<>();
        // Before the grid loads, the adapter is null and the list is empty, so callers' waits keep
        // polling.
        if (home.userAdapter != null) {
            for (Article row : home.userAdapter.getData()) {
                // Each row's titleText holds the user id the tests look for.
                ids.add(row.titleText);
            }
        }
        return ids;
    }

    private static RecentContact recentContact(String contactId) {
        RecentContact[] found = new RecentContact[1];
        // The assert right after setCallback relies on the callback having run before setCallback
        // returns.
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallback<List<RecentContact>>() {
            @Override
            public void onSuccess(List<RecentContact> contacts) {
                for (RecentContact contact : contacts) {
                    if (contactId.equals(contact.getContactId())) {
                        found[0] = contact;
                    }
                }
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
        // The test fails if no recent contact exists for that IM id.
        assertTrue(found[0] != null);
        return found[0];
    }
}
