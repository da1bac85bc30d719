/*
 * Walks the VIP purchase flow. One test retries after a failed load until the plans and banners
 * appear. The other takes a plan through the pay screen, feeds in a simulated store purchase and
 * waits for the success popup, checking the VIP flag before and after. Screens opened through
 * open() are tracked so tearDown can wind them down, after first dismissing the newest popup.
 * vipFlag asks UserInfoManager for the flag and waits for it, and setUp clears the cached info
 * first.
 */
package app.shop.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.Purchase;
import com.google.gson.Gson;
import com.selbetor.blink.android.mine.activity.PayActivity;

import app.callback.ResultCallback;
import app.model.response.Record;
import app.model.response.TimedFlag;
import app.pay.google.PayController;
import app.session.UserInfoManager;
import app.ui.binding.PayBinding2;
import app.ui.payresult.VipSuccessPopup;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import standin.backend.BackendServer;
import standin.backend.PayRoutes;
import testsupport.TestBackend;

/** Buying a VIP plan, its success popup and the VIP flag afterwards. */
@RunWith(RobolectricTestRunner.class)
public class VipActivity2Test {

    private BackendServer server;

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        server = TestBackend.start();
        // Clears the cached user info so a flag loaded by an earlier test cannot answer vipFlag.
        UserInfoManager.cachedInfo = null;
    }

    /** Closes what the test opened: a result popup's countdown and the screens' EventBus subscriptions outlive it. */
    @After
    public void tearDown() {
        // getLatestPopupWindow is null when no popup was shown, hence the check.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null) {
            popup.dismiss();
        }
        for (ActivityController<?> controller : opened) {
            // Each controller is paused and stopped before it is destroyed, the order a screen
            // normally closes in.
            controller.pause().stop().destroy();
        }
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private static void click(RecyclerView list, int position) {
        // An exact 1080 by 1920 layout binds the visible rows, so the view holder lookup is not
        // null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static TimedFlag vipFlag() {
        // A one-element array lets the anonymous callback store a value the enclosing method reads
        // after the await.
        TimedFlag[] flag = new TimedFlag[1];
        UserInfoManager.getInstance().loadUserInfoFor("VipActivity2Test", new ResultCallback<TimedFlag>() {
            @Override
            public void onSuccess(TimedFlag data) {
                flag[0] = data;
            }

            @Override
            public void onError(int errorCode, String message) {
                // An error becomes an AssertionError carrying the server's message instead of
                // leaving the await to time out.
                throw new AssertionError(message);
            }
        });
        TestBackend.await(() -> flag[0] != null);
        return flag[0];
    }

    @Test
    public void aRetryAfterAFailedLoadListsTheVipPlansAndTheBanners() {
        TestBackend.signIn("alice@example.test", "alice-pass");
        // Stops the server only after sign-in, so the screen's first load fails and shows the
        // empty page.
        server.stop();
        VipActivity2 vip = open(VipActivity2.class, null);
        TestBackend.await(() -> vip.pageStateView.emptyLayout.getVisibility() == View.VISIBLE);
        server.listen();
        // Tapping the empty layout retries now that the server listens again.
        vip.pageStateView.emptyLayout.performClick();
        TestBackend.await(() -> vip.payTypesJson != null && vip.binding.banner.getAdapter() != null);
        // The preselected index points at the blink.vip.30 plan, the same plan the next test buys.
        assertEquals("blink.vip.30", ((Record) vip.adapter.getData().get(vip.adapter.selectedIndex)).index);
    }

    @Test
    public void aVerifiedPlanShowsTheVipPopupAndTurnsTheVipFlagOn() throws Exception {
        TestBackend.signIn("alice@example.test", "alice-pass");
        assertFalse(vipFlag().flag);

        VipActivity2 vip = open(VipActivity2.class, null);
        TestBackend.await(() -> vip.payTypesJson != null && vip.binding.banner.getAdapter() != null);
        assertEquals(3, vip.adapter.getData().size());
        // Of the three plans, the middle one at index 1 is preselected.
        assertEquals(1, vip.adapter.selectedIndex);
        assertNotNull(vip.binding.banner.getAdapter());

        vip.binding.continueButton.performClick();
        Intent next = shadowOf(vip).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
        // The pay screen receives type 2 and the plan as Gson JSON, decoded here to check its id.
        assertEquals("2", next.getStringExtra("vipOrDiamondType"));
        assertEquals("blink.vip.30", new Gson().fromJson(next.getStringExtra("selectedProductJson"), Record.class).index);

        PayActivity pay = open(PayActivity.class, next);
        // Choosing the first pay type makes the pay screen create an order on the backend, which
        // the await watches for.
        click(((PayBinding2) pay.binding).payTypeRecycler, 0);
        TestBackend.await(() -> !server.state().orders.isEmpty());
        PayRoutes.Order order = server.state().orders.values().iterator().next();
        Purchase purchase = new Purchase("{\"orderId\":\"GPA.2\",\"packageName\":\"com.selbetor.blink.android\","
                + "\"productId\":\"" + order.productId + "\",\"purchaseState\":1,\"purchaseToken\":\"token-vip\","
                + "\"obfuscatedAccountId\":\"" + order.id + "\",\"acknowledged\":false}", "signature");
        // Hands the purchase straight to the pay controller's result listener, the way a
        // successful billing flow delivers it.
        PayController.Holder.INSTANCE.resultListener.onPurchaseSuccess(Collections.singletonList(purchase));

        ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
        // The pay result reaches the screen 200 ms after the answer.
        TestBackend.await(() -> {
            // Idling inside the condition moves the main looper on by 200 ms on each poll until a
            // popup exists.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return application.getLatestPopupWindow() != null;
        });
        VipSuccessPopup popup = (VipSuccessPopup) application.getLatestPopupWindow();
        assertTrue(popup.binding.vipInfoText.getText().toString().contains("30"));
        // A new lookup now reports VIP, so the verified purchase changed the account's flag on the
        // backend.
        assertTrue(vipFlag().flag);
    }
}
