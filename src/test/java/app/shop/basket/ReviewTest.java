/*
 * Drives the checkout's review step in Robolectric through `CommonCheckoutActivity`. `open()`
 * shows the review fragment and stores it with the activity in shared fields, so it must run
 * before `note()` or any view lookup. `note()` runs the whole order-note round trip: it taps the
 * note button and launches the note screen from the captured intent. It then records the prefilled
 * text, types "Ring twice", confirms, and hands the result back to the checkout activity. Each
 * test then polls with `until()` for the network outcome and checks the sent request or the alert
 * text.
 */
package app.shop.basket;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import app.R;
import com.matkit.base.activity.CommonCheckoutActivity;
import com.matkit.base.activity.CommonOrderNoteActivity;
import com.matkit.base.fragment.CommonReviewFragment;
import com.matkit.base.fragment.CommonShippingFragment;
import org.junit.Test;
import org.robolectric.Robolectric;
import storefront.RequestBuilder;

/** Review step of the checkout: order note, back, continue to payment. */
public class ReviewTest extends Basket {
    CommonCheckoutActivity a;
    CommonReviewFragment f;

    void open() {
        a = start(CommonCheckoutActivity.class);
        a.showReview();
        // Runs any fragment transaction queued by `showReview` now, so that the lookup below finds
        // the review fragment instead of an earlier one or null.
        a.getSupportFragmentManager().executePendingTransactions();
        f = (CommonReviewFragment) a.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /**
     * Text the note screen's input held when it opened, recorded by `note()` before it is
     * overwritten, so a test can check which note was prefilled.
     */
    String shownNote;

    void note() {
        f.getView().findViewById(R.id.noteButton).performClick();
        // Consumes the recorded start, so a later call returns null unless something starts
        // another activity; `bask64` relies on this.
        Intent i = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(CommonOrderNoteActivity.class.getName(), i.getComponent().getClassName());
        // Built from the captured intent, so the note screen gets exactly the extras the review
        // fragment sent.
        Activity n = Robolectric.buildActivity(CommonOrderNoteActivity.class, i).setup().get();
        shownNote = ((EditText) n.findViewById(R.id.input)).getText().toString();
        assertEquals("Order note", ((EditText) n.findViewById(R.id.input)).getHint().toString());
        ((EditText) n.findViewById(R.id.input)).setText("Ring twice");
        n.findViewById(R.id.actionButton).performClick();
        // Feeds the note screen's result to the checkout activity under the same request intent,
        // as if the note screen had returned; this is what starts the note update.
        shadowOf(a).receiveResult(i, Activity.RESULT_OK, shadowOf(n).getResultIntent());
    }

    @Test
    public void bask64_orderNote() throws Exception {
        // The attributes update is answered with `CO`, so the new note can come back and reach the
        // summary.
        data("checkoutAttributesUpdateV2", CO);
        // Seeds a checkout whose note is "Knock", so both the summary and the note screen's input
        // start with that text.
        app.setCheckout(new RequestBuilder.CheckoutNode(json("{id:C1,note:Knock}")));
        open();
        TextView summary = f.getView().findViewById(R.id.summaryText);
        assertTrue(summary.getText().toString().endsWith("Knock"));
        note();
        assertEquals("Knock", shownNote);
        // A tap while the note is sent opens nothing.
        f.getView().findViewById(R.id.noteButton).performClick();
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        until(() -> summary.getText().toString().contains("Ring twice"));
        assertTrue(sent("input:{note:\"Ring twice\"}"));
    }

    @Test
    public void bask68_noteFails() throws Exception {
        open();
        note();
        // No answer is set up in this test, so the note update is expected to end in an alert
        // beginning "HTTP 404".
        until(() -> shown());
        assertTrue(alert().startsWith("HTTP 404"));
    }

    @Test
    public void bask66_continueToPayment() throws Exception {
        // The `webUrl` in this answer is what the next screen must receive as its "url" extra.
        answer("node", "{data:{node:{__typename:Checkout,id:C1,webUrl:'http://s/pay'}}}");
        open();
        f.getView().findViewById(R.id.continueButton).performClick();
        until(() -> a.isFinishing());
        assertEquals("http://s/pay", next().getStringExtra("url"));
        assertTrue(sent("node(id:\"gid://shopify/Checkout/1\")"));
    }

    @Test
    public void bask67_continueFails() throws Exception {
        open();
        f.getView().findViewById(R.id.continueButton).performClick();
        until(() -> shown());
        assertEquals("An error has occurred. Please try again.", alert());
        // A failed continue must also clear the app's checkout.
        assertNull(app.checkout);
        ok();
        // With the checkout gone, the note flow is expected to end in another alert without
        // leaving the progress layout visible.
        note();
        assertTrue(shown());
        assertFalse(f.getView().findViewById(R.id.progressLayout).isShown());
    }

    @Test
    public void bask65_back() {
        open();
        ((EditText) a.shippingFragment.getView().findViewWithTag("city")).setText("Rome");
        f.getView().findViewById(R.id.backButton).performClick();
        a.getSupportFragmentManager().executePendingTransactions();
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.content) instanceof CommonShippingFragment);
        assertEquals("Rome", ((EditText) a.shippingFragment.getView().findViewWithTag("city")).getText().toString());
    }
}
