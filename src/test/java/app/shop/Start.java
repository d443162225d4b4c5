package app.shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.matkit.base.activity.PreviewConfigActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import server.StubServer;

/** The app's start on the demo store: prints the main screen's title and items, saves target/start.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        StubServer server = new StubServer(new File("stubs/demo"));
        System.setProperty("shop.server", "http://127.0.0.1:" + server.start());
        Robolectric.buildActivity(PreviewConfigActivity.class).setup();
        Intent main = null;
        for (int i = 0; i < 400 && main == null; i++) {
            idle();
            main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        Activity activity = Robolectric.buildActivity(Class.forName(main.getComponent().getClassName())
                .asSubclass(Activity.class), main).setup().get();
        View screen = activity.getWindow().getDecorView();
        List<String> items = new ArrayList<>();
        for (int i = 0; i < 400 && items.isEmpty(); i++) {
            idle();
            texts(activity.findViewById(app.R.id.content), items);
        }
        items.clear();
        texts(screen, items);
        System.out.println("Main screen: " + activity.getClass().getSimpleName() + ", title: " + activity.getTitle());
        items.forEach(item -> System.out.println("  " + item));
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        server.stop();
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(25);
    }

    private static void texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
