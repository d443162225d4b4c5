package app.shop.start;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ListView;
import app.R;
import app.shop.util.CategoryRepository;
import com.matkit.MatkitApplication;
import com.matkit.base.activity.*;
import com.matkit.theme5.activity.Theme5MainActivity;
import io.realm.Realm;
import java.util.Arrays;
import org.junit.Test;

/** Language and store choosers, preview screens and the scan screen's preview login. */
public class ScreensTest extends Demo {
    Activity pick(Activity a, int row) {
        ListView l = a.findViewById(R.id.list);
        l.performItemClick(l.getChildAt(row), row, row);
        a.findViewById(R.id.actionButton).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
        return a;
    }

    void back(Class<? extends Activity> c) {
        Activity a = build(c, null);
        a.findViewById(R.id.backButton).performClick();
        assertTrue(a.isFinishing());
    }

    ScanActivity scan(String text) {
        ScanActivity a = build(ScanActivity.class, null);
        a.findViewById(R.id.scanButton).performClick();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", text));
        return a;
    }

    @Test
    public void start13_applyLanguage() {
        MatkitApplication.instance.languages = Arrays.asList("en", "de");
        pick(build(CommonChooseLanguageAndCurrencyActivity.class, null), 1);
        assertEquals("de", CategoryRepository.getSettings(Realm.getDefaultInstance()).language);
    }

    @Test
    public void start15_saveStore() {
        pick(build(CommonMultiStoreListActivity.class, new Intent().putExtra("storeIds", new String[]{"s1", "s2"})
                .putExtra("storeNames", new String[]{"One", "Two"})), 1);
        assertEquals("s2", MatkitApplication.instance.preferences.getString("multiStoreSelectedStore", null));
    }

    @Test
    public void start14_18_19_back() {
        back(CommonChooseLanguageAndCurrencyActivity.class);
        back(CommonPreviewLoginActivity.class);
        back(CommonPreviewWebViewActivity.class);
    }

    @Test
    public void start16_previewAuth() throws Exception {
        answer("rest/api_authenticate_preview", "{\"shopId\":7,\"accessToken\":\"t2\",\"themeType\":\"theme5\"}");
        SharedPreferences p = MatkitApplication.instance.preferences;
        p.edit().putString("multiStoreSelectedStore", "s1").commit();
        ScanActivity a = scan("tok");
        await(() -> a.previewContainer.isShown());
        assertEquals(7L, (long) MatkitApplication.instance.previewShopId);
        assertEquals("t2", p.getString("previewAccessToken", null));
        assertFalse(p.contains("multiStoreSelectedStore"));
        assertEquals("theme5", a.previewType);
    }

    @Test
    public void start17_previewAuthFailed() throws Exception {
        SharedPreferences p = MatkitApplication.instance.preferences;
        ScanActivity a = scan("tok");
        await(() -> p.contains("hasPreview"));
        assertEquals("tok", p.getString("previewAccessToken", null));
        assertFalse(a.infoContainer.isShown());
    }

    @Test
    public void start23_openPlayStore() {
        String url = "https://play.google.com/store/apps/details?id=com.shop.app";
        assertEquals(url, shadowOf(scan(url)).getNextStartedActivity().getDataString());
    }
}
