/*
 * Drives the diamond shop and its pay-type screen under Robolectric against a local test backend.
 * A test signs in, opens the shop, taps a package to reach the pay-type screen, and then either
 * feeds a Google Play purchase result straight into the app's listeners or follows the web pay
 * page. Screens are opened through open(), which records each controller in opened so tearDown can
 * dismiss the latest popup and then pause, stop and destroy every screen. Assertions check the UI
 * (toasts, popups, balance text) and also the backend's stored orders and account balances.
 */
package com.selbetor.blink.android.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.selbetor.blink.android.R;

import app.pay.google.GooglePayManager;
import app.pay.google.PayController;
import app.ui.binding.DiamondsBinding;
import app.ui.binding.PayBinding;
import app.ui.binding.PayBinding2;
import app.ui.payresult.DiamondsSuccessPopup;
import app.ui.payresult.PayFailPopup;
import app.user.UserManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendServer;
import standin.backend.BackendState;
import standin.backend.PayRoutes;
import testsupport.TestBackend;

/** Recharging diamonds from the shop through the pay-type screen, and the pay result. */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

    /**
     * Assigned in setUp from TestBackend.start(). Tests read orders and balances from its state().
     */
    private BackendServer server;

    /**
     * Controllers in the order open() built them. tearDown walks this list, and the web test
     * resumes the shop through index 0 because the shop is always opened first.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        server = TestBackend.start();
    }

    /** Closes what the test opened: a result popup's countdown and the screens' EventBus subscriptions outlive it. */
    @After
    public void tearDown() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null) {
            popup.dismiss();
        }
        for (ActivityController<?> controller : opened) {
            // The calls run pause, then stop, then destroy, which is the lifecycle order. setup()
            // left each activity resumed.
            controller.pause().stop().destroy();
        }
    }

    /**
     * setup() runs create, start and resume. The controller is kept so tearDown can destroy the
     * activity. openShop passes a null intent, so Robolectric builds its default intent.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * The list is measured and laid out at 1080 by 1920 first so the row at position is bound. If
     * that row is unbound, the holder is null and the click throws a NullPointerException.
     */
    private static void click(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The shop of the signed-in user, loaded. */
    private DiamondsActivity openShop(String account, String password) {
        TestBackend.signIn(account, password);
        DiamondsActivity shop = open(DiamondsActivity.class, null);
        // The three parts load separately, so each one is checked. payState is awaited until it
        // leaves -1.
        TestBackend.await(() -> shop.goodsList != null && shop.payState != -1 && shop.noticeInfo != null);
        return shop;
    }

    /** The pay-type screen the shop opens for the package at this position. */
    private PayActivity openPayTypes(DiamondsActivity shop, int position) {
        click(((DiamondsBinding) shop.binding).diamondsList, position);
        // getNextStartedActivity consumes the intent that the tap started. The same intent builds
        // the pay screen, so that screen gets whatever extras the shop put on it.
        Intent next = shadowOf(shop).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
        return open(PayActivity.class, next);
    }

    /** Taps Google Play on the pay-type screen and waits for the order the server made. */
    private PayRoutes.Order orderThroughGoogle(PayActivity pay) {
        // The wait needs both a stored order and the loading bar hidden again. It only ends after
        // the order request has come back to the screen.
        click(((PayBinding2) pay.binding).payTypeRecycler, 0);
        BackendState state = server.state();
        TestBackend.await(() -> !state.orders.isEmpty()
                && ((PayBinding2) pay.binding).loadingBar.getVisibility() == View.GONE);
        // Takes whichever order the map yields first, so the test relies on this being the only
        // order.
        return state.orders.values().iterator().next();
    }

    /** What Google Play hands back for a paid purchase of the order (the test's own call). */
    private static Purchase paid(PayRoutes.Order order, String token) throws JSONException {
        return new Purchase("{\"orderId\":\"GPA.1\",\"packageName\":\"com.selbetor.blink.android\","
                + "\"productId\":\"" + order.productId + "\",\"purchaseState\":1,\"purchaseToken\":\"" + token
                + "\",\"obfuscatedAccountId\":\"" + order.id + "\",\"acknowledged\":false}", "signature");
    }

    private static PopupWindow awaitPopup() {
        ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
        // The pay result reaches the screen 200 ms after the answer.
        TestBackend.await(() -> {
            // Each poll advances the main looper by 200 ms so the delayed result can be posted. It
            // then checks for a popup, and the returned window is the most recently shown one.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return application.getLatestPopupWindow() != null;
        });
        return application.getLatestPopupWindow();
    }

    @Test
    public void theShopListsThePackagesAndTheBalanceAndTappingOneOpensItsPayTypes() {
        DiamondsActivity shop = openShop("alice@example.test", "alice-pass");
        // This account sees three packages and starts with 120 diamonds. Later balance sums start
        // from 120.
        assertEquals(3, shop.goodsAdapter.getData().size());
        assertEquals(View.VISIBLE, ((DiamondsBinding) shop.binding).diamondsList.getVisibility());
        assertEquals("120", ((DiamondsBinding) shop.binding).diamondsNumText.getText().toString());

        // Package position 1 carries the 300-diamond product id into the pay screen.
        PayActivity pay = openPayTypes(shop, 1);
        assertEquals("blink.diamonds.300", pay.selectedProduct.index);
        assertEquals(2, pay.productAdapter.getData().size());
    }

    @Test
    public void aPurchaseVerifiedOnceCreditsTheBalanceAndShowsTheDiamondsPopupAndASecondVerifyIsRefused() throws Exception {
        DiamondsActivity shop = openShop("alice@example.test", "alice-pass");
        PayActivity pay = openPayTypes(shop, 1);
        PayRoutes.Order order = orderThroughGoogle(pay);
        Purchase purchase = paid(order, "token-1");

        // Calls the listener held by the pay controller directly, as a finished Google Play
        // purchase would, without going through a billing client.
        PayController.Holder.INSTANCE.resultListener.onPurchaseSuccess(Collections.singletonList(purchase));
        DiamondsSuccessPopup popup = (DiamondsSuccessPopup) awaitPopup();
        assertTrue(popup.isShowing());
        assertTrue(popup.binding.diamondsInfoText.getText().toString().contains("300"));
        assertTrue(popup.binding.bonusInfoText.getText().toString().contains("30"));
        // The backend credits 300 plus a 30 bonus on top of the 120 start, giving 450.
        assertEquals(120 + 300 + 30, server.state().account("alice@example.test").diamonds);
        assertEquals(pay.getString(R.string.google_inapp_success), ShadowToast.getTextOfLatestToast());
        // The popup's third text finishes the pay screen and the shop together.
        popup.binding.thirdText.performClick();
        assertTrue(pay.isFinishing() && shop.isFinishing());

        // Replaying the same purchase, with the same token and order, gets the update-failed toast
        // and leaves the balance at 450.
        PayController.Holder.INSTANCE.resultListener.onPurchaseSuccess(Collections.singletonList(purchase));
        TestBackend.await(() -> pay.getString(R.string.update_order_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(120 + 300 + 30, server.state().account("alice@example.test").diamonds);
    }

    @Test
    public void anUnpaidGooglePurchaseShowsTheFailurePopupAndCreditsNothing() {
        PayActivity pay = openPayTypes(openShop("alice@example.test", "alice-pass"), 0);
        orderThroughGoogle(pay);

        BillingResult canceled = BillingResult.newBuilder()
                .setResponseCode(BillingClient.BillingResponseCode.USER_CANCELED).build();
        // A canceled result with a null purchase list enters through the billing manager's
        // purchase-update listener.
        GooglePayManager.INSTANCE.new SkuDetailsListener().onPurchasesUpdated(canceled, null);
        assertTrue(awaitPopup() instanceof PayFailPopup);
        // Nothing is credited, so the balance stays at the starting 120.
        assertEquals(120, server.state().account("alice@example.test").diamonds);
        assertEquals(pay.getString(R.string.google_inapp_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTapOnTheCloseIconClosesThePayTypes() {
        PayActivity pay = openPayTypes(openShop("alice@example.test", "alice-pass"), 0);
        pay.findViewById(R.id.iv_close).performClick();
        assertTrue(pay.isFinishing());
    }

    @Test
    public void leavingTheShopWithNoDiamondsShowsTheNoticeOnceThenLeaves() {
        // This account has no diamonds. The first back tap shows the notice popup, whose text
        // mentions 200, instead of leaving; the second back tap finishes the shop.
        DiamondsActivity shop = openShop("bob@example.test", "bob-pass");
        ((DiamondsBinding) shop.binding).backImage.performClick();
        assertTrue(shop.popupManager.popupWindow.isShowing());
        assertTrue(shop.popupManager.contentText.getText().toString().contains("200"));
        assertFalse(shop.isFinishing());

        ((DiamondsBinding) shop.binding).backImage.performClick();
        assertTrue(shop.isFinishing());
    }

    @Test
    public void aWebPayTypeOpensTheServersPayPageWhoseBridgeGivesTheTokenOnlyToThatOrigin() throws Exception {
        DiamondsActivity shop = openShop("alice@example.test", "alice-pass");
        PayActivity pay = openPayTypes(shop, 2);
        // Package 2 with pay type 1 leads to a web page rather than Google Play. The shop's
        // balance later adds 1200 plus 200.
        click(((PayBinding2) pay.binding).payTypeRecycler, 1);
        ShadowActivity shadowPay = shadowOf(pay);
        TestBackend.await(() -> shadowPay.peekNextStartedActivity() != null);
        Intent next = shadowPay.getNextStartedActivity();
        assertEquals(PayH5Activity.class.getName(), next.getComponent().getClassName());
        String url = next.getStringExtra("weburl");
        assertTrue(url.startsWith(server.baseUrl()));

        PayH5Activity page = open(PayH5Activity.class, next);
        WebView webView = ((PayBinding) page.binding).webView;
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        // A page starting on another origin gets no token. Only the server's own pay URL gets the
        // access token.
        page.webViewClient.onPageStarted(webView, "https://elsewhere.test/pay", null);
        assertNull(page.getToken());
        page.webViewClient.onPageStarted(webView, url, null);
        String token = page.getToken();
        assertEquals(UserManager.getInstance().getAccessToken(), token);

        // The page's pay button, as its script sends it, then its way back.
        String order = Uri.parse(url).getQueryParameter("order");
        // The pay call is sent with the token the bridge handed out. A 200 response shows the
        // backend accepts that token for the page's own pay request.
        Request request = new Request.Builder().url(server.baseUrl() + PayRoutes.PAGE_PAY.substring(1)).header("Authorization", token)
                .post(RequestBody.create("{\"order\":\"" + order + "\"}", MediaType.get("application/json"))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertEquals(200, response.code());
        }
        page.backWithPayStatus("1");
        // Idling the main looper runs whatever backWithPayStatus posted, after which the page is
        // finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());

        // Pausing and resuming the shop's controller makes it load its balance again, and payState
        // leaving -1 marks that load as done. 120 + 1200 + 200 gives 1520.
        opened.get(0).pause().resume();
        TestBackend.await(() -> shop.payState != -1);
        assertEquals(String.valueOf(120 + 1200 + 200), ((DiamondsBinding) shop.binding).diamondsNumText.getText().toString());
    }
}
