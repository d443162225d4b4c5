package app.shop.account;

import static org.junit.Assert.*;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.R;
import com.matkit.base.activity.*;
import io.realm.Realm;
import model.Customer;
import org.junit.Before;
import org.junit.Test;

/** Profile, edit profile (customer info to the backend) and logout. */
public class ProfileTest extends AccountTest {
    CommonProfileDetailActivity a;

    @Before
    public void open() {
        customer();
        a = start(CommonProfileDetailActivity.class, "fragment", "com.matkit.base.fragment.CommonProfileFragment");
    }

    @Test
    public void acc12_logout() {
        click(a, R.id.logoutButton);
        ok();
        assertNull(Realm.getDefaultInstance().where(Customer.class).findFirst());
        assertEquals("", ((TextView) a.findViewById(R.id.emailText)).getText().toString());
    }

    CommonProfileDetailActivity edit() {
        click(a, R.id.editButton);
        return open(CommonProfileDetailActivity.class);
    }

    @Test
    public void acc13_focusColor() {
        CommonProfileDetailActivity e = edit();
        e.findViewById(R.id.lastNameInput).requestFocus();
        assertEquals(e.getColor(R.color.color_27), ((ColorDrawable) e.findViewById(R.id.lastNameContainer).getBackground()).getColor());
        assertEquals(e.getColor(R.color.base_gray_text_color), ((TextView) e.findViewById(R.id.lastNameLabel)).getCurrentTextColor());
    }

    @Test
    public void acc14_saveInfo() throws Exception {
        answer("rest/api_customer_info", "");
        CommonProfileDetailActivity e = edit();
        type(e, R.id.firstNameInput, "Ann");
        click(e, R.id.saveButton);
        await(e::isFinishing);
        assertTrue(lastBody("/api/customer/info").contains("\"firstName\":\"Ann\""));
    }

    @Test
    public void acc14_saveFailed() throws Exception {
        click(edit(), R.id.saveButton);
        await(AccountTest::shown);
        assertEquals("Not Found", alert());
    }

    CommonProfileDetailActivity orders(String json) throws Exception {
        answer("rest/api_order_list", json);
        click(a, R.id.ordersButton);
        return open(CommonProfileDetailActivity.class);
    }

    @Test
    public void acc38_ordersAndLines() throws Exception {
        CommonProfileDetailActivity o = orders("[{name:N1,lineItems:[{title:Tee,quantity:2,variant:{product:{id:P1}}}]}]");
        await(() -> row(o.findViewById(R.id.recyclerView), 0) != null);
        row(o.findViewById(R.id.recyclerView), 0).performClick();
        CommonOrderTrackInfoActivity t = open(CommonOrderTrackInfoActivity.class);
        View line = row(((ViewGroup) t.findViewById(R.id.content)).getChildAt(0), 0);
        assertEquals("2 x Tee", ((TextView) line).getText().toString());
        line.performClick();
        await(AccountTest::shown);
        for (String[] r : server.requests()) System.err.println("REQ " + r[1] + " " + r[2]);
        System.err.println("DLG " + org.robolectric.shadows.ShadowDialog.getLatestDialog());
        assertEquals("An error has occurred. Please try again.", alert());
        click(t, R.id.backButton);
        assertTrue(t.isFinishing());
    }

    @Test
    public void acc39_ordersFailed() throws Exception {
        click(a, R.id.ordersButton);
        open(CommonProfileDetailActivity.class);
        await(AccountTest::shown);
        assertEquals("Not Found", alert());
    }
}
