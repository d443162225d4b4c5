package app.shop.product;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import androidx.recyclerview.widget.RecyclerView;
import app.R;
import com.matkit.MatkitApplication;
import com.matkit.base.activity.*;
import com.matkit.base.fragment.QuickAddToCartBottomSheetFragment;
import org.junit.*;
import org.robolectric.shadows.ShadowDialog;

/** Product page: loading, description, rating, reviews, sorts, quick add, size guide. */
public class ProductTest extends Base {
    static final String P = "{__typename:Product,id:'gid://shopify/Product/7',title:Tee,description:Soft,priceRange:{minVariantPrice:{amount:'9.0',currencyCode:EUR}}}";
    CustomizeProductDetailActivity a;
    MatkitApplication app;

    @Before
    public void answers() throws Exception {
        answer("nodes", "{data:{nodes:[" + P + "]}}");
        answer("rest/api_config_convert_shopify-pdp-richtext", "{convertedText:'<b>Soft!</b>'}");
        answer("rest/api_integration_productReviewSummary", "{averageRating:4.5,reviewCount:12}");
        answer("rest/api_integration_productReview", "[{id:r1,text:Nice}]");
        answer("rest/api_integration_productReview_sortOptions", "[newest,rating]");
        app = MatkitApplication.instance;
    }

    void open(String key, Object value) throws Exception {
        a = start(CustomizeProductDetailActivity.class, new Intent().putExtra(key, value.toString()).putExtra("variantId", 8L));
        if (key.equals("url")) {
            ((CustomizeProductDetailActivity.ProductListener) shadowOf(web()).getJavascriptInterface("ProductListener")).onProductSelected(7, 8);
            assertTrue(a.progressDialog.isShowing());
        }
        await(() -> !text(a, R.id.titleText).isEmpty() || alerted());
    }

    void open() throws Exception {
        open("productId", "gid://shopify/Product/7");
    }

    WebView web() {
        return a.findViewById(R.id.webView);
    }

    String html() throws Exception {
        await(() -> shadowOf(web()).getLastLoadDataWithBaseURL() != null);
        return shadowOf(web()).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void prod1_customiserOpensProduct() throws Exception {
        answer("node", "{data:{node:" + P + "}}");
        open("url", "u");
        assertEquals("Tee", text(a, R.id.titleText));
        assertFalse(a.progressDialog.isShowing());
    }

    @Test
    public void prod2_productErrorCloses() throws Exception {
        open("url", "u");
        assertEquals(a.getString(R.string.ann_error_has_occured), alert());
        ShadowDialog.getLatestDialog().findViewById(R.id.alertButton).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void prod4_openProductById() throws Exception {
        open();
        assertEquals("9.0 EUR", text(a, R.id.priceText));
        assertTrue(lastBody("/graphql").contains("... on MediaImage{"));
    }

    @Test
    public void prod4_productLoadError() throws Exception {
        answer("nodes", "{errors:[{message:x}]}");
        open("productId", "7");
        assertEquals(a.getString(R.string.ann_error_has_occured), alert());
    }

    @Test
    public void prod14_richTextDescription() throws Exception {
        open();
        assertTrue(html().contains("<b>Soft!</b>"));
    }

    @Test
    public void prod16_richTextFailureShowsPlainText() throws Exception {
        drop("config_convert_shopify-pdp-richtext");
        open();
        assertTrue(html().endsWith(">Soft"));
    }

    @Test
    public void prod17_closeSizeGuide() throws Exception {
        open();
        click(a, R.id.sizeGuideButton);
        SizeGuideActivity s = start(SizeGuideActivity.class, shadowOf(a).getNextStartedActivity());
        click(s, R.id.backButton);
        assertTrue(s.isFinishing());
    }

    @Test
    public void prod18_quickAddToCart() throws Exception {
        open();
        click(a, R.id.addButton);
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = ((QuickAddToCartBottomSheetFragment) a.getSupportFragmentManager().getFragments().get(0)).getView();
        sheet.findViewById(R.id.plusButton).performClick();
        sheet.findViewById(R.id.addButton).performClick();
        assertEquals(2, (int) app.getItemMap().get("gid://shopify/ProductVariant/8"));
    }

    @Test
    public void prod19_ratingSummary() throws Exception {
        open();
        await(() -> !text(a, R.id.ratingText).isEmpty());
        assertEquals("4.5 (12)", text(a, R.id.ratingText));
    }

    @Test
    public void prod20_reviewNotHelpful() throws Exception {
        open();
        RecyclerView l = a.findViewById(R.id.recyclerView);
        await(() -> l.getAdapter() != null);
        l.layout(0, 0, 500, 500);
        l.getChildAt(0).findViewById(R.id.noButton).performClick();
        assertFalse(l.getChildAt(0).findViewById(R.id.yesButton).isEnabled());
        await(() -> lastBody("/api/review/feedback") != null);
        assertTrue(lastBody("/api/review/feedback").contains("\"helpful\":false"));
    }

    @Test
    public void prod23_storeReviewSorts() throws Exception {
        open();
        await(() -> app.reviewSorts != null);
        assertEquals("rating", app.reviewSorts.get(1).value);
        assertTrue(app.preferences.getString("reviewSortJson", "").contains("newest"));
    }

    @Test
    public void prod24_reviewSortsFromCache() throws Exception {
        drop("integration_productReview_sortOptions");
        app.preferences.edit().putString("reviewSortJson", "[{value:old}]").apply();
        open();
        await(() -> app.reviewSorts != null);
        assertEquals("old", app.reviewSorts.get(0).value);
    }
}
