/*
 * Drives the shipping step of the checkout screen: the address form, shipping rates, delivery or
 * pick-up, and saved addresses for a logged-in customer. open starts the checkout screen and keeps
 * its shipping fragment, fill types a full address into the fields found by tag and taps ship, and
 * rates counts the listed shipping rates. login stores a customer with token T. saved marks a
 * logged-in customer with address A1 chosen. guest answers the email and address updates and
 * submits the form. For a logged-in customer, opening the screen can start the address chooser
 * first, which is why several tests read it with next().
 */
package app.shop.basket;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import app.R;
import app.callback.ShippingResultCallback;
import app.callback.ShippingRetryCallback;
import app.playback.CallbackRunner;
import app.shop.callbacks.CheckoutApi;
import com.matkit.base.activity.CommonCheckoutActivity;
import com.matkit.base.activity.CommonPickUpActivity;
import com.matkit.base.fragment.CommonReviewFragment;
import com.matkit.base.fragment.CommonShippingFragment;
import io.realm.Realm;
import model.Customer;
import model.Shop;
import org.junit.Test;
import storefront.RequestBuilder.AddressItem;

/** Shipping step of the checkout: address form, rates, delivery or pick-up. */
public class CheckoutTest extends Basket {
    /**
     * A whole response with its own data wrapper, passed to answer; the payloads passed to data
     * carry none. An empty %s gives an address with no rates.
     */
    static final String RATES = "{data:{node:{__typename:Checkout,availableShippingRates:{ready:true,shippingRates:[%s]}}}}";
    CommonCheckoutActivity a;
    CommonShippingFragment f;

    void open(String... extras) {
        a = start(CommonCheckoutActivity.class, extras);
        f = a.shippingFragment;
    }

    void fill() {
        String[] v = {"email", "a@b.c", "firstName", "A", "lastName", "B", "address1", "St", "city", "Rome",
                "province", "RM", "country", "IT", "zip", "1", "phone", "2"};
        // Tag and value pairs; the loop steps by 2 and sets each field found by its tag.
        for (int i = 0; i < v.length; i += 2) {
            ((EditText) f.getView().findViewWithTag(v[i])).setText(v[i + 1]);
        }
        f.shipButton.performClick();
    }

    int rates() {
        return count(f.shippingList);
    }

    void login() {
        Customer c = new Customer();
        c.accessToken = "T";
        Realm.getDefaultInstance().copyToRealmOrUpdate(c);
        app.isLoggedIn = true;
    }

    void saved() {
        app.isLoggedIn = true;
        app.addressMode = 1;
        // addressMode 1 with a selected address makes ship send the saved address, seen as
        // addressId A1 in bask31.
        app.selectedAddress = new AddressItem(json("{id:A1}"));
    }

    void guest() throws Exception {
        data("checkoutEmailUpdateV2", CO);
        data("checkoutShippingAddressUpdateV2", "{checkout:{id:C2,shippingAddress:{city:Rome}},checkoutUserErrors:[]}");
        open();
        fill();
    }

    @Test
    public void bask30_guestCheckout() throws Exception {
        answer("node", String.format(RATES, "{title:Std,handle:s1}"));
        // The shipping line answer is CO with checkout 3, so a checkoutId ending in 3 shows it was
        // applied.
        data("checkoutShippingLineUpdate", CO.replace("/2", "/3"));
        guest();
        // The progress bar is up as soon as the form is submitted.
        assertEquals(View.VISIBLE, a.progressBar.getVisibility());
        until(() -> rates() == 1);
        assertTrue(sent("email:\"a@b.c\"") && sent("city:\"Rome\""));
        // The address goes on the checkout that the email update answered.
        assertTrue(sent("checkoutId:\"gid://shopify/Checkout/2\""));
        click(f.shippingList, 0);
        // The rate tap is confirmed before the review step opens.
        ok();
        until(() -> a.getSupportFragmentManager().findFragmentById(R.id.content) instanceof CommonReviewFragment);
        assertTrue(sent("shippingRateHandle:\"s1\""));
        assertTrue(app.checkoutId.endsWith("3"));
    }

