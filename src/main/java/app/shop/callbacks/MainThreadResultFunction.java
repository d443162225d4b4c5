/*
 * Moves the result of a mutation request to the Android main thread. When mode is 0 the CallResult
 * is posted inside a MutationResultRunnable; for any other mode it is posted inside a
 * ResultRunnable. Both are built with runnable mode 1. invoke itself never calls the callback; it
 * only posts.
 */
package app.shop.callbacks;

import android.os.Handler;
import android.os.Looper;

import storefront.CallResult;
import storefront.RequestBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MainThreadResultFunction implements Function1 {

    /**
     * 0 selects MutationResultRunnable; every other value selects ResultRunnable.
     */
    public final int mode;
    public final ResultCallback callback;
    public final RequestBuilder.MutationRequest builder;

    public MainThreadResultFunction(ResultCallback callback,
                                    RequestBuilder.MutationRequest builder, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.builder = builder;
    }

    @Override
    public Object invoke(Object p1) {
        switch (mode) {
            case 0: {
                ResultCallback cb = callback;
                RequestBuilder.MutationRequest req = builder;
                CallResult result = (CallResult) p1;
                new Handler(Looper.getMainLooper()).post(
                        new MutationResultRunnable(result, cb, req, 1)
                );
                break;
            }

            default: {
                ResultCallback cb = callback;
                RequestBuilder.MutationRequest req = builder;
                CallResult result = (CallResult) p1;
                new Handler(Looper.getMainLooper()).post(
                        new ResultRunnable(result, cb, req, 1));
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
