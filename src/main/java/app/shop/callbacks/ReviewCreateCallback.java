/*
 * Completes the backend call that creates a product review. A failure is logged with the request
 * and reported as onResult(false). On success it records a review_create event for the product in
 * the app's own analytics, in Adjust and in Branch, each only when its flag is on, and then
 * reports onResult(true). The answer body is not read, and progress events are ignored.
 */
package app.shop.callbacks;

import app.handlers.FeatureFlags;
import app.handlers.MapUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.matkit.MatkitApplication;

import model.IntegrationConfig;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.util.BRANCH_STANDARD_EVENT;
import io.branch.referral.util.BranchEvent;
import io.branch.referral.util.ContentMetadata;
import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.CreateProductReviewRequest;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.analytics.AdjustTracker;
import app.analytics.AppAnalytics;

public class ReviewCreateCallback implements ApiCallback{
    public final CreateProductReviewRequest request;
    public final ResultCallback callback;
    public final String logParam;
    public final String productId;

    public ReviewCreateCallback(CreateProductReviewRequest request, String logParam, ResultCallback callback, String productId) {
        this.request = request;
        this.logParam = logParam;
        this.callback = callback;
        this.productId = productId;
    }

    @Override
    public void onFailure(ApiException e, int statusCode, Map responseHeaders) {
        // The log carries the full create request and the log parameter given at construction.
        ErrorLogger.logApiError(this.request, e, "Brightcart", "/api/integration/productReview", this.logParam);
        callback.onResult(false);
    }

    @Override
    public void onSuccess(Object o, int statusCode, Map responseHeaders) {
        Void r = (Void)o;
        String productId = this.productId;
        if (IntegrationConfig.isEventTrackingEnabled()) {
            // Keys and values are given in pairs: entity is product, id is the product id.
            HashMap eventData = MapUtils.hashMapOf("entity", "product", "id", productId);
            AppAnalytics.getInstance().logEvent("review_create", eventData);
        }
        AdjustTracker adjustTracker = AdjustTracker.getInstance();
        // The Adjust event reuses the "order_viewed" token and marks the action as a review
        if (IntegrationConfig.isAdjustEnabled() && adjustTracker.eventTokens != null) {
            AdjustEvent event = new AdjustEvent(adjustTracker.eventTokens.get("order_viewed"));
            // Every parameter is added both as a callback and as a partner parameter, so both
            // receive id, action and entity.
            event.addCallbackParameter("id", productId);
            event.addPartnerParameter("id", productId);
            event.addCallbackParameter("action", "review_create");
            event.addPartnerParameter("action", "review_create");
            event.addCallbackParameter("entity", "product");
            event.addPartnerParameter("entity", "product");
            Adjust.trackEvent(event);
        }
        if (FeatureFlags.isBranchIOEnabled()) {
            BranchUniversalObject buo = new BranchUniversalObject();
            buo.canonicalIdentifier = productId;
            // The chained assignment sets both the local and the content index mode to PUBLIC.
            buo.localIndexMode = buo.contentIndexMode = BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC;
            ContentMetadata cm = new ContentMetadata();
            cm.customMetadata.put("productId", productId);
            buo.contentMetadata = cm;

            // The review goes to Branch as a standard RATE event whose only content item is the
            // product.
            BranchEvent d = new BranchEvent(BRANCH_STANDARD_EVENT.RATE);
            BranchUniversalObject[] objects = {buo};
            Collections.addAll(d.contentItems, objects);
            // Uses the application context, as no activity is held here.
            d.logEvent(MatkitApplication.instance.getApplicationContext());
        }

        // Success is reported only after every enabled tracking call has been made.
        callback.onResult(true);
    }

    @Override
    public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {

    }

    @Override
    public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {

    }
}
