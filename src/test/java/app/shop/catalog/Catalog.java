package app.shop.catalog;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.shop.AppTest;
import app.shop.util.CategoryRepository;
import com.google.gson.Gson;
import io.realm.Realm;
import io.swagger.client.model.InitialDataConfigDto;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import model.Category;
import model.Product;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/** Shared setup of the catalog tests: an empty store, recorded bus events, screens and answers. */
public abstract class Catalog extends AppTest {
    final List<Object> events = new ArrayList<>();

    @Before
    public void reset() {
        Realm r = Realm.getDefaultInstance();
        r.delete(Category.class);
        r.delete(Product.class);
        r.delete(InitialDataConfigDto.class);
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

    Object last() {
        return events.isEmpty() ? null : events.get(events.size() - 1);
    }

    static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** Runs the main looper, letting its clock go on, until the condition holds. */
    static void until(BooleanSupplier c) throws InterruptedException {
        for (int i = 0; i < 400 && !c.getAsBoolean(); i++) {
            later();
            Thread.sleep(25);
        }
        later();
    }

    static <T extends Activity> T start(Class<T> c, String... extras) {
        Intent i = new Intent();
        for (int k = 0; k < extras.length; k += 2) {
            i.putExtra(extras[k], extras[k + 1]);
        }
        return Robolectric.buildActivity(c, i).setup().get();
    }

    static <T extends Fragment> T host(T f) {
        start(FragmentActivity.class).getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return f;
    }

    static void config(String json) {
        CategoryRepository.saveConfig(Realm.getDefaultInstance(), new Gson().fromJson(json, InitialDataConfigDto.class));
    }

    static void tap(RecyclerView l, int i) {
        later();
        l.findViewHolderForAdapterPosition(i).itemView.performClick();
    }

    static ShadowActivity shadow(Activity a) {
        return Shadows.shadowOf(a);
    }

    /** A collections page with collections titled as given (ids "C" + title). */
    static String cols(boolean next, String... titles) {
        StringBuilder s = new StringBuilder("{\"data\":{\"collections\":{\"edges\":[");
        for (String t : titles) {
            s.append(s.charAt(s.length() - 1) == '[' ? "" : ",").append("{\"cursor\":\"c").append(t)
                    .append("\",\"node\":{\"id\":\"C").append(t).append("\",\"title\":\"").append(t).append("\"}}");
        }
        return s.append("],\"pageInfo\":{\"hasNextPage\":").append(next).append("}}}}").toString();
    }

    static String page(int from, boolean next) {
        return "{\"data\":{\"node\":{\"__typename\":\"Collection\",\"products\":" + conn(from, next) + "}}}";
    }

    static String conn(int from, boolean next) {
        StringBuilder s = new StringBuilder("{\"pageInfo\":{\"hasNextPage\":" + next + "},\"edges\":[");
        for (int i = from; i < from + 30; i++) {
            s.append(i > from ? "," : "").append("{\"cursor\":\"p").append(i).append("\",\"node\":{\"id\":\"P").append(i).append("\"}}");
        }
        return s + "]}";
    }

    static String names(List<Category> l) {
        List<String> n = new ArrayList<>();
        l.forEach(c -> n.add(c.getName()));
        return n.toString();
    }
}
