/*
 * Runs the whole start flow against stubs/demo: it launches the preview configuration activity and
 * follows the first activity that one starts. It then waits until the content view shows text,
 * prints every visible text and saves a full-screen PNG.
 */
package app.shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.*;
import android.view.*;
import android.widget.TextView;
import app.R;
import com.matkit.base.activity.PreviewConfigActivity;
import java.io.*;
import java.util.*;
import org.junit.Test;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import server.StubServer;

/** Starts the app on the demo store, prints the main screen, saves target/start.png. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTest {
    @Test
    public void start() throws Exception {
        StubServer demo = new StubServer(new File("stubs/demo"));
        // Overrides the address set by AppTest, so the app talks to the demo server instead of the
        // per-test folder.
        System.setProperty("shop.server", "http://127.0.0.1:" + demo.start());
        Robolectric.buildActivity(PreviewConfigActivity.class).setup();
        ShadowApplication s = shadowOf(RuntimeEnvironment.getApplication());
        await(() -> s.peekNextStartedActivity() != null);
        Intent main = s.getNextStartedActivity();
        // The started intent is built into a real activity of its own class, because Robolectric
        // only records started intents.
        Activity a = Robolectric.buildActivity((Class<Activity>) shadowOf(main).getIntentClass(), main).setup().get();
        await(() -> !texts(a.findViewById(R.id.content), new ArrayList<>()).isEmpty());
        View screen = a.getWindow().getDecorView();
        System.out.println("Main screen " + a.getClass().getSimpleName());
        texts(screen, new ArrayList<>()).forEach(t -> System.out.println("  " + t));
        // The bitmap matches the decor view's laid-out size, and drawing relies on the native
        // graphics mode set on the class.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        new File("target").mkdirs();
        try (OutputStream out = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static List<String> texts(View v, List<String> out) {
        // Collects only shown TextViews with non-empty text, in depth-first order.
        if (v instanceof TextView && v.isShown() && ((TextView) v).length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            texts(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }
}
