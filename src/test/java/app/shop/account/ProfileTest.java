/*
 * Drives the profile screen and the sections it opens: edit profile, the order list with order
 * details, and logout. Each test starts on a profile screen for a stored customer, and section
 * taps a button and returns the new profile screen that tap opens. Logout goes through GraphQL,
 * while profile saves and order lists go to REST endpoints whose answers are set with answer. A
 * call with no answer set shows Not Found.
 */
package app.shop.account;

import static org.junit.Assert.*;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.R;
import com.matkit.MatkitApplication;
import com.matkit.base.activity.*;
import io.realm.Realm;
import model.Customer;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Profile, edit profile (customer info to the backend), orders and logout. */
public class ProfileTest extends AccountTest {
    CommonProfileDetailActivity a;

    @Before public void open() {
        customer();
        a = start(CommonProfileDetailActivity.class, "fragment", "com.matkit.base.fragment.CommonProfileFragment");
    }

    CommonProfileDetailActivity section(int button) { click(a, button); return open(CommonProfileDetailActivity.class); }

    @Test public void acc12_logout() throws Exception {
        checkout();
        data("checkoutCustomerDisassociateV2", "{checkout:{id:C1},checkoutUserErrors:[]}");
        // A shipping address is set so the logout can be seen clearing it.
        MatkitApplication.instance.shippingAddress = new storefront.RequestBuilder.AddressItem(new com.google.gson.JsonObject());
        click(a, R.id.logoutButton);
        assertEquals("Are you sure you want to log out?", alert());
        ok();
        assertNull(MatkitApplication.instance.shippingAddress);
        assertNull(Realm.getDefaultInstance().where(Customer.class).findFirst());
        assertTrue(a.isFinishing());
        // The checkout is cleared only after the disassociate call, so the test waits for it.
        until(() -> MatkitApplication.instance.checkout == null);
        assertTrue(sent("checkoutCustomerDisassociateV2(checkoutId:\\\"C1\\\")"));
    }

    @Test public void acc13_focusColor() {
        CommonProfileDetailActivity e = section(R.id.editButton);
        assertEquals("Edit profile", e.getTitle());
        e.findViewById(R.id.lastNameInput).requestFocus();
        assertEquals(e.getColor(R.color.color_27), ((ColorDrawable) e.findViewById(R.id.lastNameContainer).getBackground()).getColor());
        assertEquals(e.getColor(R.color.base_gray_text_color), ((TextView) e.findViewById(R.id.lastNameLabel)).getCurrentTextColor());
    }

    @Test public void acc14_saveInfo() throws Exception {
        // An empty body is enough for the save to count as done.
        answer("rest/api_customer_info", "");
        // A separate controller keeps a profile screen that can be paused and resumed after the
        // edit screen closes.
        ActivityController<CommonProfileDetailActivity> profile = Robolectric.buildActivity(CommonProfileDetailActivity.class, a.getIntent()).setup();
        click(profile.get(), R.id.editButton);
        CommonProfileDetailActivity e = open(CommonProfileDetailActivity.class);
        type(e, R.id.firstNameInput, "Ann");
        type(e, R.id.emailInput, "new@b.c");
        click(e, R.id.saveButton);
        until(e::isFinishing);
        assertTrue(lastBody("/api/customer/info").contains("\"firstName\":\"Ann\""));
        // Resuming reloads the profile, which now shows the email saved in the edit.
        profile.pause().resume();
        assertEquals("new@b.c", ((TextView) profile.get().findViewById(R.id.emailText)).getText().toString());
    }

    @Test public void acc14_saveFailed() throws Exception {
        click(section(R.id.editButton), R.id.saveButton);
        until(AccountTest::shown);
        assertEquals("Not Found", alert());
    }

    @Test public void acc38_ordersAndLines() throws Exception {
        answer("rest/api_order_list", "[{name:N1,lineItems:[{title:Tee,quantity:2,variant:{product:{id:P1}}}]}]");
        View list = section(R.id.ordersButton).findViewById(R.id.recyclerView);
        until(() -> row(list, 0) != null);
        row(list, 0).performClick();
        CommonOrderTrackInfoActivity t = open(CommonOrderTrackInfoActivity.class);
        View line = row(((ViewGroup) t.findViewById(R.id.content)).getChildAt(0), 0);
        // A line reads quantity, x and title: 2 and Tee give 2 x Tee.
        assertEquals("2 x Tee", ((TextView) line).getText().toString());
        line.performClick();
        until(AccountTest::shown);
        // Without a nodes answer the product lookup fails with the generic error.
        assertEquals(ERR, alert());
        answer("nodes", "{data:{nodes:[{__typename:Product,id:P1,title:Tee}]}}");
        line.performClick();
        // The product opens only once the lookup returns, so the test waits for a started
        // activity.
        until(() -> org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("P1", next().getStringExtra("productId"));
        click(t, R.id.backButton);
        assertTrue(t.isFinishing());
    }

    @Test public void acc38_noOrders() throws Exception {
        answer("rest/api_order_list", "[]");
        View empty = section(R.id.ordersButton).findViewById(R.id.emptyView);
        until(empty::isShown);
    }

    @Test public void acc39_ordersFailed() throws Exception {
        CommonProfileDetailActivity o = section(R.id.ordersButton);
        until(AccountTest::shown);
        assertEquals("Not Found", alert());
        // The progress view is hidden again after the failure.
        assertEquals(View.GONE, o.findViewById(R.id.progressView).getVisibility());
        // A call that gets no answer says an error has occurred, for the orders and for a profile save.
        server.stop();
        // Dismisses the Not Found alert before the next section opens.
        ok();
        section(R.id.ordersButton);
        // With the server stopped no call gets an answer, and the generic error is shown instead
        // of Not Found.
        until(() -> dialog().isShowing());
        assertEquals(ERR, alert());
        ok();
        click(section(R.id.editButton), R.id.saveButton);
        until(() -> dialog().isShowing());
        assertEquals(ERR, alert());
    }
}
