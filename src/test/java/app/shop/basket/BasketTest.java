/*
 * Drives the basket screen with canned answers: line quantity buttons, removing lines, the
 * checkout option switch, the protection line, discount codes and the continue button. open starts
 * the screen with the checkout option Gift. row taps a control in the first list row, which is the
 * v1 line the base setup adds. idle is true once the progress layout is gone. Each line change is
 * checked through the request it sends, and where no answer is registered the call fails and an
 * alert is shown.
 */
package app.shop.basket;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.R;
import app.models.CartStore;
import com.matkit.base.activity.CommonBasketActivity;
import com.matkit.base.activity.CommonCheckoutActivity;
import io.realm.Realm;
import java.util.Set;
import model.Customer;
import org.junit.Test;

/** Basket screen: lines, checkout option, protection, discount code, checkout button. */
public class BasketTest extends Basket {
    CommonBasketActivity a;

    void open() {
        a = start(CommonBasketActivity.class, "checkoutOption", "Gift");
    }

    void row(int button) {
        ((RecyclerView) a.findViewById(R.id.list)).getChildAt(0).findViewById(button).performClick();
    }

    String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    boolean idle() {
        return a.progressLayout.getVisibility() == View.GONE;
    }

    @Test
    public void bask1_optionSwitch() throws Exception {
        data("checkoutCreate", CO);
        open();
        a.findViewById(R.id.optionSwitch).performClick();
        // The option is recorded at once, before the new checkout answer comes in.
        assertTrue(app.selectedOptions.contains("Gift"));
        until(() -> app.checkoutId.endsWith("2"));
        // The new checkout carries the basket line as it stood: v1 with quantity 2.
        assertTrue(sent("lineItems:[{variantId:\"v1\",quantity:2}]"));
    }

    @Test
    public void bask1_untickOptionFails() throws Exception {
        app.selectedOptions.add("Gift");
        open();
        a.findViewById(R.id.optionSwitch).performClick();
        assertFalse(app.selectedOptions.contains("Gift"));
        // No checkoutCreate answer is registered, so the call fails; the option stays removed.
        until(() -> shown());
        assertTrue(alert().startsWith("HTTP 404"));
    }

    @Test
    public void bask4_syncedCartSentAtStart() throws Exception {
        // A cart id alone makes the screen send checkoutCreate on start.
        app.getCart().id = "c1";
        data("checkoutCreate", CO);
        open();
        until(() -> sent("checkoutCreate(input:{buyerIdentity") && app.checkoutId.endsWith("2"));
    }

