/*
 * Drives the storefront's screens under Robolectric on the demo answers from Demo. Each test
 * builds an activity and clicks views by id, then checks four things: the intents started through
 * the shadow application or activity, the results returned, what lands in preferences or Realm
 * settings, and the storefront query directives. Helpers share the flows. reload walks menu row 0
 * through the language chooser, waits for its dialog and the screen's end. pick confirms row 1 of
 * a chooser. back checks a back button. scan feeds a scanner result. row opens a side menu entry
 * and returns the fragment shown.
 */
package app.shop.start;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.Looper;
import android.view.*;
import android.widget.ListView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.R;
import app.handlers.AppUtils;
import app.shop.util.CategoryRepository;
import com.matkit.MatkitApplication;
import com.matkit.base.activity.*;
import com.matkit.base.activity.chat.ChatListScreen;
import com.matkit.base.fragment.*;
import com.matkit.theme5.activity.*;
import io.realm.Realm;
import java.time.Duration;
import java.util.*;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

/** Main screens, choosers, preview and scan screens. */
public class ScreensTest extends Demo {
    /**
     * Menu row 0 must start the language chooser for result with request code 900. Handing back
     * -1, which is Activity.RESULT_OK, makes the screen show a dialog that must close before the
     * screen is destroyed.
     */
    void reload(Activity a) throws Exception {
        ((RecyclerView) a.findViewById(R.id.menuList)).getChildAt(0).performClick();
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(900, r.requestCode);
        assertEquals(CommonChooseLanguageAndCurrencyActivity.class, shadowOf(r.intent).getIntentClass());
        shadowOf(a).receiveResult(r.intent, -1, null);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        await(() -> {
            // Each poll moves the main looper's clock by 99 ms, so delayed work posted by the
            // screen gets to run and can close the dialog.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(99));
            return !d.isShowing();
        });
        // The screen is made again, so its collections are read in the language chosen.
        until(a::isDestroyed);
    }

    /**
     * Clicks row 1, the second entry, then the action button. The screen must set RESULT_OK and
     * finish. With two languages listed, row 1 is the second one, for example Español for es.
     */
    void pick(Activity a) {
        ListView l = a.findViewById(R.id.list);
        l.performItemClick(l.getChildAt(1), 1, 1);
        a.findViewById(R.id.actionButton).performClick();
        assertEquals(-1, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }

    /**
     * Builds the screen with no intent; its own back button must finish it.
     */
    void back(Class<? extends Activity> c) {
        Activity a = build(c, null);
        a.findViewById(R.id.backButton).performClick();
        assertTrue(a.isFinishing());
    }

    /**
     * Clicks the scan button, then answers the activity it started for result with RESULT_OK and
     * the text under SCAN_RESULT. This is the way a scanner hands back what it read. The screen is
     * returned for further checks.
     */
    ScanActivity scan(String text) {
        ScanActivity a = build(ScanActivity.class, null);
        a.findViewById(R.id.scanButton).performClick();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, -1, new Intent().putExtra("SCAN_RESULT", text));
        return a;
    }

    @Test
    public void start1_14_18_19_back() {
        // The main screen asks to show push notifications until they are allowed.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        // The shadow keeps the last permission request, and its first name must be
        // POST_NOTIFICATIONS.
        assertEquals(android.Manifest.permission.POST_NOTIFICATIONS,
                shadowOf(build(Theme5MainActivity.class, null)).getLastRequestedPermission().requestedPermissions[0]);
        // Each of these four screens must finish from its own back button.
        back(Theme5MainActivity.class);
        back(CommonChooseLanguageAndCurrencyActivity.class);
        back(CommonPreviewLoginActivity.class);
        back(CommonPreviewWebViewActivity.class);
    }

