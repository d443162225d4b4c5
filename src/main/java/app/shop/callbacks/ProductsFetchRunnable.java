/*
 * Handles one response of a batch of product-by-ids requests on the main thread. A failed call, or
 * one with errors that isPartialSuccess does not accept, is logged and counted at once. Otherwise
 * each non-null product node is mapped and the list is saved through
 * CategoryRepository.saveProducts, and a CountingMainThreadCallback takes over counting for this
 * response. The shared AtomicInteger is compared with the expected count, so the completion
 * callback fires when the batch's last response is counted.
 */
package app.shop.callbacks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.shop.util.CategoryRepository;
import shared.CompletionCallback;
import common.ShopifyMapper;
import graphql.ResponseNode;
import model.Product;
import storefront.CallResult;
import storefront.RequestBuilder;

public final class ProductsFetchRunnable implements Runnable {

    public final CallResult result;
    public final RequestBuilder.ApiRequest request;
    public final AtomicInteger counter;
    public final int expected;
    public final CompletionCallback callback;

    public ProductsFetchRunnable(CallResult result,
                                 RequestBuilder.ApiRequest request,
                                 AtomicInteger counter, int expected,
                                 CompletionCallback callback) {
        this.result = result;
        this.request = request;
        this.counter = counter;
        this.expected = expected;
        this.callback = callback;
    }

    @Override
    public void run() {
        CallResult result = this.result;
        RequestBuilder.ApiRequest req = request;
        AtomicInteger cnt = counter;
        int exp = expected;
        CompletionCallback cb = callback;

        if (result instanceof CallResult.Success) {
            CallResult.Success success =
                    (CallResult.Success) result;
            // Errors alone do not fail the response; if isPartialSuccess accepts it, the data is
            // still mapped and saved.
            if (success.response.hasErrors
                    && !ReviewSortRepository.isPartialSuccess(result)) {
                ErrorLogger.logRequestError(req, result,
                        "Shopify", "getShopifyProductsByIds", null);
                // completion is reported once every request has returned
                // With expected 3, the third request to return triggers onComplete(true), whether
                // it succeeded or failed.
                if (cnt.incrementAndGet() == exp) {
                    cb.onComplete(true);
                }
            } else {
                ResponseNode data =
                        success.response.data;
                List<Product> mappedProducts =
                        new ArrayList<>();
                // Null nodes, and products for which ShopifyMapper.toProduct returns null, are
                // dropped, so the saved list can be shorter than the list of ids requested.
                List<RequestBuilder.Node> productEdges =
                        ((RequestBuilder.QueryResponse) data).getNodes();
                for (RequestBuilder.Node rawProduct : productEdges) {
                    if (rawProduct != null) {
                        RequestBuilder.ProductNode event =
                                (RequestBuilder.ProductNode) rawProduct;
                        Product product = ShopifyMapper.toProduct(event);
                        if (product != null) {
                            mappedProducts.add(product);
                        }
                    }
                }
                io.realm.Realm.getDefaultInstance();
                // This path does not increment the counter; it leaves that to the
                // CountingMainThreadCallback, which is given cnt, exp and cb.
                CategoryRepository.saveProducts(
                        mappedProducts,
                        new ReviewSortRepository.CountingMainThreadCallback(cnt, exp, cb));
            }
        } else {
            ErrorLogger.logRequestError(req, result,
                    "Shopify", "getShopifyProductsByIds", null);
            // A failed call is counted the same way as a response rejected for errors above.
            if (cnt.incrementAndGet() == exp) {
                cb.onComplete(true);
            }
        }
    }
}
