/*
 * Handles the answer to a query for one collection's products and reports it to a
 * ProductListCallback. A failed call, errors that isPartialSuccess does not accept, or a response
 * without data are logged and reported as onResult(null, null). A collection that has products is
 * handed to a MultiTaskRunnable with mode 5. A missing collection or product list goes to an
 * EmptyCategoryRunnable with mode 4, and both run on the activity's UI thread.
 */
package app.shop.callbacks;

import android.app.Activity;

import app.callbacks.MultiTaskRunnable;
import graphql.ResponseNode;
import listeners.ProductListCallback;
import storefront.CallResult;
import storefront.RequestBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ShopifyCategoryProductsFunction implements Function1 {

    public final RequestBuilder.ApiRequest request;
    public final ProductListCallback callback;
    /**
     * Used only to reach the UI thread through runOnUiThread.
     */
    public final Activity activity;

    public ShopifyCategoryProductsFunction(RequestBuilder.ApiRequest request,
                                           ProductListCallback callback, Activity activity) {
        this.request = request;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object p1) {
        RequestBuilder.ApiRequest req = request;
        ProductListCallback cb = callback;
        Activity act = activity;
        CallResult result = (CallResult) p1;

        if (result instanceof CallResult.Success) {
            CallResult.Success success =
                    (CallResult.Success) result;
            // Errors accepted by isPartialSuccess fall through and the data is read as if the
            // response were clean.
            if (success.response.hasErrors
                    && !ReviewSortRepository.isPartialSuccess(result)) {
                ErrorLogger.logRequestError(req, result,
                        "Shopify", "getProductsByShopifyCategoryId", null);
                // Unlike the data paths below, error paths call the callback directly on the
                // thread that delivered the result.
                cb.onResult(null, null);
            } else {
                ResponseNode data =
                        success.response.data;
                if (data != null) {
                    RequestBuilder.CollectionNode catCheck =
                            (RequestBuilder.CollectionNode) ((RequestBuilder.QueryResponse) data).getNode();
                    // The collection node and its product list must both be present; otherwise the
                    // empty-category runnable reports instead of the product one.
                    if (catCheck != null && catCheck.getProducts() != null) {
                        RequestBuilder.CollectionNode cat = catCheck;
                        act.runOnUiThread(new MultiTaskRunnable(cat, cb, 5));
                    } else {
                        act.runOnUiThread(new EmptyCategoryRunnable(cb, 4));
                    }
                } else {
                    ErrorLogger.logRequestError(req, result,
                            "Shopify", "getProductsByShopifyCategoryId", null);
                    cb.onResult(null, null);
                }
            }
        } else {
            // A failed call is logged and reported like the other errors.
            ErrorLogger.logRequestError(req, result,
                    "Shopify Basket Widget", "getProductsByShopifyCategoryId", null);
            cb.onResult(null, null);
        }
        return Unit.INSTANCE;
    }
}
