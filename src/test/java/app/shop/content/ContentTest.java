package app.shop.content;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import com.matkit.base.activity.MatkitBaseActivity;
import io.realm.Realm;
import java.util.stream.IntStream;
import org.junit.Before;
import org.robolectric.Robolectric;

/** Shared setup of the content tests: an empty store and a host screen for fragments. */
public abstract class ContentTest extends app.shop.AppTest {
    protected Realm realm = Realm.getDefaultInstance();

    @Before
    public void emptyStore() {
        for (Class<?> c : new Class<?>[]{h9.Article.class, model.Page.class, model.Showcase.class,
                io.swagger.client.model.InitialDataConfigDto.class, model.Product.class, model.Category.class}) {
            realm.delete(c);
        }
    }

    protected static String j(String json) {
        return json.replace('\'', '"');
    }

    protected static String list(int n, String item) {
        return String.join(",", IntStream.range(0, n).mapToObj(i -> j(item.replace("#", "" + i))).toArray(String[]::new));
    }

    protected <T extends Fragment> T host(T fragment, String... args) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < args.length; i += 2) {
            bundle.putString(args[i], args[i + 1]);
        }
        return host(fragment, bundle);
    }

    protected <T extends Fragment> T host(T fragment, Bundle bundle) {
        fragment.setArguments(bundle);
        Robolectric.buildActivity(MatkitBaseActivity.class).setup().get().getSupportFragmentManager()
                .beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }
}
