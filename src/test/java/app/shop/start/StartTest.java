package app.shop.start;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.Uri;
import android.widget.TextView;
import app.R;
import app.shop.util.CategoryRepository;
import com.facebook.applinks.AppLinkData;
import com.matkit.MatkitApplication;
import com.matkit.base.activity.PreviewConfigActivity;
import com.matkit.theme5.activity.Theme5MainActivity;
import io.realm.Realm;
import java.util.Arrays;
import model.Settings;
import model.Shop;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The launcher: start data, languages, deferred link and the retry dialogs. */
public class StartTest extends Demo {
    @After
    public void noLink() {
        AppLinkData.installLink = null;
    }

    Settings settings() {
        return CategoryRepository.getSettings(Realm.getDefaultInstance());
    }

    Dialog alert(int message) throws Exception {
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(MatkitApplication.instance.getString(message), ((TextView) d.findViewById(R.id.alertMessage)).getText().toString());
        return d;
    }

    @Test
    public void start5_startDataToMainScreen() throws Exception {
        assertEquals(Theme5MainActivity.class.getName(), start().getComponent().getClassName());
        assertTrue(MatkitApplication.instance.syncCompleted);
        assertEquals(Arrays.asList("en", "de", "tr"), MatkitApplication.instance.languages);
        assertEquals("en", settings().language);
        assertEquals("EUR", MatkitApplication.instance.currencyCode);
    }

    @Test
    public void start11_languagesFailed() throws Exception {
        file("rest/api_config_languages").delete();
        assertNotNull(start());
        assertFalse(settings().languageChanged);
    }

    @Test
    public void start8_laterBatch() throws Exception {
        answer("rest/api_config_initialData", "{\"categories\":[" + "{\"id\":\"x\"},".repeat(50) + "{\"id\":\"y\"}]}");
        assertNotNull(start());
    }

    @Test
    public void start4_cachedStartData() throws Exception {
        file("rest/api_config_initialData").delete();
        MatkitApplication.instance.preferences.edit().putString("initialDataJson", "{}").commit();
        assertNotNull(start());
    }

    @Test
    public void start20_deferredLink() throws Exception {
        AppLinkData.installLink = Uri.parse("shop://product/1");
        assertEquals(AppLinkData.installLink, start().getData());
        assertTrue(MatkitApplication.instance.preferences.getBoolean("fb_deffered_deeplink", false));
    }

    @Test
    public void start21_errorTryAgain() throws Exception {
        System.setProperty("shop.server", "http://127.0.0.1:1");
        build(PreviewConfigActivity.class, null);
        Dialog d = alert(R.string.ann_error_has_occured);
        d.findViewById(R.id.alertButton).performClick();
        await(() -> ShadowDialog.getLatestDialog() != d);
        assertNotSame(d, alert(R.string.ann_error_has_occured));
    }

    @Test
    public void start22_noConnectionShopWeb() throws Exception {
        Shop shop = new Shop();
        shop.id = "shop";
        shop.shopUrl = "demo.example.com";
        Realm.getDefaultInstance().executeTransaction(r -> r.Q(shop));
        file("rest/api_config_initialData").delete();
        build(PreviewConfigActivity.class, null);
        alert(R.string.no_connection_500_pop_up).findViewById(R.id.alertSecondButton).performClick();
        assertEquals("https://demo.example.com", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }
}
