/*
 * A Kotlin function callback that receives a CallResult and posts the handling to the Android main
 * thread. Mode 0 wraps the result with a BooleanResultCallback in a LoginOrPagesRunnable. Any
 * other mode wraps it with a ReviewSortRepository in a RepositoryResultRunnable. Both runnables
 * also get the request and the constant 1, and invoke returns Unit without waiting.
 */
package app.shop.callbacks;

import android.os.Handler;
import android.os.Looper;

import storefront.CallResult;
import storefront.RequestBuilder;

import app.handlers.LoginOrPagesRunnable;
import handlers.RepositoryResultRunnable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MainThreadDispatcherFunction implements Function1 {

    /**
     * 0 casts target to BooleanResultCallback; every other value casts it to ReviewSortRepository.
     */
    public final int mode;
    public final Object target;
    public final RequestBuilder.ApiRequest request;

    public MainThreadDispatcherFunction(Object target,
                                        RequestBuilder.ApiRequest request, int mode) {
        this.mode = mode;
        this.target = target;
        this.request = request;
    }

    @Override
    public Object invoke(Object p1) {
        switch (mode) {
            case 0: {
                BooleanResultCallback cb = (BooleanResultCallback) target;
                RequestBuilder.ApiRequest req = request;
                CallResult result = (CallResult) p1;
                // Each call creates a Handler on the main looper. Posting returns at once, so the
                // result is handled later, after invoke has returned.
                new Handler(Looper.getMainLooper()).post(
                        new LoginOrPagesRunnable(result, cb, req, 1)
                );
                break;
            }

            default: {
                ReviewSortRepository repo = (ReviewSortRepository) target;
                RequestBuilder.ApiRequest req = request;
                CallResult result = (CallResult) p1;
                new Handler(Looper.getMainLooper()).post(
                        new RepositoryResultRunnable(repo, result, req, 1));
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
