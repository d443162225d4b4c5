/*
 * Tests the shipping-rate picker `CommonSelectShippingActivity` against stubbed rate answers. One
 * test loads two rates, taps both, and checks the kept selection, the row marks and the result the
 * picker sends back; the other checks the error alert and the picker's behaviour without a
 * checkout.
 */
package app.shop.basket;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import app.R;
import com.matkit.base.activity.CommonSelectShippingActivity;
import org.junit.Test;

/** Shipping rate picker. */
public class SelectShippingTest extends Basket {
    @Test
    public void bask56_pickRate() throws Exception {
        // Both rates share the title "Std" and differ only by handle, so the selection and the
        // marks below can only be checked by handle.
        answer("node", String.format(CheckoutTest.RATES, "{title:Std,handle:s1},{title:Std,handle:e1}"));
        CommonSelectShippingActivity a = start(CommonSelectShippingActivity.class);
        RecyclerView list = a.findViewById(R.id.list);
        until(() -> count(list) == 2);
        click(list, 0);
        click(list, 1);
        assertEquals("e1", a.selectedRate.getField("handle"));
        // Rates of one title: only the tapped one is marked.
        list.measure(0, 0);
        list.layout(0, 0, 500, 500);
        assertNull(((ImageView) ((ViewGroup) list.getChildAt(0)).getChildAt(0)).getDrawable());
        assertNotNull(((ImageView) ((ViewGroup) list.getChildAt(1)).getChildAt(0)).getDrawable());
        a.findViewById(R.id.actionButton).performClick();
        // The picker reports 500 as its result code, and the rate goes back under the extra key
        // spelled "shipppingRate".
        assertEquals(500, shadowOf(a).getResultCode());
        assertTrue(shadowOf(a).getResultIntent().getStringExtra("shipppingRate").contains("e1"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void bask55_ratesFail() throws Exception {
        // The message of the first GraphQL error is expected to become the alert text.
        answer("node", "{errors:[{message:Closed}]}");
        start(CommonSelectShippingActivity.class);
        until(Basket::shown);
        assertEquals("Closed", alert());
        // Without a checkout the picker starts one and closes.
        app.setCheckout(null);
        assertTrue(start(CommonSelectShippingActivity.class).isFinishing());
        until(() -> sent("checkoutCreate"));
    }
}
