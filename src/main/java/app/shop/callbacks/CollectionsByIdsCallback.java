package app.shop.callbacks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import shared.CompletionCallback;
import storefront.CallResult;
import storefront.RequestBuilder;

/**
 * Handles one of total parallel requests that share the pending counter. Error paths count here,
 * and the success path counts on the main thread and passes the counter on to ItemsFetchTask.
 */
public final class CollectionsByIdsCallback implements Function1 {

    public final RequestBuilder.ApiRequest context;
    public final AtomicInteger pending;
    public final int total;
    public final CompletionCallback callback;
    public final ArrayList collections;

    public CollectionsByIdsCallback(RequestBuilder.ApiRequest context, AtomicInteger pending, int total, CompletionCallback callback, ArrayList collections) {
        this.context = context;
        this.pending = pending;
        this.total = total;
        this.callback = callback;
        this.collections = collections;
    }

    @Override
    public final Object invoke(Object value) {
        RequestBuilder.ApiRequest context = this.context;
        AtomicInteger pending = this.pending;
        CompletionCallback callback = this.callback;
        int total = this.total;
        ArrayList collections = this.collections;

        CallResult result = (CallResult) value;
        if (result instanceof CallResult.Success) {
            try {
                if (((CallResult.Success) result).response.hasErrors) {
                    ErrorLogger.logRequestError(context, result, "Shopify", "getCollectionsByIds", null);
                    // A failed request still counts toward completion, so the batch can finish.
                    // The callback still gets true.
                    // With total = 3, the request that moves pending from 2 to 3 fires
                    // onComplete(true).
                    if (pending.incrementAndGet() == total) {
                        callback.onComplete(true);
                    }
                    return Unit.INSTANCE;
                }
                Handler handler = new Handler(Looper.getMainLooper());
                Runnable r = new CheckoutApi.ItemsFetchTask(result, collections, pending, total, callback);
                // Counted on the main thread just before its save, so only the last batch's save reports completion.
                handler.post(() -> { pending.getAndIncrement(); r.run(); });
            } catch (Exception e) {
                ErrorLogger.logRequestError(context, result, "Shopify", "getCollectionsByIds", null);
                if (pending.incrementAndGet() == total) {
                    callback.onComplete(true);
                }
            }
        } else {
            ErrorLogger.logRequestError(context, result, "Shopify", "getCollectionsByIds", null);
            if (pending.incrementAndGet() == total) {
                callback.onComplete(true);
            }
        }
        return Unit.INSTANCE;
    }
}
