/*
 * Serves as the enqueue callback for ReviewSortRepository.loadCollection, used for the
 * single-collection query by id and by handle. invoke returns Unit right after posting and does no
 * parsing itself.
 */
package app.shop.callbacks;

import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import storefront.CallResult;
import storefront.RequestBuilder;

import shared.CompletionCallback;

/**
 * Posts the query result to the main looper. CollectionDispatchTask interprets it there and calls
 * the CompletionCallback.
 */
public final class MainThreadCollectionDispatcher implements Function1 {
    public final RequestBuilder.ApiRequest query;
    public final CompletionCallback callback;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        RequestBuilder.ApiRequest query = this.query;
        CompletionCallback callback = this.callback;
        CallResult result = (CallResult) obj;
        // The Handler is bound to the main looper, so the posting thread needs no looper of its
        // own and invoke returns before the task runs.
        new Handler(Looper.getMainLooper()).post(new CollectionDispatchTask(result, query, callback));
        return Unit.INSTANCE;
    }

    public MainThreadCollectionDispatcher(RequestBuilder.ApiRequest query, CompletionCallback callback) {
        this.query = query;
        this.callback = callback;
    }
}
