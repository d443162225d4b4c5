/*
 * Base for the content tests. j and list build JSON from single-quoted templates, and host
 * attaches a fragment with one string argument to a new MatkitBaseActivity. idle runs the main
 * looper's queued tasks, and logged waits for the first RequestError log line and returns its
 * message.
 */
package app.shop.content;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import com.matkit.base.activity.MatkitBaseActivity;
import io.realm.Realm;
import java.util.stream.*;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/** Helpers of the content tests. */
public abstract class ContentTest extends app.shop.AppTest {
    Realm realm = Realm.getDefaultInstance();

    static String j(String json) {
        return json.replace('\'', '"');
    }

    /**
     * Each # in item becomes the index, so list(2, "{'id':'n#'}") yields {"id":"n0"},{"id":"n1"}.
     */
    static String list(int n, String item) {
        return IntStream.range(0, n).mapToObj(i -> j(item.replace("#", "" + i))).collect(Collectors.joining(","));
    }

    <T extends Fragment> T host(T fragment, String key, String value) {
        Bundle args = new Bundle();
        args.putString(key, value);
        fragment.setArguments(args);
        // commitNow adds the fragment synchronously, so its view exists when host returns.
        Robolectric.setupActivity(MatkitBaseActivity.class).getSupportFragmentManager()
                .beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    static void idle() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    String logged() throws Exception {
        await(() -> !ShadowLog.getLogsForTag("RequestError").isEmpty());
        return ShadowLog.getLogsForTag("RequestError").get(0).msg;
    }
}
