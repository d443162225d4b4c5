package api;

import app.shop.callbacks.BooleanResultCallback;
import app.shop.callbacks.MainThreadResultFunction;
import app.shop.callbacks.ShopifyResultFunction;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import storefront.CallResult;
import storefront.RequestBuilder;

/**
 * Reports a mutation result to a BooleanResultCallback. Kind 0 is the password recovery; kind 1 the
 * basket update, read on the main thread: the returned checkout is stored and passed on.
 */
public final class GraphResultHandler implements Function1<CallResult, Unit> {

    public final RequestBuilder.MutationRequest request;
    public final Object callback;
    public final int kind;

    public GraphResultHandler(RequestBuilder.MutationRequest request, Object callback, int kind) {
        this.request = request;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public Unit invoke(CallResult result) {
        BooleanResultCallback callback = (BooleanResultCallback) this.callback;
        if (kind == 0) {
            new ShopifyResultFunction(request, callback, 0).invoke(result);
            return Unit.INSTANCE;
        }
        return (Unit) new MainThreadResultFunction(callback::onResult, request, 1).invoke(result);
    }
}
