/*
 * Tests the launcher. On the demo answers, start() must reach the main screen with shop, settings,
 * currency and languages loaded. Other tests change the answers, the cache in preferences, the
 * device locale, the server or the install link. These check language matching, cached start data,
 * the deferred link, and the error dialogs with their retry and shop-web buttons. alert builds the
 * launcher and waits for a dialog showing a given message.
 */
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
import com.matkit.theme5.activity.Theme5MainTabbarActivity;
import io.realm.Realm;
import model.Shop;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The launcher: start data, deferred link, retry dialogs. */
public class StartTest extends Demo {
    /**
     * Waits for the newest dialog and checks that its alertMessage text equals the given string
     * resource, resolved in the dialog's context.
     */
    Dialog alert(int text) throws Exception {
        build(PreviewConfigActivity.class, null);
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(d.getContext().getString(text), ((TextView) d.findViewById(R.id.alertMessage)).getText().toString());
        return d;
    }

    @Test
    public void start5_startDataToMainScreen() throws Exception {
        // The demo data must leave language en, currency EUR and the shop name Demo Shop.
        assertEquals(Theme5MainActivity.class.getName(), start().getComponent().getClassName());
        assertTrue(MatkitApplication.instance.syncCompleted);
        assertEquals("en", CategoryRepository.getSettings(Realm.getDefaultInstance()).language);
        assertEquals("EUR", MatkitApplication.instance.currencyCode);
        assertEquals("Demo Shop", CategoryRepository.getShop(Realm.getDefaultInstance()).name);
    }

    @Test
    public void start11_regionalLanguage() throws Exception {
        // With regional languages on, the full codes are kept, and a de-DE device must store plain
        // de.
        answer("rest/api_config_initialData", "{\"regionalLanguageEnabled\":true}");
        answer("rest/api_config_languages", "[\"en-US\",\"de-DE\"]");
        RuntimeEnvironment.setQualifiers("de-rDE");
        start();
        assertEquals(java.util.List.of("en-US", "de-DE"), MatkitApplication.instance.languages);
        assertEquals("de", CategoryRepository.getSettings(Realm.getDefaultInstance()).language);
    }

    @Test
    public void start11_taiwan() throws Exception {
        // A zh-TW device must match the list's tw code, which is what gets stored.
        answer("rest/api_config_languages", "[\"en\",\"tw\"]");
        RuntimeEnvironment.setQualifiers("zh-rTW");
        start();
        assertEquals("tw", CategoryRepository.getSettings(Realm.getDefaultInstance()).language);
    }

    @Test
    public void start8_laterBatch() throws Exception {
        // 51 empty categories, 50 from repeat plus one; the launcher must still start a screen.
        answer("rest/api_config_initialData", "{\"categories\":[" + "{},".repeat(50) + "{}]}");
        assertNotNull(start());
    }

    @Test
    public void start4_cachedStartData() throws Exception {
        // With the initial data answer gone, the launcher must use initialDataJson from
        // preferences, whose one category gives a size of 1.
        file("rest/api_config_initialData").delete();
        p().edit().putString("initialDataJson", "{\"categories\":[{}]}").commit();
        assertNotNull(start());
        assertEquals(1, MatkitApplication.instance.categoryDtos.size());
    }

    @Test
    public void start4_cachedThemeAndLanguages() throws Exception {
        // The first start caches the tabbar theme. With languages cleared and the server stopped,
        // the second start must use the cache and open the tab bar screen.
        answer("rest/api_config_theme", "{\"themeType\":\"tabbar\"}");
        start();
        MatkitApplication.instance.languages = null;
        server.stop();
        assertEquals(Theme5MainTabbarActivity.class.getName(), start().getComponent().getClassName());
        assertNotNull(MatkitApplication.instance.languages);
        // A cached themeType that is not a string must fall back to the plain main screen.
        p().edit().putString("themeJson", "{\"themeType\":{}}").commit();
        assertEquals(Theme5MainActivity.class.getName(), start().getComponent().getClassName());
    }

    @Test
    public void start20_deferredLink() throws Exception {
        // The static install link must reach the main screen's intent as its data and set the
        // fb_deffered_deeplink flag. It is cleared at the end so other tests see none.
        AppLinkData.installLink = Uri.parse("shop://product/1");
        assertEquals(AppLinkData.installLink, start().getData());
        assertTrue(p().getBoolean("fb_deffered_deeplink", false));
        AppLinkData.installLink = null;
    }

    @Test
    public void start21_errorTryAgain() throws Exception {
        // With the server stopped, the error dialog shows. Its button must retry, which ends in a
        // newer dialog that is showing.
        server.stop();
        Dialog d = alert(R.string.ann_error_has_occured);
        d.findViewById(R.id.alertButton).performClick();
        await(() -> ShadowDialog.getLatestDialog() != d);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void start22_noConnection() throws Exception {
        file("rest/api_config_initialData").delete();
        // Missing initial data must give the no-connection message.
        alert(R.string.no_connection_500_pop_up);
    }

    @Test
    public void start22_noConnectionShopWeb() throws Exception {
        Shop shop = new Shop();
        shop.shopUrl = "demo.example.com";
        Realm.getDefaultInstance().executeTransaction(r -> r.copyToRealmOrUpdate(shop));
        file("rest/api_config_initialData").delete();
        Dialog d = alert(R.string.no_connection_500_pop_up);
        d.findViewById(R.id.alertSecondButton).performClick();
        assertEquals("https://demo.example.com", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        assertTrue(ShadowDialog.getLatestDialog() != d && ShadowDialog.getLatestDialog().isShowing());
    }
}
