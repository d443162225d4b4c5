/*
 * Opens product screens with canned replies and checks what they show, send and start. up()
 * registers replies for the product, rich text, review summary, reviews and sort options before
 * each test, so open() gets a full page. Tests replace a reply with put() or delete one with
 * drop() to steer a screen into its error path. start() stores the new activity in a, which
 * text(), click() and alert() act on, so every start() retargets them; w() polls because replies
 * arrive on other threads.
 */
package app.shop.product;

import static app.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.widget.*;
import androidx.recyclerview.widget.RecyclerView;
import app.shop.AppTest;
import com.adjust.sdk.Adjust;
import com.google.gson.Gson;
import com.matkit.MatkitApplication;
import com.matkit.base.activity.*;
import com.matkit.base.adapter.ReviewListAdapter;
import io.branch.referral.util.BranchEvent;
import io.swagger.client.model.InitialDataConfigDto;
import util.SettingsManager;
import java.io.File;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.*;
import org.robolectric.Robolectric;
import org.robolectric.shadows.*;

/** Product area screens. */
public class ProductTest extends AppTest {
	/**
	 * Product 7, titled Tee, priced 9 EUR, with one variant 8; tests splice in media or extra
	 * variants with replace.
	 */
	static final String P = "{__typename:Product,id:'gid://shopify/Product/7',title:Tee,description:Soft,descriptionHtml:'<p>Soft',priceRange:{minVariantPrice:{amount:'9',currencyCode:EUR}},variants:{edges:[{node:{id:'gid://shopify/ProductVariant/8'}}]}}";
	Activity a;
	/**
	 * Set by page() to the product WebView's shadow.
	 */
	ShadowWebView web;
	MatkitApplication m;

	@Before
	public void up() {
		put("nodes", "{data:{nodes:[" + P + "]}}");
		put("rest/api_config_convert_shopify-pdp-richtext", "{convertedText:'<b>S'}");
		put("rest/api_integration_productReviewSummary", "{averageRating:4.35,reviewCount:12}");
		put("rest/api_integration_productReview", "[{id:r}]");
		put("rest/api_integration_productReview_sortOptions", "[new,top]");
		m = MatkitApplication.instance;
	}

	void put(String n, String j) {
		try {
			answer(n, j);
		} catch (Exception e) {
			throw new Error(e);
		}
	}

	/**
	 * Same wrapping for await(), used inside tests and helpers.
	 */
	void w(BooleanSupplier d) {
		try {
			await(d);
		} catch (Exception e) {
			throw new Error(e);
		}
	}

	<T extends Activity> T start(Class<T> c, Intent i) {
		// The cast is unchecked but holds because the activity was built from class c.
		return (T) (a = Robolectric.buildActivity(c, i).setup().get());
	}

	String text(int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	void click(int id) {
		a.findViewById(id).performClick();
	}

	void drop(String name) {
		// Removes the reply file for a rest endpoint; tests do this before a request that is
		// expected to fail.
		new File(folder.getRoot(), "rest/api_" + name + ".json").delete();
	}

	boolean alerted() {
		// A plain Dialog is the app's own alert; AlertDialog instances do not count.
		return ShadowDialog.getLatestDialog() instanceof Dialog && !(ShadowDialog.getLatestDialog() instanceof AlertDialog);
	}

	String alert() {
		w(this::alerted);
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(alertMessage)).getText().toString();
	}

	CustomizeProductDetailActivity page(String key, String value) {
		var p = start(CustomizeProductDetailActivity.class, new Intent().putExtra(key, value));
		web = shadowOf((android.webkit.WebView) a.findViewById(webView));
		// Callers pass the literal "url", and string literals are interned, so the reference
		// comparison matches it. A URL page then reports product 7 and variant 8 through
		// ProductListener, and a progress dialog must be up while the product loads.
		if (key == "url") {
			((CustomizeProductDetailActivity.ProductListener) web.getJavascriptInterface("ProductListener")).onProductSelected(7, 8);
			assertTrue(p.progressDialog.isShowing());
		}
		// Done when the title is filled in or an alert shows.
		w(() -> !text(titleText).isEmpty() || alerted());
		return p;
	}

