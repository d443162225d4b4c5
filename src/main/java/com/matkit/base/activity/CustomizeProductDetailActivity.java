/*
 * Product page that either loads a customiser web page or fetches a product by its id. Both routes
 * end in openProduct: the fetch through AddressCallback and PlayerCallback, and the customiser
 * through ProductListener, whose onProductSelected runs a ProgressRunnable on the UI thread.
 * openProduct reads the product from Realm, stores the variant's global id and fills in the title,
 * price, video button, rich description and rating, then loads the reviews. The variant, size
 * guide, review and add buttons all pass the product and variant ids built by extras, so they need
 * product to be set first.
 */
package com.matkit.base.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.matkit.base.adapter.ReviewListAdapter;
import com.matkit.base.fragment.QuickAddToCartBottomSheetFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import actions.ProductResultRunnable;
import app.R;
import app.handlers.AddressCallback;
import app.handlers.ProgressRunnable;
import app.handlers.ResultRunnable;
import app.playback.PlayerCallback;
import app.shop.callbacks.CheckoutApi;
import app.shop.callbacks.PdpRichTextCallback;
import app.shop.callbacks.ProductReviewSummaryCallback;
import app.shop.callbacks.ResultCallback;
import app.shop.callbacks.ReviewSortRepository;
import model.ReviewSummary;
import io.realm.Realm;
import io.swagger.client.ApiClient;
import io.swagger.client.model.PdpRichTextResponseDto;
import io.swagger.client.model.ProductReviewSummaryDto;
import model.Product;

/** Product page (extra "productId", long "variantId") or customiser web page (extra "url") that opens one. */
public class CustomizeProductDetailActivity extends MatkitBaseActivity {

