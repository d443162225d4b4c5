/*
 * ReviewSortRepository.loadReviewSorts passes it a BlogResponseCallback. On failure the callback
 * gets false followed by the exception and status code as data. On success it always gets true
 * with a list, which is empty when the answer is null or empty.
 */
package app.shop.callbacks;

import app.model.ProductReviewSort;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Turns the sort-options API response into ProductReviewSort objects for a ResultCallback. Progress
 * events are ignored.
 */
public class SortOptionsCallback implements ApiCallback{
    public final ResultCallback callback;
    public final String logTag;

    public SortOptionsCallback(String logTag, ResultCallback callback) {
        this.logTag = logTag;
        this.callback = callback;
    }

    @Override
    public void onFailure(ApiException e, int statusCode, Map responseHeaders) {
        ErrorLogger.logApiError("", e, "Brightcart", "/api/integration/productReview/sortOptions", logTag);
        // Unlike the other failure paths in this package, the exception and status code are passed
        // along as data.
        callback.onResult(false, e, statusCode);
    }

    @Override
    public void onSuccess(Object o, int statusCode, Map responseHeaders) {
        List<String> sortOptions = (List<String>) o;
        List<ProductReviewSort> reviewSortOptions = new ArrayList<>();

        if(sortOptions != null && sortOptions.size() > 0){
            for (String sortOption: sortOptions){
                // One ProductReviewSort per option string, in the answer's order; repeated strings
                // are kept.
                ProductReviewSort reviewSortOption = new ProductReviewSort(sortOption);
                reviewSortOptions.add(reviewSortOption);
            }
        }

        callback.onResult(true, reviewSortOptions);
    }

    @Override
    public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {

    }

    @Override
    public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {

    }
}
