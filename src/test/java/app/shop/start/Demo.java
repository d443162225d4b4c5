/*
 * Base for the start-screen tests. Before each test it copies five demo JSON answers from
 * stubs/demo under the folder root, keeping their rest/ subpath. It also gives helpers to read the
 * application's preferences, build an activity, and run the launcher until it starts its next
 * screen.
 */
package app.shop.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import app.shop.AppTest;
import com.matkit.MatkitApplication;
import com.matkit.base.activity.PreviewConfigActivity;
import java.io.File;
import java.nio.file.*;
import org.junit.Before;
import org.robolectric.*;
import org.robolectric.shadows.ShadowApplication;

/** Serves the demo store; starts screens. */
public abstract class Demo extends AppTest {
    @Before
    public void demo() throws Exception {
        // Files.copy with no options throws if a target already exists, so each test needs fresh
        // files. For example, rest/api_config_theme is copied to rest/api_config_theme.json under
        // the root.
        for (String f : "rest/api_config_initialData rest/api_config_theme rest/api_config_languages shop collections".split(" ")) {
            Files.copy(Paths.get("stubs/demo", f + ".json"), file(f).toPath());
        }
    }

    SharedPreferences p() {
        return MatkitApplication.instance.preferences;
    }

    File file(String n) {
        return new File(folder.getRoot(), n + ".json");
    }

    <T extends Activity> T build(Class<T> c, Intent i) {
        // Robolectric's setup() drives the activity through create, start, postCreate, resume and
        // visible, so views are laid out before any click.
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /**
     * Builds the launcher with no intent and polls until it has started an activity. It then
     * returns that intent and removes it from the queue, so a later peek in the same test sees
     * only newer starts.
     */
    Intent start() throws Exception {
        build(PreviewConfigActivity.class, null);
        ShadowApplication s = shadowOf(RuntimeEnvironment.getApplication());
        await(() -> s.peekNextStartedActivity() != null);
        return s.getNextStartedActivity();
    }
}
