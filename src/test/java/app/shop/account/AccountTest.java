package app.shop.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.R;
import app.shop.AppTest;
import com.google.gson.JsonParser;
import com.matkit.MatkitApplication;
import io.realm.Realm;
import model.Customer;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import storefront.RequestBuilder;

/** Shared setup of the account tests. */
public abstract class AccountTest extends AppTest {
    @Before
    public void noCustomer() {
        Realm.getDefaultInstance().delete(Customer.class);
    }

    static void customer() {
        Customer c = new Customer();
        c.email = "a@b.c";
        c.accessToken = "T";
        Realm.getDefaultInstance().Q(c);
    }

    static void checkout() {
        MatkitApplication.instance.setCheckout(new RequestBuilder.CheckoutNode(JsonParser.parseString("{id:C1}").getAsJsonObject()));
    }

    static String alert() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alertMessage)).getText().toString();
    }

    static boolean shown() {
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.alertMessage) != null;
    }

    static void ok() {
        ShadowDialog.getLatestDialog().findViewById(R.id.alertButton).performClick();
    }

    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static <T extends Activity> T open(Class<T> c) {
        return Robolectric.buildActivity(c, next()).setup().get();
    }

    static <T extends Activity> T start(Class<T> c, String... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
        for (int k = 0; k < extras.length; k += 2) {
            i.putExtra(extras[k], extras[k + 1]);
        }
        return Robolectric.buildActivity(c, i).setup().get();
    }

    static View row(View list, int i) {
        RecyclerView.ViewHolder h = ((RecyclerView) list).findViewHolderForAdapterPosition(i);
        return h == null ? null : h.itemView;
    }

    static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    boolean sent(String s) {
        return server.requests().stream().anyMatch(r -> r[2].contains(s));
    }
}