    /**
     * Shown while a product is fetched; openProduct dismisses it whether or not the product is
     * found.
     */
    public AlertDialog progressDialog;
    /**
     * Null until openProduct finds the product; the button handlers read it when tapped.
     */
    public Product product;
    private String variantId;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product);
        // Not cancelable, so tapping outside it or pressing back does not close it.
        progressDialog = new AlertDialog.Builder(this).setView(new ProgressBar(this)).setCancelable(false).create();
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // Makes ProductListener callable from the page's scripts under the name "ProductListener",
        // which is how the customiser reports a selection.
        webView.addJavascriptInterface(new ProductListener(this), "ProductListener");
        go(R.id.variantButton, ChooseVariantActivity.class);
        go(R.id.sizeGuideButton, SizeGuideActivity.class);
        go(R.id.reviewButton, CommonCreateReviewListActivity.class);
        findViewById(R.id.videoButton).setOnClickListener(v -> startActivity(
                new Intent(this, VideoFullscreenActivity.class).putExtra("url", product.videoUrl)));
        findViewById(R.id.addButton).setOnClickListener(v -> {
            QuickAddToCartBottomSheetFragment sheet = new QuickAddToCartBottomSheetFragment();
            // The sheet gets the same product and variant extras as the other screens.
            sheet.setArguments(extras().getExtras());
            sheet.show(getSupportFragmentManager(), null);
        });
        String url = getIntent().getStringExtra("url");
        String id = getIntent().getStringExtra("productId");
        // "url" wins over "productId" when both are given; with neither, the screen shows only its
        // layout.
        if (url != null) {
            webView.loadUrl(url);
        } else if (id != null) {
            progressDialog.show();
            CheckoutApi.fetchAndCollect(id, new AddressCallback(this, new PlayerCallback(this, new ArrayList<>(Arrays.asList(
                    id.substring(id.lastIndexOf('/') + 1), getIntent().getLongExtra("variantId", 0))), 0)));
        }
    }

    private Intent extras() {
        // variantId is put as a String extra, while this screen reads "variantId" as a long.
        return new Intent().putExtra("productId", product.id).putExtra("variantId", variantId);
    }

    private void go(int button, Class<?> screen) {
        // extras() runs at tap time, so the target screen gets the product and variant current at
        // that moment.
        findViewById(button).setOnClickListener(v -> startActivity(extras().setClass(this, screen)));
    }

    public void openProduct(long productId, long variantId, int mode) {
        progressDialog.dismiss();
        product = Realm.getDefaultInstance().where(Product.class).equalTo("id", "gid://shopify/Product/" + productId).findFirst();
        // A product that is gone (removed or unpublished) is an error, also when a list stored it before without its
        // variants; a found one can be acted on.
        if (product == null || product.variantId == null) {
            new ProductResultRunnable(this, false, null, mode).run();
            return;
        }
        findViewById(R.id.productActions).setVisibility(View.VISIBLE);
        // Without a chosen variant, the product's default one (first for sale) is added.
        this.variantId = variantId == 0 ? product.variantId : "gid://shopify/ProductVariant/" + variantId;
        findViewById(R.id.videoButton).setVisibility(product.videoUrl == null ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.titleText)).setText(product.title + "\n" + product.price + " " + product.currencyCode);
        setTitle(product.title);
        ApiClient api = new ApiClient();
        // The HTML description is used when present; otherwise the plain description.
        String richText = product.descriptionHtml != null ? product.descriptionHtml : product.description;
        // The converted HTML comes back as the first callback argument, and on failure the raw
        // description is shown; either way the product image, if any, is put above it as an img
        // tag.
        api.executeAsync("POST", "/config/convert/shopify-pdp-richtext", null,
                Collections.singletonMap("richText", richText), PdpRichTextResponseDto.class,
                new PdpRichTextCallback(product.id, richText, (ok, a) -> webView.loadDataWithBaseURL(null,
                        (product.imageUrl == null ? "" : "<img src=\"" + product.imageUrl + "\">") + (ok ? a[0] : richText),
                        "text/html", "utf-8", null)));
        api.executeAsync("GET", "/integration/productReviewSummary", Collections.singletonMap("productId", product.id), null,
                ProductReviewSummaryDto.class, new ProductReviewSummaryCallback(product.id, "", (ok, a) -> runOnUiThread(() -> {
                    if (ok) {
                        // Going through Float.toString formats the float's shortest decimal form
                        // rather than its widened double, so an average of 4.25 with 12 reviews
                        // shows "4.3 (12)" in a locale that uses a point.
                        ReviewSummary summary = (ReviewSummary) a[0];
                        ((TextView) findViewById(R.id.ratingText)).setText(String.format("%.1f (%d)",
                                Double.parseDouble(Float.toString(summary.averageRating)), summary.reviewCount));
                    }
                })));
        // Fills the recycler view with this product's reviews.
        ReviewListAdapter.load(findViewById(R.id.recyclerView), product.id);
        new ReviewSortRepository(this, null, null).loadReviewSorts();
    }

    /** Called by the customiser page with the product and variant the buyer configured. */
    public static class ProductListener {
        /**
         * The activity that the page's calls are forwarded to.
         */
        public final CustomizeProductDetailActivity activity;

        public ProductListener(CustomizeProductDetailActivity activity) {
            this.activity = activity;
        }

        @JavascriptInterface
        public void onProductSelected(long productId, long variantId) {
            // WebView calls JavascriptInterface methods on a background thread, so the work moves
            // to the UI thread through ProgressRunnable.
            activity.runOnUiThread(new ProgressRunnable(this, productId, variantId));
        }

        /** Answer of the product fetch started for a configured product; shown on the customiser screen. */
        public static class Response implements ResultCallback {
            /**
             * Ids of the configured product and variant, kept for when the fetch answers.
             */
            public final ProductListener listener;
            public final long productId;
            public final long variantId;

            public Response(ProductListener listener, long productId, long variantId) {
                this.listener = listener;
                this.productId = productId;
                this.variantId = variantId;
            }

            @Override
            public void onResult(boolean success, Object... args) {
                // The answer may arrive off the UI thread; ResultRunnable gets the success flag
                // and both ids on the UI thread, and args are not passed on.
                listener.activity.runOnUiThread(new ResultRunnable(this, success, productId, variantId));
            }
        }
    }
}