    @Test
    public void start12_2_3_languageReload() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        // The controller is kept so c.get() still reaches the same instance after reload destroys
        // it.
        var c = Robolectric.buildActivity(Theme5MainActivity.class).setup();
        Theme5MainActivity a = c.get();
        // Tab 2 is chosen first, so the check after the reload shows the selection went back to
        // tab 0.
        a.selectTab(2);
        reload(a);
        assertNull(shadowOf(c.get()).getLastRequestedPermission());
        // selectedTab is read from the destroyed instance and must have been reset to 0.
        assertEquals(0, a.selectedTab);
        // The tab bar variant must go through the same reload flow.
        reload(build(Theme5MainTabbarActivity.class, null));
    }

    @Test
    public void basketFromMainScreen() throws Exception {
        ArrayList<View> v = new ArrayList<>();
        // start() runs the launcher first, and its intent is passed to the main screen.
        // findViewsWithText matches views whose text contains Basket, ignoring case, and v.get(0)
        // is the first one in view order.
        build(Theme5MainActivity.class, start()).getWindow().getDecorView().findViewsWithText(v, "Basket", View.FIND_VIEWS_WITH_TEXT);
        v.get(0).performClick();
        assertEquals(CommonBasketActivity.class, shadowOf(next()).getIntentClass());
    }

    @Test
    public void start13_applyLanguage() {
        // With two codes, the chooser shows language names, so es appears as Español at row 1.
        MatkitApplication.instance.languages = Arrays.asList("en", "es");
        Activity a = build(CommonChooseLanguageAndCurrencyActivity.class, null);
        assertEquals("Language and currency", a.getTitle());
        assertEquals("Español", ((ListView) a.findViewById(R.id.list)).getItemAtPosition(1));
        pick(a);
        // The pick must be stored as the language of the Realm settings.
        assertEquals("es", CategoryRepository.getSettings(Realm.getDefaultInstance()).language);
        // A rotation, as the platform tells the application, keeps it.
        RuntimeEnvironment.setQualifiers("+land");
        // An empty Configuration is passed by hand. The first query directive built afterwards
        // must still carry ES, the upper-case form of the picked es.
        MatkitApplication.instance.onConfigurationChanged(new android.content.res.Configuration());
        assertTrue(AppUtils.getQueryDirectives().get(0).toString().contains("language:ES"));
    }

    @Test
    public void start13_codesKeptAtNextStart() throws Exception {
        // Regional codes: pick stores de-DE, and a newly built chooser must show row 1 checked.
        MatkitApplication.instance.languages = Arrays.asList("en-US", "de-DE");
        pick(build(CommonChooseLanguageAndCurrencyActivity.class, null));
        assertEquals(1, ((ListView) build(CommonChooseLanguageAndCurrencyActivity.class, null).findViewById(R.id.list)).getCheckedItemPosition());
        // The basket's checkout is made for the country picked, and so is the catalog after a restart.
        app.shop.callbacks.CheckoutApi.updateLineItems((ok, d) -> { });
        // The checkout update is sent as a GraphQL body, which must carry country code DE, the
        // region of de-DE.
        await(() -> lastBody("/graphql") != null);
        assertTrue(lastBody("/graphql").contains("countryCode:DE"));
        // The device is set to en-US and the application start is rerun. The stored pick, not the
        // device, must still give country and language DE.
        RuntimeEnvironment.setQualifiers("en-rUS");
        MatkitApplication.instance.onCreate();
        assertTrue(AppUtils.getQueryDirectives().get(0).toString().contains("country:DE,language:DE"));
        // A new list with tw, picked at row 1 and then overwritten with plain zh below.
        MatkitApplication.instance.languages = Arrays.asList("en", "tw");
        Activity a = build(CommonChooseLanguageAndCurrencyActivity.class, null);
        pick(a);
        // The start's own match for the Taiwan locale may store plain zh: the pick still holds.
        CategoryRepository.setLanguage("zh");
        RuntimeEnvironment.setQualifiers("en-rUS");
        MatkitApplication.instance.onCreate();
        // The tw pick must still give country TW and language ZH_TW, although zh was stored after
        // it.
        assertTrue(AppUtils.getQueryDirectives().get(0).toString().contains("country:TW,language:ZH_TW"));
    }

    /**
     * The b+ qualifier sets the device to es with region 419, an area code rather than a country
     * code.
     */
    @Test @org.robolectric.annotation.Config(qualifiers = "b+es+419")
    public void deviceLocaleNamedToStorefront() throws Exception {
        // A region that is no country (Latin America) is named neither to the storefront nor to a checkout.
        assertTrue(AppUtils.getQueryDirectives().get(0).toString().contains("(language:ES)"));
        MatkitApplication.instance.initCheckout();
        await(() -> lastBody("/graphql") != null);
        // The checkout input must open straight with lineItems, so no country code comes before
        // them.
        assertTrue(lastBody("/graphql").contains("checkoutCreate(input:{lineItems:"));
        // A language only matched to the device at a start follows the device at the next.
        CategoryRepository.setLanguage("es");
        // With es stored and the device changed to fr-FR, rerunning onCreate must switch the
        // directive to France and French.
        RuntimeEnvironment.setQualifiers("fr-rFR");
        MatkitApplication.instance.onCreate();
        assertTrue(AppUtils.getQueryDirectives().get(0).toString().contains("(country:FR,language:FR)"));
    }

    @Test
    public void start15_storeChooserAtStart() throws Exception {
        // The initial data lists two stores. The launcher must then start a screen whose storeIds
        // extra holds s1 and s2 in that order.
        answer("rest/api_config_initialData", "{\"stores\":[{\"id\":\"s1\",\"name\":\"A\"},{\"id\":\"s2\",\"name\":\"B\"}]}");
        ShadowActivity s = shadowOf(build(PreviewConfigActivity.class, null));
        await(() -> s.peekNextStartedActivity() != null);
        Intent i = s.getNextStartedActivity();
        assertArrayEquals(new String[] {"s1", "s2"}, i.getStringArrayExtra("storeIds"));
        // pick confirms row 1, so s2 must be saved under multiStoreSelectedStore.
        pick(build(CommonMultiStoreListActivity.class, i));
        assertEquals("s2", p().getString("multiStoreSelectedStore", null));
        // Handing the chooser's RESULT_OK back to the launcher must make it go on to the main
        // screen.
        s.receiveResult(i, -1, null);
        assertEquals(Theme5MainActivity.class.getName(), s.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void start16_previewAuthAndWeb() throws Exception {
        // The preview answer gives token t2 and a shop domain. A store choice is saved first, so
        // the test can see the sign-in clear it.
        answer("rest/api_authenticate_preview", "{\"accessToken\":\"t2\",\"shopDomain\":\"demo.example.com\"}");
        p().edit().putString("multiStoreSelectedStore", "s1").commit();
        ScanActivity a = scan("tok");
        // Once the preview container shows, the progress view must be hidden, t2 stored and the
        // store choice removed.
        await(() -> a.previewContainer.isShown());
        assertFalse(a.progressView.isShown());
        assertEquals("t2", p().getString("previewAccessToken", null));
        assertFalse(p().contains("multiStoreSelectedStore"));
        a.findViewById(R.id.webButton).performClick();
        assertEquals("https://demo.example.com", shadowOf(a).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void start23_openPlayStore() {
        String url = "https://play.google.com/store/apps/details?id=com.shop.app";
        // A scanned store address must come back unchanged as the data of the next started
        // activity.
        assertEquals(url, shadowOf(scan(url)).getNextStartedActivity().getDataString());
    }

    /**
     * Runs the launcher and builds the main screen. It then scrolls the menu to row i and idles
     * the main looper so that row gets laid out. Finally it clicks the row, runs pending fragment
     * transactions, and returns whatever fragment sits in the content container.
     */
    Fragment row(int i) throws Exception {
        start();
        Theme5MainActivity a = build(Theme5MainActivity.class, null);
        RecyclerView menu = a.findViewById(R.id.menuList);
        // Without the scroll and idle, findViewHolderForAdapterPosition gives null for a row not
        // yet laid out, and the click would throw.
        menu.scrollToPosition(i);
        shadowOf(Looper.getMainLooper()).idle();
        menu.findViewHolderForAdapterPosition(i).itemView.performClick();
        a.getSupportFragmentManager().executePendingTransactions();
        return a.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    @Test
    public void menuMessages() throws Exception {
        // Row 2 must open the chat list as a started activity.
        row(2);
        assertEquals(ChatListScreen.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void menuShowcaseGroup() throws Exception {
        // A showcase an earlier start stored, and the store has dropped since, is not shown.
        CategoryRepository.saveConfig(Realm.getDefaultInstance(), new com.google.gson.Gson().fromJson(
                "{showcases:[{id:look3,groupId:look,title:Old}]}", io.swagger.client.model.InitialDataConfigDto.class));
        assertEquals(2, ((GroupShowcaseFragment) row(4)).showcases.size());
    }

    @Test
    public void profileTab() throws Exception {
        Theme5MainActivity a = build(Theme5MainActivity.class, null);
        ((ViewGroup) a.bottomNavigation).getChildAt(2).performClick();
        Intent login = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(CommonLoginActivity.class.getName(), login.getComponent().getClassName());
        // Signing in and answering RESULT_OK must open the profile as a started activity, named by
        // its fragment extra.
        MatkitApplication.instance.isLoggedIn = true;
        shadowOf(a).receiveResult(login, Activity.RESULT_OK, null);
        assertEquals(CommonProfileFragment.class.getName(), shadowOf(a).getNextStartedActivity().getStringExtra("fragment"));
    }

    @Test
    public void categoriesTab_backMarksHome() {
        Theme5MainActivity a = build(Theme5MainActivity.class, null);
        // Two clicks on the categories tab must leave a single back-stack entry, so a repeat click
        // does not stack it twice.
        for (int i = 0; i < 2; i++) {
            ((ViewGroup) a.bottomNavigation).getChildAt(1).performClick();
            a.getSupportFragmentManager().executePendingTransactions();
        }
        assertEquals(1, a.getSupportFragmentManager().getBackStackEntryCount());
        a.onBackPressed();
        a.getSupportFragmentManager().executePendingTransactions();
        assertEquals(0, a.selectedTab);
        // Opening the push_notification section must show the back button.
        a.open("push_notification", null);
        a.getSupportFragmentManager().executePendingTransactions();
        assertTrue(a.backButton.isShown());
        // Back from the categories to the section under them marks home.
        ((ViewGroup) a.bottomNavigation).getChildAt(1).performClick();
        a.getSupportFragmentManager().executePendingTransactions();
        a.onBackPressed();
        a.getSupportFragmentManager().executePendingTransactions();
        assertEquals(0, a.selectedTab);
    }

    @Test
    public void scanSection() throws Exception {
        // The section extra opens that section at creation, here as the notification fragment in
        // the content container.
        Theme5MainActivity a = build(Theme5MainActivity.class, new Intent().putExtra("section", "push_notification"));
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.content) instanceof CommonNotificationFragment);
    }

    @Test
    public void deepLink() throws Exception {
        // A category with handle bags is saved, so the link collections/bags can be found. The
        // main screen must start the category screen and clear deepLinkUrl, so the link is handled
        // once.
        model.Category c = new model.Category();
        c.handle = "bags";
        Realm.getDefaultInstance().executeTransaction(r -> r.copyToRealmOrUpdate(c));
        MatkitApplication.instance.deepLinkUrl = "collections/bags";
        Intent i = shadowOf(build(Theme5MainActivity.class, null)).getNextStartedActivity();
        assertEquals(CommonCategoryActivity.class.getName(), i.getComponent().getClassName());
        assertNull(MatkitApplication.instance.deepLinkUrl);
        // A link to the shop itself leaves its home shown.
        MatkitApplication.instance.deepLinkUrl = "https://s/";
        // The shop's root address starts no activity.
        assertNull(shadowOf(build(Theme5MainActivity.class, null)).getNextStartedActivity());
    }

    @Test
    public void deepLinkCartAndPage() throws Exception {
        MatkitApplication.instance.deepLinkUrl = "https://s/cart";
        // A link ending in cart must start the basket screen, matched by class name suffix.
        assertTrue(shadowOf(build(Theme5MainActivity.class, null)).getNextStartedActivity().getComponent().getClassName().endsWith("BasketActivity"));
        model.Shop shop = new model.Shop();
        shop.shopUrl = "https://s";
        Realm.getDefaultInstance().executeTransaction(r -> r.copyToRealmOrUpdate(shop));
        MatkitApplication.instance.deepLinkUrl = "/pages/about";
        assertEquals("https://s/pages/about", shadowOf(build(Theme5MainActivity.class, null)).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void push8_deepLinkLookup() throws Exception {
        // The product handle is looked up by a productByHandle query. The screen starts only after
        // that answer, so the test polls before reading productId P7.
        answer("productByHandle", "{'data':{'productByHandle':{'id':'P7','title':'Hat'}}}");
        MatkitApplication.instance.deepLinkUrl = "products/hat";
        ShadowActivity s = shadowOf(build(Theme5MainActivity.class, null));
        await(() -> s.peekNextStartedActivity() != null);
        assertEquals("P7", s.getNextStartedActivity().getStringExtra("productId"));
    }
}
