/*
 * Drives the address chooser through listing, editing, deleting, adding and continuing, with
 * canned backend answers for a logged-in customer whose token is T. go loads two addresses, checks
 * the default and both rows, then taps row 0, so every test that calls it goes on with A1
 * selected. press returns once the screen is closing or a dialog is up, and result reads the
 * addressId the screen hands back. The from extra picks the flow: a failed save shows an alert
 * when the screen was opened from checkout, while from MY_ACCOUNT the same failure closes the
 * screen.
 */
package app.shop.account;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.R;
import com.matkit.MatkitApplication;
import com.matkit.base.activity.*;
import org.junit.Test;

/** The address chooser: list, edit, delete, and going on with the chosen address. */
public class AddressTest extends AccountTest {
    static final String A = "{id:A1,address1:Main,province:Lima}";
    CommonChooseAdressActivity a;

    void go(String from) throws Exception {
        customer();
        // A2 is the default but A comes first in the list, so the selection asserted below comes
        // from defaultAddress, not from list order.
        data("customer", "{defaultAddress:{id:A2},addresses:{edges:[{node:" + A + "},{node:{id:A2}}]}}");
        a = start(CommonChooseAdressActivity.class, "from", from);
        // Row 1 exists only after both addresses are bound, so waiting for it also waits for the
        // customer answer.
        until(() -> row(1) != null);
        assertTrue(sent("customer(customerAccessToken:\\\"T\\\")"));
        assertEquals("A2", a.selectedAddressId.id);
        // A row reads address1 and a comma: A gives Main, and A2, with no fields, gives only the
        // comma and space.
        assertEquals("Main, ", ((TextView) row(0).getChildAt(0)).getText().toString());
        assertEquals(", ", ((TextView) row(1).getChildAt(0)).getText().toString());
        // After this tap A1 is selected, which every caller relies on when it expects A1 in
        // requests and results.
        row(0).performClick();
    }

    ViewGroup row(int i) { return (ViewGroup) row(a.findViewById(R.id.list), i); }

    void press(int button) throws Exception { click(a, button); until(() -> a.isFinishing() || shown()); }

    String result() { return shadowOf(a).getResultIntent().getStringExtra("addressId"); }

    @Test public void acc15_addAddress() throws Exception {
        go("MY_ACCOUNT");
        MatkitApplication.instance.addressMode = 1;
        java.util.List<android.util.Pair<String, android.os.Bundle>> events = com.google.firebase.analytics.FirebaseAnalytics.getInstance(a).a.events;
        // Cleared so that the first event read after the tap is the one the tap logged.
        events.clear();
        click(a, R.id.addButton);
        assertEquals("address_create", events.get(0).first);
        assertEquals(0, MatkitApplication.instance.addressMode);
        Intent i = next();
        assertEquals("addressCreate", i.getStringExtra("from"));
        // The forwarded intent makes the checkout screen finish on select.
        assertTrue(org.robolectric.Robolectric.buildActivity(CommonCheckoutActivity.class, i).create().get().finishOnSelect);
        // With no checkout yet (logged in at an earlier start), one is made while the form is filled.
        until(() -> sent("checkoutCreate"));
    }

    @Test public void acc16_editAndReload() throws Exception {
        // The country picked on a German device goes by the name the store knows.
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        go("checkout");
        // Restored straight after start, so only the screen's setup runs under the German default.
        java.util.Locale.setDefault(java.util.Locale.US);
        click(a, R.id.editButton);
        assertEquals(1, MatkitApplication.instance.addressMode);
        assertEquals(View.VISIBLE, a.addressFormLayout.getVisibility());
        click(a, R.id.countryInput);
        assertEquals("Åland Islands", a.countries.get(1));
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(a.countries.indexOf("Italy"));
        data("customerAddressUpdate", "{customerAddress:" + A + "}");
        click(a, R.id.saveButton);
        // The three requests are the first customer load, the update and a reload of the customer;
        // the list reappearing marks the end of that reload.
        until(() -> server.requests().size() == 3 && a.addressListLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.addressFormLayout.getVisibility());
        assertSame(a.addressAdapter.addresses.get(0), a.selectedAddress);
        assertNotNull(MatkitApplication.instance.selectedAddress);
        // Only the country was changed in the form; Lima is carried over from A.
        assertTrue(sent("customerAddressUpdate(customerAccessToken:\\\"T\\\",id:\\\"A1\\\",address:{country:\\\"Italy\\\",province:\\\"Lima"));
        assertTrue(lastBody("/graphql").contains("{customer("));
    }

    @Test public void acc22_editFailed() throws Exception {
        go("checkout");
        click(a, R.id.editButton);
        // No customerAddressUpdate answer is registered, so the save fails; from checkout that
        // failure is shown in an alert.
        press(R.id.saveButton);
        assertEquals(ERR, alert());
    }

