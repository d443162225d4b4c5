package app.shop.start;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import app.R;
import com.matkit.base.activity.CommonChooseLanguageAndCurrencyActivity;
import com.matkit.theme5.activity.Theme5MainActivity;
import com.matkit.theme5.activity.Theme5MainTabbarActivity;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The theme 5 main screens: back, the language chooser from the menu and the reload after it. */
public class MainTest extends Demo {
    ShadowActivity.IntentForResult menu(Activity a) {
        ((RecyclerView) a.findViewById(R.id.menuList)).getChildAt(0).performClick();
        return shadowOf(a).getNextStartedActivityForResult();
    }

    Dialog reload(Activity a) throws Exception {
        shadowOf(a).receiveResult(menu(a).intent, Activity.RESULT_OK, null);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return !d.isShowing();
        });
        return d;
    }

    @Test
    public void start1_back() {
        Theme5MainActivity a = build(Theme5MainActivity.class, null);
        a.backButton.performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void start12_openLanguageChooser() {
        ShadowActivity.IntentForResult r = menu(build(Theme5MainActivity.class, null));
        assertEquals(900, r.requestCode);
        assertEquals(CommonChooseLanguageAndCurrencyActivity.class.getName(), r.intent.getComponent().getClassName());
    }

    @Test
    public void start2_reloadClosesDialogShowsHome() throws Exception {
        Theme5MainActivity a = build(Theme5MainActivity.class, null);
        a.selectTab(2);
        assertFalse(reload(a).isShowing());
        assertEquals(0, a.selectedTab);
    }

    @Test
    public void start3_tabbarReloadClosesDialog() throws Exception {
        assertFalse(reload(build(Theme5MainTabbarActivity.class, null)).isShowing());
    }
}
