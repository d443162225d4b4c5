/*
 * Helpers for account screens: they seed a customer with token T and a checkout with id C1, check
 * request bodies and read the alert text. Others open activities from the last started intent or
 * from an intent with one extra, and reach views and list rows.
 */
package app.shop.account;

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
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import storefront.RequestBuilder;

/** Shared setup of the account tests. */
public abstract class AccountTest extends AppTest {
    /**
     * Expected text of the app's generic error alert.
     */
    static final String ERR = "An error has occurred. Please try again.";

    static void customer() {
        Customer c = new Customer();
        c.accessToken = "T";
        Realm.getDefaultInstance().copyToRealmOrUpdate(c);
    }

    static void checkout() {
        MatkitApplication.instance.setCheckout(new RequestBuilder.CheckoutNode(JsonParser.parseString("{id:C1}").getAsJsonObject()));
    }

    /**
     * Matches any recorded request whose body contains s, whatever its path.
     */
    boolean sent(String s) { return server.requests().stream().anyMatch(r -> r[2].contains(s)); }

    static String alert() { return ((TextView) dialog().findViewById(R.id.alertMessage)).getText().toString(); }

    /**
     * Builds the activity from the intent the app last started, taking that intent off the queue.
     */
    static <T extends Activity> T open(Class<T> c) { return Robolectric.buildActivity(c, next()).setup().get(); }

    static <T extends Activity> T start(Class<T> c, String key, String value) {
        return Robolectric.buildActivity(c, new Intent(RuntimeEnvironment.getApplication(), c).putExtra(key, value)).setup().get();
    }

    static View row(View list, int i) {
        RecyclerView.ViewHolder h = ((RecyclerView) list).findViewHolderForAdapterPosition(i);
        // Null when no row is bound at that position.
        return h == null ? null : h.itemView;
    }

    static void type(Activity a, int id, String s) { ((TextView) a.findViewById(id)).setText(s); }

    static void click(Activity a, int id) { a.findViewById(id).performClick(); }
}
