/*
 * Tests the one-to-one chat under Robolectric. setUp starts the backend, signs in the first
 * account and logs a second IM client in, whose received messages collect in bobInbox. Each test
 * opens the chat through TalkActivity.start, as a home-list row would, and acts on the real views:
 * the input field, the gift dialog, the gallery picker and the message rows. It then checks what
 * the second client received, the sender's diamond balance on the backend and which screen was
 * started. Helpers lay views out at 1080 by 1920 so RecyclerView and ViewPager children exist
 * before they are clicked.
 */
package com.selbetor.blinkchat.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.selbetor.blink.android.R;
import com.selbetor.blink.android.mine.activity.DiamondsActivity;
import com.selbetor.blinkchat.attachment.AskGiftAttachment;
import com.selbetor.blinkchat.attachment.CustomGiftMessage;

import app.chat.gift.GiftDialog;
import app.model.response.Article;
import common.model.response.GiftItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import standin.backend.BackendServer;
import standin.backend.TokenRegistry;
import standin.im.ImClient;
import standin.im.ImMessage;
import testsupport.TestBackend;

/**
 * The one-to-one chat sends text and gifts through the app's own sending code to a
 * second account logged in to the IM stand-in, and takes the refusal path when diamonds are short.
 */
@RunWith(RobolectricTestRunner.class)
public class TalkActivityTest {

