/*
 * Adapts the backend's product review summary call to a ResultCallback. A failure is logged with
 * the product id and reported as onResult(false). A success always reports true with a
 * ReviewSummary, zeroed when the answer body is null. Progress events are ignored.
 */
package app.shop.callbacks;

import model.ReviewSummary;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.ProductReviewSummaryDto;

import java.util.Map;

public class ProductReviewSummaryCallback implements ApiCallback{
    public final ResultCallback callback;
    public final String logParam;
    public final String shopifyProductId;

    public ProductReviewSummaryCallback(String shopifyProductId, String logParam, ResultCallback callback) {
        this.shopifyProductId = shopifyProductId;
        this.logParam = logParam;
        this.callback = callback;
    }

    @Override
    public void onFailure(ApiException e, int statusCode, Map responseHeaders) {
        // The log entry describes the request only by the product id, as no request object is held
        // here.
        ErrorLogger.logApiError("shopifyProductId:"+ shopifyProductId, e, "Brightcart", "/api/integration/productReviewSummary", logParam);
        callback.onResult(false);
    }

    @Override
    public void onSuccess(Object o, int statusCode, Map responseHeaders) {
        // These zero defaults are what the caller receives when the answer body is null.
        ReviewSummary reviewSummary = new ReviewSummary();
        reviewSummary.averageRating = 0;
        reviewSummary.reviewCount = 0;

        ProductReviewSummaryDto productReviewSummaryDto = (ProductReviewSummaryDto) o;

        if(productReviewSummaryDto != null){
            reviewSummary = new ReviewSummary();
            // A null average rating becomes 0; otherwise the DTO's number is converted to float.
            reviewSummary.averageRating = productReviewSummaryDto.getAverageRating() != null ? productReviewSummaryDto.getAverageRating().floatValue() : 0;
            reviewSummary.reviewCount = productReviewSummaryDto.getReviewCount();

        }
        callback.onResult(true, reviewSummary);
    }

    @Override
    public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {

    }

    @Override
    public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {

    }
}