    @Test
    public void bask30_droppedCheckout() throws Exception {
        open();
        app.setCheckout(null);
        fill();
        // With no checkout, submitting is refused at once with the generic error.
        assertEquals("An error has occurred. Please try again.", alert());
        ok();
        f.getView().findViewById(R.id.pickupButton).performClick();
        assertTrue(shown());
        ok();
        f.getView().findViewById(R.id.shippingRateLabel).performClick();
        assertTrue(shown());
        // The rate label opens no picker while there is no checkout.
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        // Meanwhile a new checkout is created.
        until(() -> sent("checkoutCreate"));
    }

    @Test
    public void bask30_busyIgnoresTaps() throws Exception {
        open();
        a.progressBar.setVisibility(View.VISIBLE);
        fill();
        // The button is not disabled, since the tap was ignored rather than handled.
        assertTrue(f.shipButton.isEnabled());
        // Gives a request time to go out before checking that none did.
        Thread.sleep(300);
        assertFalse(sent("checkoutEmailUpdateV2"));
    }

    void newAddress(boolean fromAccount) throws Exception {
        login();
        data("checkoutEmailUpdateV2", CO);
        data("customerAddressCreate", "{customerAddress:{id:A9,city:Rome},customerUserErrors:[]}");
        data("customerDefaultAddressUpdate", "{customer:{defaultAddress:{id:A9}},customerUserErrors:[]}");
        answer("node", String.format(RATES, "{title:Std,handle:s1}"));
        open("from", "addressCreate");
        // Set after start and before fill, so it is in place when the form is submitted.
        a.finishOnSelect = fromAccount;
        fill();
    }

    @Test
    public void bask32_newAddressListsRates() throws Exception {
        newAddress(false);
        until(() -> rates() == 1);
        // A new address is created for the customer with token T, and its id A9 becomes the
        // shipping address.
        assertTrue(sent("customerAddressCreate(customerAccessToken:\"T\""));
        assertEquals("A9", app.shippingAddress.getId().id);
        data("customerAddressUpdate", "{customerAddress:{id:A9},customerUserErrors:[]}");
        // A second submit updates A9 instead of creating another address.
        f.shipButton.performClick();
        until(() -> sent("id:\"A9\",address:"));
    }

    @Test
    public void bask32_newAddressFromAccountCloses() throws Exception {
        newAddress(true);
        // Opened from the account, the screen closes once the address is made.
        until(() -> a.isFinishing());
        assertEquals("A9", app.shippingAddress.getId().id);
    }

    @Test
    public void bask20_customerAndCountries() throws Exception {
        login();
        data("customer", "{email:'x@y.z',firstName:Ann}");
        data("shop", "{shipsToCountries:[IT,FR]}");
        open();
        EditText country = f.getView().findViewWithTag("country");
        // The country hint lists the shop's ship-to countries joined by comma and space.
        until(() -> "IT, FR".equals(String.valueOf(country.getHint())));
        // The form is filled from the customer answer.
        until(() -> "Ann".equals(((EditText) f.getView().findViewWithTag("firstName")).getText().toString()));
    }

    @Test
    public void bask45_noRates() throws Exception {
        answer("node", String.format(RATES, "{title:Std,handle:s1}"));
        guest();
        until(() -> rates() == 1);
        // A second address with no rates leaves none of the first address's listed, nor its chosen rate.
        f.rateLabel.setText("Std");
        answer("node", String.format(RATES, ""));
        f.shipButton.performClick();
        // The ship button stays disabled while the no-rates alert is up, and comes back after ok.
        until(() -> a.progressBar.getVisibility() == View.GONE && f.shipButton.isEnabled() == false && shown());
        assertEquals("No shipping method is available for this address.", alert());
        assertEquals(0, rates());
        assertEquals("", f.rateLabel.getText().toString());
        ok();
        assertTrue(f.shipButton.isEnabled());
    }

    @Test
    public void bask46_addressFails() throws Exception {
        data("checkoutEmailUpdateV2", CO);
        open();
        fill();
        until(() -> shown());
        // No address update answer is registered, so the HTTP 404 text reaches the alert.
        assertTrue(alert().startsWith("HTTP 404"));
        ok();
        assertTrue(f.shipButton.isEnabled());
    }

    @Test
    public void bask51_emptyField() {
        open();
        // Submitting an empty form shows an alert and keeps the button enabled.
        f.shipButton.performClick();
        assertTrue(f.shipButton.isEnabled());
        ok();
        // Closing the alert moves focus to the empty email field.
        assertTrue(f.getView().findViewWithTag("email").hasFocus());
    }

