/*
 * Receives the CallResult of one product-by-ids request and posts a ProductsFetchRunnable to the
 * main thread. The runnable carries that result, the request, the shared counter, the expected
 * count and the completion callback. Several requests can share one counter, and the runnable
 * decides when the last one has returned.
 */
package app.shop.callbacks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import shared.CompletionCallback;
import storefront.CallResult;
import storefront.RequestBuilder;

public final class ProductsFetchDispatcherFunction implements Function1 {

    public final RequestBuilder.ApiRequest request;
    /**
     * Shared among all requests of a batch and only passed on here.
     */
    public final AtomicInteger counter;
    /**
     * Number of requests in the batch; it is compared with the counter to detect the last one.
     */
    public final int expected;
    public final CompletionCallback callback;

    public ProductsFetchDispatcherFunction(RequestBuilder.ApiRequest request,
            AtomicInteger counter, int expected, CompletionCallback callback) {
        this.request = request;
        this.counter = counter;
        this.expected = expected;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object p1) {
        RequestBuilder.ApiRequest req = request;
        AtomicInteger cnt = counter;
        int exp = expected;
        CompletionCallback cb = callback;
        CallResult result = (CallResult) p1;
        ProductsFetchRunnable runnable = new ProductsFetchRunnable(result, req, cnt, exp, cb);
        new Handler(Looper.getMainLooper()).post(runnable);
        return Unit.INSTANCE;
    }
}
