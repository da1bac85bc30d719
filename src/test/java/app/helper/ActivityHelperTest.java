/*
 * Checks two small helpers the screens rely on, then drives a signed-in diamonds screen through a
 * package tap to the pay screen. The text helper must strip surrounding spaces and newlines, and
 * the join helper puts the separator between a code and a reason. The second test reads the
 * diamond list off the adapter and taps position 1. It then rebuilds the pay screen from the
 * captured intent and compares the decoded product and the whole id list with what the diamonds
 * screen held.
 */
package app.helper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import app.model.response.Record;

import com.selbetor.blink.android.mine.activity.DiamondsActivity;
import com.selbetor.blink.android.mine.activity.PayActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import testsupport.TestBackend;

/** The text and JSON helpers as the screens use them. */
@RunWith(RobolectricTestRunner.class)
public class ActivityHelperTest {

    @Before
    public void setUp() {
        // Starts the test backend before each test; the second test needs it for the sign-in and
        // the diamond list.
        TestBackend.start();
    }

    @Test
    public void typedTextIsTrimmedAndAFailureReadsCodeColonReason() {
        EditText input = new EditText(RuntimeEnvironment.getApplication());
        input.setText("  new-pass \n");
        assertEquals("new-pass", ActivityHelper.getInputText(input));
        assertEquals("401:expired", ActivityHelper.join(401, ":", "expired"));
    }

    @Test
    public void theTappedDiamondPackageAndTheWholeListReachThePayScreenAsJson() {
        TestBackend.signIn("alice@example.test", "alice-pass");
        ActivityController<DiamondsActivity> diamondsScreen = Robolectric.buildActivity(DiamondsActivity.class).setup();
        DiamondsActivity diamonds = diamondsScreen.get();
        // Both the adapter data and goodsList must be loaded before the tap, because the pay
        // screen's productIds is compared against the ids read from the adapter.
        TestBackend.await(() -> diamonds.goodsAdapter.getData().size() == 3 && diamonds.goodsList != null);
        List<String> ids = new ArrayList<>();
        for (Object item : diamonds.goodsAdapter.getData()) {
            ids.add(((Record) item).index);
        }
        Record tapped = (Record) diamonds.goodsAdapter.getData().get(1);

        // Calls the listener directly with a null view. Position 1 is the middle of three items,
        // so a match cannot come from passing the first or last item.
        diamonds.goodsAdapter.getOnItemClickListener().onItemClick(diamonds.goodsAdapter, null, 1);
        Intent next = shadowOf(diamonds).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<PayActivity> payScreen = Robolectric.buildActivity(PayActivity.class, next).setup();
        PayActivity pay = payScreen.get();
        assertEquals(tapped.index, pay.selectedProduct.index);
        assertEquals(tapped.name, pay.selectedProduct.name);
        assertEquals(ids, pay.productIds);
        payScreen.destroy();
        diamondsScreen.destroy();
    }
}