    @Test
    public void bask60_chosenRateRefused() throws Exception {
        data("checkoutShippingLineUpdate", "{checkoutUserErrors:[{message:Gone}]}");
        open();
        f.getView().findViewById(R.id.shippingRateLabel).performClick();
        // The picker intent is taken so its result can be fed back.
        Intent sent = shadowOf(a).getNextStartedActivityForResult().intent;
        // Result code 500 and the shipppingRate extra carry a rate with handle s1, which is sent
        // and refused.
        shadowOf(a).receiveResult(sent, 500, new Intent().putExtra("shipppingRate", "{shipppingRate:{json:{title:Std,handle:s1}}}"));
        ok();
        until(() -> shown() && alert().equals("Gone"));
        // The refused rate is not kept on the label.
        assertEquals("", f.rateLabel.getText().toString());
        assertTrue(sent("shippingRateHandle:\"s1\""));
    }

    @Test
    public void bask61_pickUpThenDelivery() throws Exception {
        Shop s = new Shop();
        // A stored shop is set up before pick-up; its domain comes from the shop.server system
        // property.
        s.domain = System.getProperty("shop.server");
        Realm.getDefaultInstance().copyToRealmOrUpdate(s);
        open();
        // With no answer for the pick-up locations, the customer is told.
        f.getView().findViewById(R.id.pickupButton).performClick();
        until(() -> shown());
        ok();
        answer("rest/api_checkouts_1_delivery_options.json", "{pick_up_locations:[{handle:'a.b',title:Depot}]}");
        f.getView().findViewById(R.id.pickupButton).performClick();
        until(() -> count(f.pickupList) == 1);
        // Both asks went through one Volley queue.
        assertEquals(4, Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof com.android.volley.NetworkDispatcher).count());
        // In pick-up the ship button is hidden.
        assertFalse(f.shipButton.isShown());
        click(f.pickupList, 0);
        assertEquals(CommonPickUpActivity.class.getName(), next().getComponent().getClassName());
        // An address added from the account is still entered in the delivery form.
        open("from", "addressCreate");
        assertEquals(View.VISIBLE, f.shippingLayout.getVisibility());
        // A customer's checkout left in pick-up opens in pick-up again, with no address to choose.
        login();
        open();
        // No chooser is started for this customer.
        assertNull(next());
        assertEquals(View.VISIBLE, f.pickupLayout.getVisibility());
        f.getView().findViewById(R.id.deliveryButton).performClick();
        assertEquals(0, app.shippingType);
        assertEquals(View.GONE, f.pickupLayout.getVisibility());
        assertEquals(View.VISIBLE, f.shippingLayout.getVisibility());
    }

    /**
     * The test runs on a 360 by 800 dp screen.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h800dp")
    public void bask31_savedAddress() throws Exception {
        saved();
        data("customerDefaultAddressUpdate", "{customer:{defaultAddress:{id:A1}},customerUserErrors:[]}");
        answer("node", String.format(RATES, "{title:Std,handle:s1},{title:Exp,handle:e1}"));
        open();
        f.shipButton.performClick();
        until(() -> rates() == 2);
        // Both rates show in the scrolling form, under the label that opens the rate picker.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(2, f.shippingList.getChildCount());
        assertEquals("Choose a shipping method", String.valueOf(f.getView().<android.widget.TextView>findViewById(R.id.shippingRateLabel).getHint()));
        // The saved address is sent as the default by its id A1.
        assertTrue(sent("addressId:\"A1\""));
    }

    @Test
    public void bask54_customerPicksSavedAddress() throws Exception {
        login();
        answer("node", String.format(RATES, "{title:Std,handle:s1}"));
        open();
        Intent chooser = next();
        // Opening the screen for a logged-in customer started the chooser with from set to
        // checkout.
        assertEquals("checkout", chooser.getStringExtra("from"));
        ((EditText) f.getView().findViewWithTag("email")).setText("x@y.z");
        app.shippingAddress = new AddressItem(json("{id:A1,city:Oslo}"));
        // The chooser returns A1, already set as the shipping address above.
        shadowOf(a).receiveResult(chooser, android.app.Activity.RESULT_OK, new Intent().putExtra("addressId", "A1"));
        until(() -> rates() == 1);
        // Choosing an address keeps the email already typed.
        assertEquals("x@y.z", ((EditText) f.getView().findViewWithTag("email")).getText().toString());
        // The form now edits the chosen address.
        assertEquals("addressEdit", f.addressInfo.mode);
    }

    @Test
    public void acc23_editedAddressShows() throws Exception {
        login();
        app.shippingAddress = new AddressItem(json("{id:A1,city:Oslo}"));
        data("customer", "{addresses:{edges:[{node:{id:A1,city:Rome}}]}}");
        open();
        Intent chooser = next();
        // A chooser started here loads the customer answer, where A1 is in Rome.
        com.matkit.base.activity.CommonChooseAdressActivity c = start(com.matkit.base.activity.CommonChooseAdressActivity.class, "from", "checkout");
        until(() -> count(c.findViewById(R.id.list)) == 1);
        // Back from the chooser where the address was edited: the form shows it as edited.
        shadowOf(a).receiveResult(chooser, android.app.Activity.RESULT_CANCELED, null);
        // A cancelled result still refreshes the form from the loaded address, not from the Oslo
        // copy set earlier.
        assertEquals("Rome", ((EditText) f.getView().findViewWithTag("city")).getText().toString());
    }

    @Test
    public void bask18_54_nothingToAskReportsFalse() {
        // No customer is stored, then no checkout: each call reports false at once.
        boolean[] got = {true, true};
        CheckoutApi.associateCustomer((ok, args) -> got[0] = ok);
        app.setCheckout(null);
        CheckoutApi.fetchWithTimeout(app, (ok, args) -> got[1] = ok);
        // Both flags start true, so equality with two false values shows each callback ran with
        // false.
        assertArrayEquals(new boolean[2], got);
    }

    @Test
    public void bask40_41_43_lateResultDropped() {
        // A result that comes after the screen has gone finds no activity and is dropped.
        CommonShippingFragment gone = new CommonShippingFragment();
        // The fragment was never attached; each callback must return without touching a view, and
        // the test passes if none throws.
        new ShippingResultCallback(gone, null, null, null).onResult(true, null);
        new ShippingRetryCallback(gone, null, null, null, null).onResult(true, null);
        new CallbackRunner(gone, null, 2).onResult(true, null);
    }

    @Test
    public void bask47_savedAddressFails() throws Exception {
        saved();
        open();
        f.shipButton.performClick();
        // No default-address answer is registered, so the saved-address submit fails.
        until(() -> shown());
        ok();
        // Afterwards the progress is gone and the button is enabled again for a retry.
        assertEquals(View.GONE, a.progressBar.getVisibility());
        assertTrue(f.shipButton.isEnabled());
    }

    @Test
    public void bask32_editSavedAddress() throws Exception {
        login();
        app.shippingAddress = new AddressItem(json("{id:A1,city:Oslo}"));
        data("checkoutEmailUpdateV2", CO);
        data("customerAddressUpdate", "{customerAddress:{id:A1,city:Rome},customerUserErrors:[]}");
        data("customerDefaultAddressUpdate", "{customer:{defaultAddress:{id:A1,city:Rome}},customerUserErrors:[]}");
        answer("node", String.format(RATES, "{title:Std,handle:s1}"));
        open();
        fill();
        until(() -> rates() == 1);
        // Editing a saved address does not close the checkout screen, unlike adding one from the
        // account.
        assertFalse(a.isFinishing());
        assertEquals(View.GONE, a.progressBar.getVisibility());
        // The shipping address takes the city Rome from the update answer, replacing Oslo.
        assertEquals("Rome", app.shippingAddress.getCity());
        assertTrue(sent("customerAccessToken:\"T\",id:\"A1\"") && sent("customerDefaultAddressUpdate"));
    }

    @Test
    public void bask26_emailRefused() throws Exception {
        data("checkoutEmailUpdateV2", "{checkoutUserErrors:[{message:Bad}]}");
        open();
        fill();
        until(() -> shown());
        // The user error from the email update is shown as is.
        assertEquals("Bad", alert());
    }

    @Test
    public void bask42_editEmailFails() throws Exception {
        login();
        // A shipping address is set but no answers are registered, so the first call fails with
        // HTTP 404.
        app.shippingAddress = new AddressItem(json("{id:A1}"));
        open();
        fill();
        until(() -> shown());
        assertTrue(alert().startsWith("HTTP 404"));
    }
}
