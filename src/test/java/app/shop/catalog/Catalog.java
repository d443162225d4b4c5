/*
 * Base class shared by the catalog tests. Each test registers on the default `EventBus` and
 * records every event posted during the test. `answer()` writes server stubs written with single
 * quotes and renames them into place. `until()` and `later()` advance the Robolectric main looper
 * while background work runs. Further helpers launch activities or host fragments with string
 * extras, seed categories and config into the default `Realm`, and build GraphQL collection and
 * product-page answers that callers pass to `answer()`.
 */
package app.shop.catalog;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import androidx.fragment.app.*;
import androidx.recyclerview.widget.RecyclerView;
import app.shop.AppTest;
import app.shop.util.CategoryRepository;
import com.google.gson.Gson;
import io.realm.Realm;
import io.swagger.client.model.InitialDataConfigDto;
import java.io.*;
import java.nio.file.*;
import java.time.Duration;
import java.util.*;
import java.util.function.BooleanSupplier;
import model.*;
import org.greenrobot.eventbus.*;
import org.junit.*;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** Shared setup of the catalog tests: an empty store, recorded bus events, screens and answers ('-quoted JSON). */
public abstract class Catalog extends AppTest {
    /**
     * Events in posting order; `last()` reads the newest one.
     */
    final List<Object> events = new ArrayList<>();

    @Before
    public void reset() {
        // The `@Subscribe` handler below takes `Object`, so every event type posted while
        // registered is recorded.
        EventBus.getDefault().register(this);
    }

    @After
    public void off() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void on(Object e) {
        events.add(e);
    }

    @Override
    protected void answer(String name, String json) throws IOException {
        // Every single quote becomes a double quote, including any inside values. The stub is
        // first written under a "~" name and then renamed, so `name.json` is never seen
        // half-written.
        super.answer(name + "~", json.replace('\'', '"'));
        Files.move(new File(folder.getRoot(), name + "~.json").toPath(), new File(folder.getRoot(), name + ".json").toPath(),
                StandardCopyOption.ATOMIC_MOVE);
    }

    Object last() {
        return events.isEmpty() ? null : events.get(events.size() - 1);
    }

    static void later() {
        // Runs every main-looper task due within the next 200 ms of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    protected static void until(BooleanSupplier c) throws InterruptedException {
        // Polls up to 400 times; each round adds 200 ms of looper time and 25 ms of real sleep, so
        // background threads get real time of roughly 10 s in all.
        for (int i = 0; i < 400 && !c.getAsBoolean(); i++) {
            later();
            Thread.sleep(25);
        }
        // One last idle and a final check, so a condition still false after all rounds fails with
        // an assertion.
        later();
        org.junit.Assert.assertTrue(c.getAsBoolean());
    }

    static <T extends Activity> T start(Class<T> c, String... extras) {
        Intent i = new Intent();
        // Extras come in key/value pairs, so an odd count throws `ArrayIndexOutOfBoundsException`
        // on the last key.
        for (int k = 0; k < extras.length; k += 2) {
            i.putExtra(extras[k], extras[k + 1]);
        }
        return Robolectric.buildActivity(c, i).setup().get();
    }

    static <T extends Fragment> T host(T f, String... args) {
        Bundle b = new Bundle();
        for (int k = 0; k < args.length; k += 2) {
            b.putString(args[k], args[k + 1]);
        }
        f.setArguments(b);
        // `commitNow` attaches the fragment synchronously, so its view exists when it is returned.
        start(FragmentActivity.class).getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return f;
    }

    static void category(String id, String title) {
        Category c = new Category();
        c.id = id;
        // Ids map to collection ids by a "C" prefix, for example "7" becomes "C7", which is the id
        // the category queries are checked for.
        c.collectionId = "C" + id;
        c.name = c.title = title;
        Realm.getDefaultInstance().copyToRealmOrUpdate(c);
    }

    static void config(String json) {
        CategoryRepository.saveConfig(Realm.getDefaultInstance(), new Gson().fromJson(json, InitialDataConfigDto.class));
    }

    static void tap(RecyclerView l, int i) {
        later();
        l.findViewHolderForAdapterPosition(i).itemView.performClick();
    }

    static ShadowActivity shadow(Activity a) {
        return shadowOf(a);
    }

    static String cols(boolean next, String... titles) {
        String s = "";
        for (String t : titles) {
            // For the title "A" this adds `,{'cursor':'cA','node':{'id':'CA','title':'A'}}`;
            // `substring(1)` then drops the leading comma, so calling with no titles throws.
            s += ",{'cursor':'c" + t + "','node':{'id':'C" + t + "','title':'" + t + "'}}";
        }
        return "{'data':{'collections':{'edges':[" + s.substring(1) + "],'pageInfo':{'hasNextPage':" + next + "}}}}";
    }

    static String page(int from, boolean next) {
        return "{'data':{'node':{'__typename':'Collection','products':" + conn(from, next) + "}}}";
    }

    static String conn(int from, boolean next) {
        String s = "";
        // Always 30 products numbered from `from`: `conn(30, …)` gives `P30`–`P59` with cursors
        // `p30`–`p59`, and the first page ends with cursor `p29`.
        for (int i = from; i < from + 30; i++) {
            s += ",{'cursor':'p" + i + "','node':{'id':'P" + i + "','title':'T" + i + "'}}";
        }
        return "{'filters':[],'pageInfo':{'hasNextPage':" + next + "},'edges':[" + s.substring(1) + "]}";
    }

    static String names(List<Category> l) {
        List<String> n = new ArrayList<>();
        l.forEach(c -> n.add(c.getName()));
        return n.toString();
    }
}
