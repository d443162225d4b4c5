/*
 * Forwards a mutation's call result to the main thread by posting a DispatchRunnable built from
 * the result, the mutation, the ResultCallback and the fixed argument 1. Reading the result
 * happens in that runnable, not in this class.
 */
package app.shop.callbacks;

import app.handlers.DispatchRunnable;

import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import storefront.CallResult;
import storefront.RequestBuilder;

public final class MainThreadDispatcher implements Function1 {
    public final RequestBuilder.MutationRequest mutation;
    public final ResultCallback callback;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        RequestBuilder.MutationRequest mutation = this.mutation;
        ResultCallback callback = this.callback;
        CallResult result = (CallResult) obj;
        // Posting returns at once, so the callback work runs later on the main thread and not on
        // the thread that delivered the result.
        new Handler(Looper.getMainLooper()).post(new DispatchRunnable(result, mutation, callback, 1));
        return Unit.INSTANCE;
    }

    public MainThreadDispatcher(RequestBuilder.MutationRequest mutation, ResultCallback callback) {
        this.mutation = mutation;
        this.callback = callback;
    }
}