    @Test
    public void bask2_checkoutButton() throws Exception {
        data("checkoutLineItemsReplace", CO);
        open();
        a.findViewById(R.id.checkoutButton).performClick();
        until(() -> idle());
        assertEquals(CommonCheckoutActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void bask2_noCheckout() {
        open();
        app.checkoutId = null;
        a.findViewById(R.id.checkoutButton).performClick();
        // With no checkout id the tap does nothing: no progress and no next screen.
        assertTrue(idle());
        assertNull(next());
    }

    @Test
    public void bask5_loginResync() throws Exception {
        Customer c = new Customer();
        c.accessToken = "T";
        Realm.getDefaultInstance().copyToRealmOrUpdate(c);
        app.isLoggedIn = true;
        // The stored cart id c9 is what the screen loads; the cart request for c9 is checked
        // below.
        app.preferences.edit().putStringSet("cartIds", Set.of("c9")).commit();
        data("checkoutCustomerAssociateV2", CO);
        data("cart", "{lines:{edges:[{node:{id:L,quantity:4,merchandise:{id:v7,product:{title:Hat}}}}]}}");
        open();
        // Waits for the cart to be adopted and its v7 line merged into the item map.
        until(() -> "c9".equals(app.getCart().id) && app.getItemMap().containsKey("v7"));
        // A fresh screen is opened so the list is built from the merged items; row 1 is the v7
        // line after v1.
        open();
        View line = ((RecyclerView) a.findViewById(R.id.list)).getChildAt(1);
        assertEquals("4 × Hat", ((TextView) line.findViewById(R.id.lineTitle)).getText().toString());
        assertTrue(sent("cart(id:\"c9\")"));
        assertTrue(sent("checkoutCustomerAssociateV2(checkoutId:\"gid://shopify/Checkout/1\",customerAccessToken:\"T\")"));
    }

    @Test
    public void plat38_progressSwallowsTaps() {
        open();
        a.progressLayout.setVisibility(View.VISIBLE);
        // Lets the layout pass run so the button has a position in the window.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // A tap on Continue while a request runs lands on the progress view.
        View button = a.findViewById(R.id.checkoutButton);
        int[] at = new int[2];
        button.getLocationInWindow(at);
        // Action 0 is ACTION_DOWN, placed 5 pixels inside the button's top-left corner.
        a.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, 0, at[0] + 5, at[1] + 5, 0));
        assertFalse(button.isPressed());
        // Action 1 is ACTION_UP; had the button got the tap, it would have opened the next screen.
        a.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, 1, at[0] + 5, at[1] + 5, 0));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(org.robolectric.Shadows.shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void bask6_minus() throws Exception {
        model.Product p = new model.Product();
        p.variantId = "v1";
        p.title = "Tee";
        // Stored so the line can show the product title next to its quantity.
        Realm.getDefaultInstance().copyToRealmOrUpdate(p);
        open();
        assertEquals("2 × Tee", ((TextView) a.findViewById(R.id.lineTitle)).getText().toString());
        row(R.id.minusButton);
        until(() -> idle());
        // Minus takes quantity 2 down to 1.
        assertTrue(sent("quantity:1"));
    }

    @Test
    public void bask7_plus() throws Exception {
        data("checkoutCreate", CO);
        open();
        row(R.id.plusButton);
        until(() -> idle());
        // Plus takes 2 to 3; the total counts items, not lines.
        assertEquals("3 items", text(R.id.totalText));
        app.getItemMap().put("v1", 1);
        a.updateTotals();
        // A single item uses the singular word.
        assertEquals("1 item", text(R.id.totalText));
        assertTrue(sent("quantity:3"));
    }

    @Test
    public void bask11_remove() throws Exception {
        data("checkoutCreate", CO);
        open();
        row(R.id.removeButton);
        until(() -> idle());
        // The remove path reports the variant id v1 in an alert.
        assertEquals("v1", alert());
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.list)).getAdapter().getItemCount());
    }

    @Test
    public void bask13_protection() throws Exception {
        data("checkoutCreate", CO);
        open();
        a.findViewById(R.id.protectionSwitch).performClick();
        until(() -> idle());
        assertEquals("Your order is protected", text(R.id.protectionText));
        // The protection line is added under its own variant id.
        assertTrue(CartStore.getCurrent().getCart().items.containsKey("gid://shopify/ProductVariant/protection"));
        a.findViewById(R.id.protectionSwitch).performClick();
        until(() -> idle());
        // The second tap removes protection and hides the protection layout.
        assertEquals(View.GONE, a.protectionLayout.getVisibility());
        // The switch follows the protection line, also when the line is removed from the list.
        a.findViewById(R.id.protectionSwitch).performClick();
        until(() -> idle());
        ((RecyclerView) a.findViewById(R.id.list)).getChildAt(1).findViewById(R.id.removeButton).performClick();
        until(() -> idle());
        // Row 1 was the protection line added again by the third tap; removing it from the list
        // unticks the switch.
        assertFalse(((CheckBox) a.findViewById(R.id.protectionSwitch)).isChecked());
    }

    @Test
    public void bask13_protectionFails() throws Exception {
        open();
        a.findViewById(R.id.protectionSwitch).performClick();
        until(() -> "No coverage".equals(text(R.id.protectionText)));
        // Only v1 remains: the failed add leaves no protection line.
        assertEquals(Set.of("v1"), app.getItemMap().keySet());
        // The note is hidden with the protection: the refusal is told in an alert.
        assertTrue(shown());
    }

    @Test
    public void bask12_newCheckout() throws Exception {
        app.setCheckout(null);
        data("checkoutCreate", CO);
        open();
        until(() -> app.checkout != null);
        // With the checkout cleared, opening the screen creates one from the basket line.
        assertTrue(sent("checkoutCreate(input:{buyerIdentity:{countryCode:US},lineItems:[{variantId:\"v1\",quantity:2}]})"));
    }

    @Test
    public void bask12_droppedCheckoutRestartedOnReturn() throws Exception {
        data("checkoutCreate", CO);
        open();
        // Twice: the second return starts one only once the first new checkout was handed over.
        for (int i = 0; i < 2; i++) {
            app.setCheckout(null);
            // started.get(0) is the basket screen's controller; pausing and resuming it is the
            // return that restarts the checkout.
            started.get(0).pause().resume();
            until(() -> app.checkout != null);
        }
    }

    @Test
    public void bask29_discount() throws Exception {
        data("codeDiscountNodeByCode", "{id:d1}");
        data("checkoutDiscountCodeApplyV2", CO);
        open();
        a.discountCodeInput.setText("SALE");
        a.findViewById(R.id.actionButton).performClick();
        // The input clears once the code has been applied.
        until(() -> text(R.id.input).isEmpty());
        assertTrue(sent("discountCode:\"SALE\""));
        // The code went on the existing checkout; no new one was created.
        assertFalse(sent("checkoutCreate"));
        assertEquals("gid://shopify/Checkout/2", app.checkoutId);
        // A line change puts the lines on a new checkout; the code goes on it again, and a refusal is told.
        data("checkoutCreate", CO);
        data("checkoutDiscountCodeApplyV2", "{checkoutUserErrors:[{message:'Expired'}]}");
        row(R.id.plusButton);
        // Two applies: the first code, then the same code again on the checkout created after
        // plus.
        until(() -> server.requests().stream().filter(r -> r[2].contains("checkoutDiscountCodeApplyV2")).count() == 2);
        until(() -> shown() && alert().equals("Expired"));
        // After the refusal no code is kept as applied.
        assertTrue(a.appliedCodes.isEmpty());
    }

    @Test
    public void bask27_unknownCode() throws Exception {
        // A null node means the code is unknown, which is shown as the generic error.
        data("codeDiscountNodeByCode", "null");
        open();
        a.discountCodeInput.setText("NONE");
        a.findViewById(R.id.actionButton).performClick();
        until(() -> idle());
        assertEquals("An error has occurred. Please try again.", alert());
    }

    @Test
    public void bask23_discountRefused() throws Exception {
        data("codeDiscountNodeByCode", "{id:d1}");
        data("checkoutDiscountCodeApplyV2", "{checkoutUserErrors:[{message:'<b>Expired</b>'}]}");
        open();
        a.discountCodeInput.setText("OLD");
        a.findViewById(R.id.actionButton).performClick();
        until(() -> idle());
        // Markup in the refusal message is stripped before it is shown.
        assertEquals("Expired", alert());
    }

    @Test
    public void bask28_emptyCode() {
        open();
        a.findViewById(R.id.actionButton).performClick();
        // The empty input is reported at once, with no wait.
        assertEquals("Discount code cannot be empty.", alert());
    }
}
