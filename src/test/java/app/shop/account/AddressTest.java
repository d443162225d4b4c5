package app.shop.account;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import app.R;
import com.matkit.MatkitApplication;
import com.matkit.base.activity.*;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The address chooser: list, edit, delete, and going on with the chosen address. */
public class AddressTest extends AccountTest {
    static final String A = "{__typename:MailingAddress,id:A1,address1:Main}";
    CommonChooseAdressActivity a;

    void go(String from, boolean pick) throws Exception {
        customer();
        answer("customer", "{data:{customer:{addresses:{edges:[{node:" + A + "},{node:{id:A2}}]}}}}");
        a = start(CommonChooseAdressActivity.class, "from", from);
        await(() -> row(1) != null);
        if (pick) {
            row(0).performClick();
        }
    }

    ViewGroup row(int i) {
        return (ViewGroup) row(a.findViewById(R.id.list), i);
    }

    void mutation(String field, String payload) throws Exception {
        answer(field, "{data:{" + field + ":" + payload + "}}");
    }

    @Test
    public void acc15_addAddress() throws Exception {
        go("MY_ACCOUNT", false);
        click(a, R.id.addButton);
        Intent i = next();
        assertEquals("addressCreate", i.getStringExtra("from"));
        assertTrue(i.getBooleanExtra("fromAccount", false));
    }

    @Test
    public void acc16_editAndReload() throws Exception {
        go(null, true);
        click(a, R.id.editButton);
        assertEquals(1, MatkitApplication.instance.addressMode);
        assertEquals(View.VISIBLE, a.addressFormLayout.getVisibility());
        type(a, R.id.countryInput, "Peru");
        mutation("customerAddressUpdate", "{customerAddress:" + A + "}");
        click(a, R.id.saveButton);
        await(() -> server.requests().size() == 3);
        assertTrue(sent("customerAddressUpdate(customerAccessToken:\\\"T\\\",id:\\\"A1\\\",address:{country:\\\"Peru"));
        assertTrue(lastBody("/graphql").contains("{customer("));
    }

    @Test
    public void acc22_editFailed() throws Exception {
        go(null, true);
        click(a, R.id.editButton);
        click(a, R.id.saveButton);
        await(AccountTest::shown);
        assertEquals("An error has occurred. Please try again.", alert());
    }

    @Test
    public void acc17_back() throws Exception {
        go(null, false);
        click(a, R.id.backButton);
        assertTrue(a.isFinishing());
    }

    @Test
    public void acc25_delete() throws Exception {
        go(null, false);
        mutation("customerAddressDelete", "{deletedCustomerAddressId:A1}");
        row(0).getChildAt(1).performClick();
        ok();
        assertFalse(a.saveButton.isEnabled());
        await(() -> a.saveButton.isEnabled());
        assertTrue(sent("customerAddressDelete(id:\\\"A1\\\",customerAccessToken:\\\"T"));
        await(() -> a.progressBar.getVisibility() == View.GONE);
        assertEquals(3, server.requests().size());
    }

    @Test
    public void acc24_deleteFailed() throws Exception {
        go(null, false);
        mutation("customerAddressDelete", "{customerUserErrors:[{message:no}]}");
        row(0).getChildAt(1).performClick();
        ok();
        await(() -> ShadowDialog.getShownDialogs().size() == 2);
        assertEquals("no", alert());
        assertTrue(a.saveButton.isEnabled());
    }

    @Test
    public void acc31_continueWithCheckout() throws Exception {
        checkout();
        go(null, true);
        mutation("checkoutShippingAddressUpdateV2", "{checkout:{id:C1,shippingAddress:" + A + "}}");
        answer("node", "{data:{node:{__typename:Checkout,id:C1,availableShippingRates:{ready:true,shippingRates:[{title:S}]}}}}");
        click(a, R.id.actionButton);
        await(a::isFinishing);
        assertEquals("A1", org.robolectric.Shadows.shadowOf(a).getResultIntent().getStringExtra("addressId"));
        assertEquals("A1", MatkitApplication.instance.selectedAddress.getId().id);
    }

    @Test
    public void acc33_openCheckout() throws Exception {
        go(null, true);
        click(a, R.id.actionButton);
        assertEquals(CommonCheckoutActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void acc32_review() throws Exception {
        go(null, true);
        mutation("customerDefaultAddressUpdate", "{customer:{defaultAddress:" + A + "}}");
        click(a, R.id.reviewButton);
        await(a::isFinishing);
        assertTrue(sent("customerDefaultAddressUpdate(customerAccessToken:\\\"T\\\",addressId:\\\"A1"));
    }

    @Test
    public void acc20_reviewFailed() throws Exception {
        go(null, true);
        click(a, R.id.reviewButton);
        await(AccountTest::shown);
        assertEquals("An error has occurred. Please try again.", alert());
    }

    @Test
    public void acc21_defaultFromAccount() throws Exception {
        go("MY_ACCOUNT", true);
        mutation("customerDefaultAddressUpdate", "{customer:{defaultAddress:" + A + "}}");
        click(a, R.id.actionButton);
        await(a::isFinishing);
        assertEquals("A1", org.robolectric.Shadows.shadowOf(a).getResultIntent().getStringExtra("addressId"));
    }
}