	CustomizeProductDetailActivity open() {
		var p = page("productId", "gid://shopify/Product/7");
		RecyclerView l = a.findViewById(recyclerView);
		// Waits for all four loads: sort options, rich text, rating and the review list adapter.
		w(() -> m.reviewSorts != null && web.getLastLoadDataWithBaseURL() != null && !text(ratingText).isEmpty() && l.getAdapter() != null);
		return p;
	}

	void variant() {
		// A variant with title M, price 9 EUR and two options, S and L.
		put("node", "{data:{node:{__typename:ProductVariant,title:M,price:{amount:'9',currencyCode:EUR},selectedOptions:[{value:S},{value:L}]}}}");
		start(ChooseVariantActivity.class, new Intent().putExtra("productId", "7").putExtra("variantId", "8"));
		w(() -> !text(titleText).isEmpty());
	}

	void review(String text) {
		// Turns on event tracking for Firebase, Adjust and Branch, with an Adjust token for
		// order_viewed.
		SettingsManager.getInstance().setConfig(new Gson().fromJson("{eventTrackingEnabled:true,adjustEnabled:true,branchIOEnabled:true,adjustEventTokens:{order_viewed:t}}", InitialDataConfigDto.class));
		start(CommonCreateReviewListActivity.class, new Intent().putExtra("productId", "7"));
		((RatingBar) a.findViewById(ratingBar)).setRating(4);
		for (int id : new int[]{titleInput, bodyInput, nameInput, emailInput}) {
			((TextView) a.findViewById(id)).setText(text);
		}
		click(sendButton);
	}

	static <T> T last(List<T> l) {
		return l.get(l.size() - 1);
	}

	@Test
	public void prod1_customiser() {
		put("node", "{data:{node:" + P + "}}");
		// The progress dialog shown in page() must be gone once the product loads.
		assertFalse(page("url", "").progressDialog.isShowing());
		assertEquals("Tee\n9 EUR", text(titleText));
		assertEquals("Tee", a.getTitle());
		assertTrue(lastBody("/graphql").contains("variants(first:"));
	}

