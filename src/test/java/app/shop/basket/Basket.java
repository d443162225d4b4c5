/*
 * Shared base of the basket and checkout tests. Before each test the item map holds variant v1
 * with quantity 2 and the app holds a checkout ending in 1. After each test every activity started
 * through start is paused and stopped. CO is a checkout answer ending in 2, so a checkoutId ending
 * in 2 shows that answer was applied.
 */
package app.shop.basket;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import app.R;
import app.shop.AppTest;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.matkit.MatkitApplication;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import storefront.RequestBuilder;

/** Shared setup of the basket and checkout tests: a basket line, a checkout, alert helpers. */
public abstract class Basket extends AppTest {
    static final String CO = "{checkout:{id:'gid://shopify/Checkout/2',webUrl:'http://s/c'},checkoutUserErrors:[]}";
    MatkitApplication app;
    List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void basket() {
        app = MatkitApplication.instance;
        app.getItemMap().put("v1", 2);
        app.setCheckout(new RequestBuilder.CheckoutNode(json("{id:'gid://shopify/Checkout/1'}")));
    }

    static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    boolean sent(String text) {
        // Escaped quotes in the recorded field are unescaped first, so tests match plain quotes.
        return server.requests().stream().anyMatch(r -> r[2].replace("\\\"", "\"").contains(text));
    }

    static String alert() {
        return ((TextView) dialog().findViewById(R.id.alertMessage)).getText().toString();
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    static void click(RecyclerView list, int row) {
        // Measure and a 500 by 500 layout make the list create its rows; without them getChildAt
        // has nothing to return.
        list.measure(0, 0);
        list.layout(0, 0, 500, 500);
        list.getChildAt(row).performClick();
    }

    <T extends Activity> T start(Class<T> c, String... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
        // Extras are read as key, value pairs, so their count must be even.
        for (int k = 0; k < extras.length; k += 2) {
            i.putExtra(extras[k], extras[k + 1]);
        }
        started.add(Robolectric.buildActivity(c, i).setup());
        return (T) started.get(started.size() - 1).get();
    }

    @After
    public void stop() {
        started.forEach(c -> c.pause().stop());
    }
}
