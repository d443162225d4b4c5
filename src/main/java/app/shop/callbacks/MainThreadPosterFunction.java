/*
 * Receives a CallResult and posts a ResultRunnable with the stored ResultCallback and request to
 * the Android main thread, so the handling happens there rather than on the delivering thread. It
 * returns Unit at once.
 */
package app.shop.callbacks;

import android.os.Handler;
import android.os.Looper;

import storefront.CallResult;
import storefront.RequestBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MainThreadPosterFunction implements Function1 {

    public final ResultCallback callback;
    public final RequestBuilder.ApiRequest store;

    public MainThreadPosterFunction(ResultCallback callback,
                                    RequestBuilder.ApiRequest store) {
        this.callback = callback;
        this.store = store;
    }

    @Override
    public Object invoke(Object p1) {
        ResultCallback cb = callback;
        RequestBuilder.ApiRequest req = store;
        CallResult result = (CallResult) p1;
        // ResultRunnable is built here with mode 0; MainThreadResultFunction builds it with mode 1
        // and a mutation request.
        new Handler(Looper.getMainLooper()).post(new ResultRunnable(result, cb, req, 0));
        return Unit.INSTANCE;
    }
}