    @Test public void acc22_editFailedFromAccount() throws Exception {
        go("MY_ACCOUNT");
        click(a, R.id.editButton);
        press(R.id.saveButton);
        assertTrue(a.isFinishing());
    }

    @Test public void acc17_back() throws Exception { go("checkout"); click(a, R.id.backButton); assertTrue(a.isFinishing()); }

    void delete(String payload) throws Exception {
        go("checkout");
        data("customerAddressDelete", payload);
        until(() -> row(0) != null);
        // Child 1 of the row is its delete control, next to the text view at child 0 that go
        // checks.
        row(0).getChildAt(1).performClick();
        assertEquals("Do you want to delete this address?", alert());
        ok();
        // While the delete runs, the save button is disabled and the progress bar shows; the wait
        // below ends when the button comes back.
        assertFalse(a.saveButton.isEnabled());
        assertEquals(View.VISIBLE, a.progressBar.getVisibility());
        until(() -> a.saveButton.isEnabled());
    }

    @Test public void acc25_delete() throws Exception {
        delete("{deletedCustomerAddressId:A1}");
        assertTrue(sent("customerAddressDelete(id:\\\"A1\\\",customerAccessToken:\\\"T"));
        // Load, delete and a reload of the customer make three requests.
        until(() -> server.requests().size() == 3);
    }

    @Test public void acc24_deleteFailed() throws Exception { delete("{customerUserErrors:[{message:no}]}"); assertEquals("no", alert()); assertEquals(View.GONE, a.progressBar.getVisibility()); }

    void dflt() throws Exception { data("customerDefaultAddressUpdate", "{customer:{defaultAddress:" + A + "}}"); }

    @Test public void noAddresses_continueDoesNothing() throws Exception {
        customer();
        data("customer", "{addresses:{edges:[]}}");
        a = start(CommonChooseAdressActivity.class, "from", "MY_ACCOUNT");
        // From the account an empty list makes continue do nothing; opened from checkout, the
        // screen then closes without a tap.
        click(a, R.id.actionButton);
        assertFalse(a.isFinishing());
        a = start(CommonChooseAdressActivity.class, "from", "checkout");
        until(() -> a.isFinishing());
    }

    @Test public void acc15_addFromCheckoutComesBack() throws Exception {
        go("checkout");
        click(a, R.id.addButton);
        assertTrue(next().getBooleanExtra("finishOnSelect", false));
    }

    @Test public void acc31_continueWithCheckout() throws Exception {
        checkout();
        go("checkout");
        dflt();
        data("checkoutShippingAddressUpdateV2", "{checkout:{id:C1,shippingAddress:" + A + "}}");
        data("node", "{__typename:Checkout,id:C1,availableShippingRates:{ready:true,shippingRates:[{title:S}]}}");
        press(R.id.actionButton);
        // A1 comes back because go selected it and dflt answered the default update with A.
        assertEquals("A1", result());
        assertEquals("A1", MatkitApplication.instance.selectedAddress.getId().id);
        // Same object, not an equal copy: the shipping address is the chooser's selected address.
        assertSame(a.selectedAddress, MatkitApplication.instance.shippingAddress);
        assertTrue(sent("checkoutShippingAddressUpdateV2(") && sent("address1:\\\"Main\\\"") && sent("province:\\\"Lima"));
    }

    @Test public void acc33_openCheckout() throws Exception {
        go("checkout");
        // With no answers registered beyond the customer load, the action opens checkout with from
        // set to address.
        click(a, R.id.actionButton);
        Intent i = next();
        assertEquals(CommonCheckoutActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("address", i.getStringExtra("from"));
    }

    /** The chosen address is made the default and handed back. */
    void makesDefault(String from, int button) throws Exception {
        go(from);
        dflt();
        press(button);
        assertEquals("A1", result());
        assertTrue(sent("customerDefaultAddressUpdate(customerAccessToken:\\\"T\\\",addressId:\\\"A1"));
    }

    @Test public void acc32_review() throws Exception { makesDefault("checkout", R.id.reviewButton); }

    @Test public void acc19_reviewFailed() throws Exception {
        go("checkout");
        data("customerDefaultAddressUpdate", "{customerUserErrors:[{message:no}]}");
        press(R.id.reviewButton);
        assertEquals("no", alert());
    }

    @Test public void acc20_reviewFromAccount() throws Exception { go("MY_ACCOUNT"); press(R.id.reviewButton); assertTrue(a.isFinishing()); }

    @Test public void acc21_defaultFromAccount() throws Exception { makesDefault("MY_ACCOUNT", R.id.actionButton); }
}
