package app.shop.product;

import static app.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.matkit.MatkitApplication;
import com.matkit.base.activity.*;
import org.junit.*;
import org.robolectric.shadows.*;

/** Product page: loading, description, rating, reviews, sorts, quick add, size guide. */
public class ProductTest extends Base {
	static final String P = "{__typename:Product,id:'gid://shopify/Product/7',title:Tee,description:Soft,priceRange:{minVariantPrice:{amount:'9.0',currencyCode:EUR}}}";
	CustomizeProductDetailActivity a;
	ShadowWebView web;
	MatkitApplication m;

	@Before
	public void answers() throws Exception {
		answer("nodes", "{data:{nodes:[" + P + "]}}");
		answer("rest/api_config_convert_shopify-pdp-richtext", "{convertedText:'<b>Soft!</b>'}");
		answer("rest/api_integration_productReviewSummary", "{averageRating:4.5,reviewCount:12}");
		answer("rest/api_integration_productReview", "[{id:r1}]");
		answer("rest/api_integration_productReview_sortOptions", "[new,top]");
		m = MatkitApplication.instance;
	}

	void open(String key, String value) throws Exception {
		a = start(CustomizeProductDetailActivity.class, new Intent().putExtra(key, value).putExtra("variantId", 8L));
		web = shadowOf((android.webkit.WebView) a.findViewById(webView));
		if (key == "url") {
			((CustomizeProductDetailActivity.ProductListener) web.getJavascriptInterface("ProductListener")).onProductSelected(7, 8);
			assertTrue(a.progressDialog.isShowing());
		}
		await(() -> !text(a, titleText).isEmpty() || alerted());
	}

	void open() throws Exception {
		open("productId", "gid://shopify/Product/7");
		await(() -> m.reviewSorts != null && web.getLastLoadDataWithBaseURL() != null && !text(a, ratingText).isEmpty());
	}

	@Test
	public void prod1_customiserOpensProduct() throws Exception {
		answer("node", "{data:{node:" + P + "}}");
		open("url", "");
		assertEquals("Tee", text(a, titleText));
		assertFalse(a.progressDialog.isShowing());
	}

	@Test
	public void prod2_productError() throws Exception {
		open("url", "");
		assertEquals(a.getString(app.R.string.ann_error_has_occured), alert());
		ShadowDialog.getLatestDialog().findViewById(alertButton).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void prod4_openProduct() throws Exception {
		open();
		assertEquals("9.0 EUR", text(a, priceText));
		assertTrue(lastBody("/graphql").contains("on MediaImage{"));
		assertTrue(web.getLastLoadDataWithBaseURL().data.endsWith("<b>Soft!</b>"));
		assertEquals("4.5 (12)", text(a, ratingText));
		assertEquals("top", m.reviewSorts.get(1).value);
		assertTrue(m.preferences.getString("reviewSortJson", "").contains("new"));
	}

	@Test
	public void prod16_backendFailures() throws Exception {
		drop("config_convert_shopify-pdp-richtext");
		drop("integration_productReview_sortOptions");
		m.preferences.edit().putString("reviewSortJson", "[{value:old}]").apply();
		open();
		assertTrue(web.getLastLoadDataWithBaseURL().data.endsWith(">Soft"));
		assertEquals("old", m.reviewSorts.get(0).value);
	}

	@Test
	public void prod17_closeSizeGuide() throws Exception {
		open();
		click(a, sizeGuideButton);
		SizeGuideActivity s = start(SizeGuideActivity.class, shadowOf(a).getNextStartedActivity());
		click(s, backButton);
		assertTrue(s.isFinishing());
	}

	@Test
	public void prod18_quickAdd() throws Exception {
		open();
		click(a, addButton);
		await(() -> !a.getSupportFragmentManager().getFragments().isEmpty());
		View v = a.getSupportFragmentManager().getFragments().get(0).getView();
		v.findViewById(plusButton).performClick();
		v.findViewById(addButton).performClick();
		assertEquals(2, (int) m.getItemMap().get("gid://shopify/ProductVariant/8"));
	}

	@Test
	public void prod20_notHelpful() throws Exception {
		open();
		RecyclerView l = a.findViewById(recyclerView);
		l.layout(0, 0, 500, 500);
		l.getChildAt(0).findViewById(noButton).performClick();
		assertFalse(l.getChildAt(0).findViewById(yesButton).isEnabled());
		await(() -> lastBody("/api/review/feedback") != null);
		assertTrue(lastBody("/api/review/feedback").contains("\"helpful\":false"));
	}
}