    private BackendServer server;
    /**
     * Filled by the observer registered in setUp. Gift tests wait on it, while the text and
     * picture tests read it right after the send.
     */
    private final List<IMMessage> bobInbox = new ArrayList<>();
    private ImClient bob;

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestBackend.signIn("alice@example.test", "alice-pass");
        bob = new ImClient();
        // The observer is registered before login, and the true argument registers it rather than
        // removing it.
        bob.observeReceiveMessage(bobInbox::addAll, true);
        bob.login(new LoginInfo("im1002", TokenRegistry.issue("im1002")));
    }

    @Test
    public void aTextTypedInTheChatOpenedFromAHomeRowReachesThatUser() {
        TalkActivity talk = openChatWithBob();
        assertEquals("Bob", talk.binding.titleText.getText().toString());

        talk.binding.inputBinding.inputField.setText("hello bob");
        talk.binding.inputBinding.sendButton.performClick();

        // The text is read with no wait, so this send has to reach the inbox before performClick
        // returns.
        assertEquals(1, bobInbox.size());
        IMMessage received = bobInbox.get(0);
        assertEquals(MsgTypeEnum.text, received.getMsgType());
        assertEquals("hello bob", received.getContent());
        assertEquals("im1001", received.getFromAccount());
        assertEquals("1", received.getRemoteExtension().get("sayHi"));
    }

    @Test
    public void aGiftSentFromTheGiftDialogCostsDiamondsAndReachesTheUserAsAGiftAttachment() {
        TalkActivity talk = openChatWithBob();
        GiftDialog dialog = openGiftDialog(talk);
        // The dialog title shows the sender's balance, 120 at the start.
        assertEquals("120", dialog.binding.titleText.getText().toString());

        sendGift(dialog, "Rose");

        TestBackend.await(() -> !bobInbox.isEmpty());
        CustomGiftMessage gift = (CustomGiftMessage) bobInbox.get(0).getAttachment();
        assertEquals("1", gift.giftId);
        assertEquals("Rose", gift.giftName);
        // Rose costs 10, so the backend balance goes from 120 to 110. Sender and receiver are the
        // plain numeric user ids, without the u or im prefixes.
        assertEquals(10, gift.price);
        assertEquals("1001", gift.senderId);
        assertEquals("1002", gift.receiverId);
        assertEquals(110, server.state().account("alice@example.test").diamonds);
        // The sender's own chat list also shows the sent gift at index 0.
        assertTrue(((IMMessage) talk.messageAdapter.getData().get(0)).getAttachment() instanceof CustomGiftMessage);
    }

    @Test
    public void aGiftDearerThanTheBalanceIsRefusedAndOpensTheDiamondsScreen() {
        TalkActivity talk = openChatWithBob();
        GiftDialog dialog = openGiftDialog(talk);

        // Crown costs more than the 120-diamond balance, so nothing reaches the inbox and nothing
        // is charged.
        sendGift(dialog, "Crown");

        TestBackend.await(() -> shadowOf(talk).peekNextStartedActivity() != null);
        assertEquals(DiamondsActivity.class.getName(), shadowOf(talk).getNextStartedActivity().getComponent().getClassName());
        assertTrue(bobInbox.isEmpty());
        assertEquals(120, server.state().account("alice@example.test").diamonds);
    }

    @Test
    public void answeringAnAskForGiftSendsTheChosenGiftBack() {
        TalkActivity talk = openChatWithBob();

        // Gift 2 at 50 diamonds takes the balance from 120 to 70.
        answerAskForGift(talk, "2", 50);

        TestBackend.await(() -> !bobInbox.isEmpty());
        assertEquals("2", ((CustomGiftMessage) bobInbox.get(0).getAttachment()).giftId);
        assertEquals(70, server.state().account("alice@example.test").diamonds);
    }

    @Test
    public void answeringAnAskForAGiftDearerThanTheBalanceOpensTheDiamondsScreen() {
        TalkActivity talk = openChatWithBob();

        // A 500-diamond gift exceeds the 120 balance, so the request is refused and the diamonds
        // screen opens instead.
        answerAskForGift(talk, "3", 500);

        TestBackend.await(() -> shadowOf(talk).peekNextStartedActivity() != null);
        assertEquals(DiamondsActivity.class.getName(), shadowOf(talk).getNextStartedActivity().getComponent().getClassName());
        assertTrue(bobInbox.isEmpty());
        assertEquals(120, server.state().account("alice@example.test").diamonds);
    }

    @Test
    public void aPictureChosenInTheChatReachesTheUserWithItsFile() throws Exception {
        TalkActivity talk = openChatWithBob();
        byte[] bytes = {1, 2, 3, 4};
        File chosen = new File(talk.getCacheDir(), "chosen.jpg");
        // Four known bytes let the received attachment's file be compared byte for byte.
        Files.write(chosen.toPath(), bytes);

        talk.binding.ivGallery.performClick();
        // The gallery intent that the tap started for a result is answered with the file's URI, as
        // a picker would answer it.
        Intent picker = shadowOf(talk).getNextStartedActivityForResult().intent;
        shadowOf(talk).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(chosen)));

        assertEquals(1, bobInbox.size());
        ImageAttachment picture = (ImageAttachment) bobInbox.get(0).getAttachment();
        assertArrayEquals(bytes, Files.readAllBytes(new File(picture.getPath()).toPath()));
    }

    @Test
    public void aReceivedPictureAndVideoOpenTheirScreensAndMoreOpensTheBlockAndReportScreen() throws Exception {
        TalkActivity talk = openChatWithBob();
        File picture = new File(talk.getCacheDir(), "picture.jpg");
        File video = new File(talk.getCacheDir(), "video.mp4");
        try (OutputStream out = new FileOutputStream(picture)) {
            // A real 8x8 PNG is written so the chat can decode it. The wait below ends once a
            // BitmapDrawable is set on the row's image.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Files.write(video.toPath(), new byte[]{2});
        bob.sendMessage(MessageBuilder.createImageMessage("im1001", SessionTypeEnum.P2P, picture, picture.getName()), false);
        ImMessage videoMessage = new ImMessage("im1001", SessionTypeEnum.P2P, MsgTypeEnum.video);
        VideoAttachment videoAttachment = new VideoAttachment();
        videoAttachment.setPath(video.getPath());
        videoMessage.setAttachment(videoAttachment);
        bob.sendMessage(videoMessage, false);
        // The rows are in send order, with the picture at 0 and the video at 1.
        TestBackend.await(() -> talk.messageAdapter.getData().size() == 2);
        layOut(talk.binding.messageList);
        ImageView shown = talk.binding.messageList.getChildAt(0).findViewById(R.id.iv_image);
        TestBackend.await(() -> shown.getDrawable() instanceof BitmapDrawable);

        shown.performClick();
        Intent image = shadowOf(talk).getNextStartedActivity();
        assertEquals(picture.getPath(), image.getStringExtra(ImageActivity.EXTRA_PATH));
        assertFalse(Robolectric.buildActivity(ImageActivity.class, image).setup().get().isFinishing());

        talk.binding.messageList.getChildAt(1).findViewById(R.id.iv_image).performClick();
        Intent player = shadowOf(talk).getNextStartedActivity();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        assertEquals(VideoActivity.class.getName(), player.getComponent().getClassName());
        assertFalse(Robolectric.buildActivity(VideoActivity.class, player).setup().get().isFinishing());

        talk.binding.ivMore.performClick();
        Intent more = shadowOf(talk).getNextStartedActivity();
        // The more button passes the user id u1002, not the IM id, to the block and report screen.
        assertEquals("u1002", more.getStringExtra(MoreActivity.EXTRA_USER_ID));
        assertFalse(Robolectric.buildActivity(MoreActivity.class, more).setup().get().isFinishing());
    }

    /** Opens the chat the way the home list's message button does, with the row's user model. */
    private static TalkActivity openChatWithBob() {
        // The row's fields are reused for the chat peer: id and titleText carry the user id,
        // dateText the IM id, and name the title shown in the chat.
        Article row = new Article();
        row.id = 1002;
        row.titleText = "u1002";
        row.dateText = "im1002";
        row.name = "Bob";
        Application app = RuntimeEnvironment.getApplication();
        // start() is given the application, so its intent is read from the application's shadow
        // and then built into the activity.
        TalkActivity.start(app, row);
        Intent intent = shadowOf(app).getNextStartedActivity();
        TalkActivity talk = Robolectric.buildActivity(TalkActivity.class, intent).setup().get();
        // The condition is already true, so only what TestBackend.await does on the way matters
        // here.
        TestBackend.await(() -> true);
        // Intents the chat started while opening are cleared, so tests read only what their own
        // taps start.
        shadowOf(talk).clearNextStartedActivities();
        return talk;
    }

    /** Bob asks for one gift; Alice taps it in the ask row of her chat. */
    private void answerAskForGift(TalkActivity talk, String giftId, int diamonds) {
        // Only the id and the price are set on the asked gift.
        GiftItem gift = new GiftItem();
        gift.id = giftId;
        gift.diamonds = diamonds;
        AskGiftAttachment ask = new AskGiftAttachment();
        ask.gifts = Collections.singletonList(gift);
        bob.sendMessage(MessageBuilder.createCustomMessage("im1001", SessionTypeEnum.P2P, ask), false);
        TestBackend.await(() -> talk.messageAdapter.getData().size() == 1);
        layOut(talk.binding.messageList);
        // Each ask row holds its own gift list, which needs a separate layout pass before its
        // first cell exists.
        RecyclerView gifts = talk.binding.messageList.getChildAt(0).findViewById(R.id.rv_gift);
        layOut(gifts);
        gifts.getChildAt(0).performClick();
    }

    private static GiftDialog openGiftDialog(TalkActivity talk) {
        talk.binding.ivAttach.performClick();
        // The dialog is added as a fragment tagged with its simple class name and is looked up by
        // that tag.
        TestBackend.await(() -> talk.getSupportFragmentManager().findFragmentByTag(GiftDialog.class.getSimpleName()) != null);
        GiftDialog dialog = (GiftDialog) talk.getSupportFragmentManager().findFragmentByTag(GiftDialog.class.getSimpleName());
        // The dialog is ready once the gifts have arrived and the title showing the balance is
        // filled.
        TestBackend.await(() -> !dialog.gifts.isEmpty() && dialog.binding.titleText.length() > 0);
        return dialog;
    }

    /** Taps the gift in the dialog's first page, then the send button it reveals. */
    private static void sendGift(GiftDialog dialog, String name) {
        ViewPager pager = dialog.binding.pager;
        // The pager is laid out first and then its first page's list, so the gift cells exist.
        layOut(pager);
        RecyclerView page = pager.getChildAt(0).findViewById(R.id.recyclerView);
        layOut(page);
        for (int i = 0; i < page.getChildCount(); i++) {
            View cell = page.getChildAt(i);
            if (name.equals(((TextView) cell.findViewById(R.id.tv_name)).getText().toString())) {
                cell.performClick();
                // Tapping a cell reveals its send button, which needs another layout pass. The
                // cell at index i is fetched again, since the list may have rebound its children.
                layOut(page);
                View send = page.getChildAt(i).findViewById(R.id.ll_send);
                assertEquals(View.VISIBLE, send.getVisibility());
                send.performClick();
                return;
            }
        }
        // Only the first page is searched, so a gift on a later page fails here.
        throw new AssertionError("no gift " + name);
    }

    /**
     * Exact 1080 by 1920 specs give the view a fixed size. The layout pass creates and binds the
     * children of RecyclerView and ViewPager.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
