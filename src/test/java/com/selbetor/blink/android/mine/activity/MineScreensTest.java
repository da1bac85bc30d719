/*
 * Covers the mine tab and the screens reached from it. Each screen is opened under Robolectric
 * against a backend restarted before every test. Most tests sign in, open a screen and wait until
 * the backend's answer shows on it. open points the intent at the screen class and runs the full
 * activity setup; count and layOut let tests look into RecyclerViews, which only create item views
 * after measure and layout. Checks compare on-screen text and visibility with backend state,
 * confirm writes by reading that state back, and detect navigation through the next started
 * activity that Robolectric records.
 */
package com.selbetor.blink.android.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selbetor.blink.android.MainActivity;
import com.selbetor.blink.android.R;
import com.selbetor.blink.android.base.BlinkWebViewActivity;
import com.selbetor.blink.android.login.activity.LoginActivity;
import com.selbetor.blink.android.relation.activity.RelationActivity;

import app.call.util.VipLinkSpan;
import app.mine.view.MineFragment;
import app.model.response.Article;
import app.relation.view.RelationFragment;
import app.shop.ui.VipActivity2;
import app.ui.binding.EditInformationBinding;
import app.ui.binding.UserInfoBinding;
import app.ui.binding.VisitorBinding;
import app.ui.binding.WebPageBinding;
import app.user.UserManager;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Base64;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendServer;
import testsupport.TestBackend;

