package app.shop.account;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.R;
import app.shop.AppTest;
import com.google.gson.JsonParser;
import com.matkit.MatkitApplication;
import io.realm.Realm;
import java.util.function.BooleanSupplier;
import model.Customer;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import storefront.RequestBuilder;

/** Shared setup of the account tests. */
public abstract class AccountTest extends AppTest {
    static final String ERR = "An error has occurred. Please try again.";

    static void customer() {
        Customer c = new Customer();
        c.accessToken = "T";
        Realm.getDefaultInstance().Q(c);
    }

    static void checkout() {
        MatkitApplication.instance.setCheckout(new RequestBuilder.CheckoutNode(JsonParser.parseString("{id:C1}").getAsJsonObject()));
    }

    void reply(String field, String payload) throws Exception { answer(field, "{data:{" + field + ":" + payload + "}}"); }

    void until(BooleanSupplier c) throws Exception {
        await(c);
        assertTrue(c.getAsBoolean());
    }

    boolean sent(String s) { return server.requests().stream().anyMatch(r -> r[2].contains(s)); }

    static Dialog dialog() { return ShadowDialog.getLatestDialog(); }

    static boolean shown() { return dialog() != null && dialog().findViewById(R.id.alertMessage) != null; }

    static String alert() { return ((TextView) dialog().findViewById(R.id.alertMessage)).getText().toString(); }

    static void ok() { dialog().findViewById(R.id.alertButton).performClick(); }

    static Intent next() { return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); }

    static <T extends Activity> T open(Class<T> c) { return Robolectric.buildActivity(c, next()).setup().get(); }

    static <T extends Activity> T start(Class<T> c, String key, String value) {
        return Robolectric.buildActivity(c, new Intent(RuntimeEnvironment.getApplication(), c).putExtra(key, value)).setup().get();
    }

    static View row(View list, int i) {
        RecyclerView.ViewHolder h = ((RecyclerView) list).findViewHolderForAdapterPosition(i);
        return h == null ? null : h.itemView;
    }

    static void type(Activity a, int id, String s) { ((TextView) a.findViewById(id)).setText(s); }

    static void click(Activity a, int id) { a.findViewById(id).performClick(); }
}