	@Test
	public void prod2_productError() {
		page("url", "");
		// up() registers no single-node reply, so the product request fails and the alert shows.
		assertEquals("An error has occurred. Please try again.", alert());
		ShadowDialog.getLatestDialog().findViewById(alertButton).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void prod3_4_productIdError_closes() {
		model.Product listed = new model.Product();
		listed.id = "gid://shopify/Product/7";
		// Product 7 is stored locally while the nodes reply is null, so the screen has no product
		// to show.
		io.realm.Realm.getDefaultInstance().copyToRealmOrUpdate(listed);
		put("nodes", "{data:{nodes:[null]}}");
		page("productId", "gid://shopify/Product/7");
		assertFalse(a.findViewById(addButton).isShown());
		ShadowDialog.getLatestDialog().findViewById(alertButton).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void prod4_openProduct() {
		open();
		assertEquals("Tee\n9 EUR", text(titleText));
		assertTrue(lastBody("/graphql").contains("on MediaImage{"));
		assertTrue(web.getLastLoadDataWithBaseURL().data.endsWith("<b>S"));
		// The average 4.35 is shown as 4.4, followed by the count 12 in parentheses.
		assertEquals("4.4 (12)", text(ratingText));
		assertEquals("top", m.reviewSorts.get(1).value);
		// The sort options are also saved to preferences under reviewSortJson.
		assertTrue(m.preferences.getString("reviewSortJson", "").contains("new"));
	}

	@Test
	public void prod5_videoFromProduct() {
		// A video with m3u8 and mp4 sources; the video button must start fullscreen playback with
		// the mp4 URL.
		put("nodes", "{data:{nodes:[" + P.replace("variants:", "media:{edges:[{node:{__typename:Video,sources:[{url:'v.m3u8',format:m3u8},{url:'v.mp4',format:mp4}]}}]},variants:") + "]}}");
		open();
		assertTrue(lastBody("/graphql").contains("on Video{"));
		assertTrue(a.findViewById(videoButton).isShown());
		click(videoButton);
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(VideoFullscreenActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("v.mp4", i.getStringExtra("url"));
	}

	@Test
	public void prod16_failures() {
		drop("config_convert_shopify-pdp-richtext");
		drop("integration_productReview_sortOptions");
		// With both replies gone, the description must fall back to descriptionHtml and the sorts
		// to the list saved in preferences.
		m.preferences.edit().putString("reviewSortJson", "[{value:old}]").apply();
		open();
		assertEquals("<p>Soft", web.getLastLoadDataWithBaseURL().data);
		assertEquals("old", m.reviewSorts.get(0).value);
	}

	@Test
	public void prod17_sizeGuide() {
		open();
		click(sizeGuideButton);
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(SizeGuideActivity.class.getName(), i.getComponent().getClassName());
		start(SizeGuideActivity.class, i);
		click(backButton);
		assertTrue(a.isFinishing());
	}

	@Test
	public void prod18_quickAdd() {
		// Variant 6, not for sale, comes before 8, which is; quick add must pick 8, and plus
		// raises the quantity to 2.
		put("nodes", "{data:{nodes:[" + P.replace("8'}}", "6',availableForSale:false}},{node:{id:'gid://shopify/ProductVariant/8',availableForSale:true}}") + "]}}");
		var f = open().getSupportFragmentManager();
		click(addButton);
		w(() -> !f.getFragments().isEmpty());
		var sheet = f.getFragments().get(0);
		var v = sheet.getView();
		v.findViewById(plusButton).performClick();
		v.findViewById(addButton).performClick();
		assertEquals(2, (int) m.getItemMap().get("gid://shopify/ProductVariant/8"));
		// The sheet must close itself after adding.
		w(() -> !sheet.isAdded());
		assertFalse(sheet.isAdded());
	}

	@Test
	public void prod18_chosenVariantNamedInBasket() {
		// variantId is passed as a long 9, not a string; the basket must hold variant 9 with the
		// line named "1 × Tee".
		start(CustomizeProductDetailActivity.class, new Intent().putExtra("productId", "gid://shopify/Product/7").putExtra("variantId", 9L));
		w(() -> !text(titleText).isEmpty());
		var f = ((CustomizeProductDetailActivity) a).getSupportFragmentManager();
		click(addButton);
		w(() -> !f.getFragments().isEmpty());
		f.getFragments().get(0).getView().findViewById(addButton).performClick();
		start(CommonBasketActivity.class, new Intent());
		assertEquals("1 × Tee", text(lineTitle));
		assertTrue(m.getItemMap().containsKey("gid://shopify/ProductVariant/9"));
	}

	@Test
	public void prod20_notHelpful() {
		open();
		RecyclerView l = a.findViewById(recyclerView);
		// Gives the list a size so it creates its first row.
		l.layout(0, 0, 9, 9);
		// The first review has only an id, and its row text must not contain "null".
		assertFalse(((TextView) l.getChildAt(0).findViewById(rowText)).getText().toString().contains("null"));
		l.getChildAt(0).findViewById(noButton).performClick();
		assertFalse(l.getChildAt(0).findViewById(yesButton).isEnabled() || l.getChildAt(0).findViewById(noButton).isEnabled());
		// After a vote both buttons are disabled and the chosen one is faded to 0.5.
		assertEquals(0.5f, l.getChildAt(0).findViewById(noButton).getAlpha(), 0);
		var h = (ReviewListAdapter.ReviewHolder) l.getChildViewHolder(l.getChildAt(0));
		// Its row, recycled for another review, can vote for that one.
		h.adapter.reviews.add(new ReviewListAdapter.Review());
		// Binding the same holder to position 1, a new review, must enable voting again.
		h.adapter.onBindViewHolder(h, 1);
		assertTrue(h.yesButton.isEnabled());
		w(() -> lastBody("/api/review/feedback") != null);
		assertTrue(lastBody("/api/review/feedback").contains("\"helpful\":false"));
	}

	@Test
	public void prod11_variant() {
		variant();
		assertEquals("M 9 EUR", text(titleText));
		// The regex also checks field order: requiresShipping before
		// availableForSale,quantityAvailable.
		assertTrue(lastBody("/graphql").matches(".*requiresShipping.*availableForSale,quantityAvailable.*"));
		assertTrue(lastBody("/graphql").contains(",price{amount,currencyCode},"));
		// A variant that cannot be read is told, and the picker closes.
		new File(folder.getRoot(), "node.json").delete();
		// No productId and no node reply, so reading the variant fails.
		start(ChooseVariantActivity.class, new Intent().putExtra("variantId", "9"));
		assertEquals("An error has occurred. Please try again.", alert());
		ShadowDialog.getLatestDialog().findViewById(alertButton).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void prod7_plusAndMinus() {
		variant();
		click(plusButton);
		assertEquals("2", text(quantityText));
		click(minusButton);
		assertEquals("1", text(quantityText));
		click(minusButton);
		// Minus at 1 leaves the quantity at 1, the lowest it goes.
		assertEquals("1", text(quantityText));
	}

	@Test
	public void prod8_openPhotos() {
		variant();
		click(photoButton);
		Intent i = shadowOf(a).getNextStartedActivity();
		// The photo screen gets the source and the product id as extras.
		assertEquals("chooseVariant", i.getStringExtra("from"));
		assertEquals("7", i.getStringExtra("productId"));
	}

	@Test
	public void prod9_toggleOption() {
		variant();
		RecyclerView l = a.findViewById(recyclerView);
		// Each click is followed by a layout with a changed size so rows are laid out again before
		// their alpha is read; an option that is on has alpha 1, one that is off 0.5.
		l.layout(0, 0, 99, 99);
		assertEquals(1f, l.getChildAt(0).getAlpha(), 0);
		l.getChildAt(0).performClick();
		l.layout(0, 0, 99, 98);
		assertEquals(0.5f, l.getChildAt(0).getAlpha(), 0);
		assertEquals(1f, l.getChildAt(1).getAlpha(), 0);
		// Both off, then the first on again; with none left off, all are on.
		l.getChildAt(1).performClick();
		l.getChildAt(0).performClick();
		l.layout(0, 0, 99, 99);
		assertEquals(1f, l.getChildAt(0).getAlpha(), 0);
		assertEquals(0.5f, l.getChildAt(1).getAlpha(), 0);
		l.getChildAt(1).performClick();
		l.layout(0, 0, 99, 98);
		assertEquals(1f, l.getChildAt(1).getAlpha(), 0);
	}

	@Test
	public void prod27_postReview() {
		review("a@b.c");
		w(a::isFinishing);
		assertTrue(a.isFinishing());
		// The posted review carries the rating of 4 set on the bar.
		assertTrue(lastBody("/api/integration/productReview").contains("\"rating\":4"));
		android.util.Pair<String, android.os.Bundle> event = last(com.google.firebase.analytics.FirebaseAnalytics.getInstance(a).a.events);
		assertEquals("review_create", event.first);
		assertEquals("7", event.second.getString("id"));
		// Adjust, Branch and Firebase must each record the review with product id 7.
		assertEquals("review_create", last(Adjust.trackedEvents).callbackParameters.get("action"));
		assertEquals("RATE", last(BranchEvent.LOGGED).eventName);
		assertEquals("7", last(BranchEvent.LOGGED).contentItems.get(0).canonicalIdentifier);
		assertEquals("7", last(Adjust.trackedEvents).callbackParameters.get("id"));
	}

	@Test
	public void reviewEmptyFieldRefused() {
		review("");
		assertEquals("Please fill in all fields.", alert());
		// The refusal happens before any request is sent.
		assertTrue(server.requests().isEmpty());
	}

	@Test
	public void prod26_serverError() {
		drop("integration_productReview");
		review("a@b.c");
		assertEquals("An error has occurred. Please try again.", alert());
		// On a server error the form stays open so it can be sent again.
		assertFalse(a.isFinishing());
	}

	@Test
	public void prod25_back() {
		review("");
		// Back closes the form even when nothing was sent.
		click(backButton);
		assertTrue(a.isFinishing());
	}
}