/** The mine tab and the screens it leads to, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {
    /**
     * Encoded image bytes, written to temporary .png files that are handed to the photo pick
     * callbacks.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC");

    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
    }

    /**
     * The class is set on the given intent, so its extras are kept; tests pass the page index, URL
     * and title this way.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent());
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static int count(RecyclerView list) {
        // Returns -1 while no adapter is attached. No await condition matches -1, so waits keep
        // polling until the list is set up.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static void layOut(View view) {
        // Measures and lays out at a fixed 1080 by 1920 so the RecyclerView creates and binds its
        // item views; before that, findViewHolderForAdapterPosition finds nothing.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    @Test
    public void everyScreenOfTheTabOpens() {
        TestBackend.signIn("alice@example.test", "alice-pass");
        for (Class<? extends Activity> type : List.of(SettingActivity.class, UserInfoActivity.class,
                ChangePasswordActivity.class, SetAccountPWBActivity.class, EditInformationActivity.class,
                UploadPhotoActivity.class, VisitorActivity.class, SystemNotificationActivity.class,
                AboutBlinkActivity.class, UserLevelActivity.class, RelationActivity.class)) {
            // The screen's simple name is the failure message, so a failure names the screen that
            // closed right after opening.
            assertFalse(type.getSimpleName(), open(type).isFinishing());
        }
        // Lets requests started by the opened screens run before the test ends.
        TestBackend.await(() -> true);
    }

    @Test
    public void theMineTabShowsTheOwnNameAndCounts() {
        TestBackend.signIn("alice@example.test", "alice-pass");
        MainActivity main = open(MainActivity.class);
        // The fragment is taken from the same index, 3, that the pager is switched to.
        main.viewPager.setCurrentItem(3);
        MineFragment mine = (MineFragment) main.fragments.get(3);
        // The fans count is the sign that profile data has arrived; the name, signature and other
        // counts are then read without a further wait.
        TestBackend.await(() -> "2".equals(mine.binding.fansText.getText().toString()));
        assertEquals("Alice", mine.binding.nameText.getText().toString());
        assertEquals("Coffee first.", mine.binding.signatureText.getText().toString());
        assertEquals("1", mine.binding.buddyText.getText().toString());
        assertEquals("2", mine.binding.attentionText.getText().toString());
        // The notification dot is awaited on its own, apart from the profile data.
        TestBackend.await(() -> mine.binding.notifyCircle.getVisibility() == View.VISIBLE);

        mine.binding.settingLayout.performClick();
        assertEquals(SettingActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void savingTheProfileKeepsALegalNicknameAndRefusesAnOverlongOne() {
        TestBackend.signIn("alice@example.test", "alice-pass");
        EditInformationActivity edit = open(EditInformationActivity.class);
        EditInformationBinding binding = (EditInformationBinding) edit.binding;
        // A 29-character nickname, which is refused with nickNameIllegal while the screen stays
        // open.
        binding.nameEdit.setText("A name far longer than twenty");
        binding.saveButton.performClick();
        TestBackend.await(() -> text(R.string.nickNameIllegal).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edit.isFinishing());

        binding.nameEdit.setText("Alicia");
        binding.aboutYouEdit.setText("Tea now.");
        binding.saveButton.performClick();
        TestBackend.await(edit::isFinishing);
        assertEquals("Alicia", server.state().account("alice@example.test").nickname);
        // The signature is read from the profile signatures map, which is separate from the
        // account's nickname field.
        assertEquals("Tea now.", server.state().profiles.signatures.get(1001));
    }

    @Test
    public void anEmptyNicknameSendsNeitherTheNewPhotoNorTheProfile() throws Exception {
        TestBackend.signIn("alice@example.test", "alice-pass");
        EditInformationActivity edit = open(EditInformationActivity.class);
        File file = File.createTempFile("avatar", ".png");
        file.deleteOnExit();
        Files.write(file.toPath(), PNG);
        // A photo is picked before the nickname is cleared, so the test also shows that the
        // pending photo is not uploaded.
        edit.photoPickListener.onFileSelected(file);
        ((EditInformationBinding) edit.binding).nameEdit.setText("");
        ((EditInformationBinding) edit.binding).saveButton.performClick();

        // Checked without waiting, because an empty name is caught on the screen.
        assertEquals(text(R.string.please_enter_nickName), ShadowToast.getTextOfLatestToast());
        // No loading dialog is created or shown, which means neither the upload nor the save
        // started.
        assertTrue(edit.loadingDialog == null || !edit.loadingDialog.isShowing());
    }

    @Test
    public void anUploadedPhotoIsListed() throws Exception {
        TestBackend.signIn("alice@example.test", "alice-pass");
        UploadPhotoActivity album = open(UploadPhotoActivity.class);
        // Two entries are listed before the pick; the upload's answer brings the count to three.
        TestBackend.await(() -> album.imageList.size() == 2);
        File file = File.createTempFile("photo", ".png");
        file.deleteOnExit();
        Files.write(file.toPath(), PNG);
        album.fileCallback.onFileSelected(file);
        TestBackend.await(() -> album.imageList.size() == 3);
        assertEquals(text(R.string.uploadSuccess), ShadowToast.getTextOfLatestToast());

        UploadPhotoActivity again = open(UploadPhotoActivity.class);
        TestBackend.await(() -> again.imageList.size() == 3);
        // A newly opened screen lists the same title at position 1, so the photo was stored by the
        // backend and is not only in the first screen's list.
        assertEquals(album.imageList.get(1).title, again.imageList.get(1).title);
    }

    @Test
    public void pullingUpForMorePhotosAddsTheNextPage() {
        // After twenty photos are added, the first load lists 21 entries and a load-more adds one,
        // so the list is paged.
        for (int i = 0; i < 20; i++) {
            server.state().profiles.addPhoto(1001, server.state().profiles.store("p" + i + ".png", "image/png", PNG));
        }
        TestBackend.signIn("alice@example.test", "alice-pass");
        UploadPhotoActivity album = open(UploadPhotoActivity.class);
        TestBackend.await(() -> album.imageList.size() == 21);
        assertTrue(album.refreshLayout.autoLoadMore());
        // Idles the main looper for two seconds so work that the load-more call posted there can
        // run and send the next page's request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestBackend.await(() -> album.imageList.size() == 22);
    }

    @Test
    public void withoutVipTheVisitorsAreOnlyCountedBehindTheVipOffer() {
        TestBackend.signIn("alice@example.test", "alice-pass");
        VisitorActivity visitors = open(VisitorActivity.class);
        VisitorBinding binding = (VisitorBinding) visitors.binding;
        TestBackend.await(() -> visitors.visitors != null);
        // The account here is not VIP, so the list stays hidden, and the description shows only
        // how many visitors came. The grid adapter still holds all three.
        assertFalse(visitors.isVip);
        assertEquals(View.VISIBLE, binding.noVipLayout.getVisibility());
        assertEquals(View.GONE, binding.visitorList.getVisibility());
        assertTrue(binding.noVipDescription.getText().toString().contains("3"));
        assertEquals(3, visitors.gridAdapter.getData().size());
        binding.becomeVipButton.performClick();
        assertEquals(VipActivity2.class.getName(),
                shadowOf(visitors).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aVipUserGetsTheVisitorList() {
        // Records one visit before signing in, so the VIP account's list has exactly one entry.
        server.state().relations.visit(1001, 1002);
        TestBackend.signIn("bob@example.test", "bob-pass");
        VisitorActivity vip = open(VisitorActivity.class);
        TestBackend.await(() -> vip.visitors != null);
        assertTrue(vip.isVip);
        assertEquals(View.VISIBLE, ((VisitorBinding) vip.binding).visitorList.getVisibility());
        assertEquals(1, count(((VisitorBinding) vip.binding).visitorList));
    }

    @Test
    public void theNoticesAreListedAndTheirVipLinkOpensTheVipPage() {
        TestBackend.signIn("alice@example.test", "alice-pass");
        SystemNotificationActivity notices = open(SystemNotificationActivity.class);
        RecyclerView list = ((app.ui.binding.SystemNotificationBinding) notices.binding).notificationList;
        // Three notices are expected, and the one at position 1 carries a VipLinkSpan; layout must
        // run before its view holder can be found.
        TestBackend.await(() -> count(list) == 3);
        layOut(list);
        TextView vipNotice = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_system_content);
        VipLinkSpan[] links = ((Spanned) vipNotice.getText()).getSpans(0, vipNotice.length(), VipLinkSpan.class);
        assertEquals(1, links.length);
        // A tap clicks the first clickable span under the finger.
        Spanned text = (Spanned) vipNotice.getText();
        // Starts from the span's offset and clicks the first clickable span found there, as a tap
        // would, rather than calling the VipLinkSpan directly.
        int at = text.getSpanStart(links[0]);
        text.getSpans(at, at, ClickableSpan.class)[0].onClick(vipNotice);
        assertEquals(VipActivity2.class.getName(),
                shadowOf(notices).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theRelationPagesListFriendsFollowingAndFansAndFollowBack() {
        TestBackend.signIn("alice@example.test", "alice-pass");
        // Extra index 1 opens the following page. The fragments list holds friends, following and
        // fans at 0, 1 and 2.
        RelationActivity relations = open(RelationActivity.class, new Intent().putExtra("intent_key_index", 1));
        RelationFragment friends = (RelationFragment) relations.fragments.get(0);
        RelationFragment following = (RelationFragment) relations.fragments.get(1);
        RelationFragment fans = (RelationFragment) relations.fragments.get(2);
        // Waits for the page that was opened, then until the other two lists have loaded at all.
        TestBackend.await(() -> following.userList != null && following.userList.size() == 2);
        TestBackend.await(() -> friends.userList != null && fans.userList != null);
        assertEquals(1, friends.userList.size());
        assertEquals("Carol", friends.userList.get(0).name);
        assertEquals(2, fans.userList.size());

        // The search filters the adapter's data, not userList, down to the one matching name.
        following.binding.searchInput.setText("dan");
        TestBackend.await(() -> following.adapter.getData().size() == 1);
        assertEquals("Dana", ((Article) following.adapter.getData().get(0)).name);

        // The order of fans is not fixed, so the position is found by name before that row's
        // follow button is looked up.
        int bob = "Bob".equals(fans.userList.get(0).name) ? 0 : 1;
        layOut(fans.binding.resultList);
        View follow = fans.binding.resultList.findViewHolderForAdapterPosition(bob).itemView.findViewById(R.id.tv_follow);
        assertEquals(View.VISIBLE, follow.getVisibility());
        follow.performClick();
        // Following a fan back makes them a friend, so the friends list grows from one entry to
        // two.
        TestBackend.await(() -> server.state().relations.follows(1001, 1002));
        TestBackend.await(() -> friends.userList.size() == 2);
    }

    @Test
    public void theAccountScreenShowsTheLinkedAccountsAndUnlinksOne() {
        TestBackend.signIn("alice@example.test", "alice-pass");
        UserInfoActivity accounts = open(UserInfoActivity.class);
        UserInfoBinding binding = (UserInfoBinding) accounts.binding;
        // Waits until the link state text is filled. At that point one provider shows unlink,
        // because it is linked, and the other shows link.
        TestBackend.await(() -> binding.ggLinkStateText.length() > 0);
        assertEquals(text(R.string.unlink), binding.ggLinkStateText.getText().toString());
        assertEquals(text(R.string.link), binding.fbLinkStateText.getText().toString());

        // Clicking the linked row unlinks it; the row's text turns to link and the backend's
        // linked set no longer contains google.
        binding.ggLayout.performClick();
        TestBackend.await(() -> text(R.string.link).equals(binding.ggLinkStateText.getText().toString()));
        assertFalse(server.state().profiles.linked(1001).contains("google"));

        binding.changePasswordLayout.performClick();
        assertEquals(ChangePasswordActivity.class.getName(),
                shadowOf(accounts).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void switchingUserLogsOutToTheLoginScreen() {
        TestBackend.signIn("alice@example.test", "alice-pass");
        SettingActivity settings = open(SettingActivity.class);
        // Calls the confirm listener directly instead of going through a dialog. The token must be
        // cleared synchronously and the login screen started.
        settings.userSwitchHelper.listener.onConfirm();
        assertEquals("", UserManager.getInstance().getAccessToken());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theWebPageLoadsTheUrlItIsGiven() {
        String url = server.baseUrl() + "agreement.html";
        BlinkWebViewActivity page = open(BlinkWebViewActivity.class,
                new Intent().putExtra("web_url", url).putExtra("title", "User Agreement"));
        WebPageBinding binding = (WebPageBinding) page.binding;
        // The URL and title come from the intent extras; the shadow records the last URL the
        // WebView was asked to load.
        assertEquals(url, shadowOf(binding.webView).getLastLoadedUrl());
        assertEquals("User Agreement", binding.title.getText().toString());
    }

    @Test
    public void aFailedPageLoadKeepsTheNetworkErrorAndItsRetry() {
        String url = server.baseUrl() + "agreement.html";
        BlinkWebViewActivity page = open(BlinkWebViewActivity.class,
                new Intent().putExtra("web_url", url).putExtra("title", "User Agreement"));
        WebView web = ((WebPageBinding) page.binding).webView;
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Replays the callbacks of a failed load in their usual order: start, then the error, then
        // finish.
        client.onPageStarted(web, url, null);
        client.onReceivedError(web, -2, "offline", url);
        client.onPageFinished(web, url);
        // The error view must survive the onPageFinished call that follows the error, staying
        // visible with the network error message.
        assertEquals(View.VISIBLE, page.pageStateView.emptyLayout.getVisibility());
        assertEquals(text(R.string.networkerr), page.pageStateView.messageText.getText().toString());
    }
}
