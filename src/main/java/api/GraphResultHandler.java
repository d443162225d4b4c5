package api;

import com.matkit.MatkitApplication;

import java.util.List;

import app.shop.callbacks.BooleanResultCallback;
import app.shop.callbacks.ErrorLogger;
import app.shop.callbacks.ShopifyResultFunction;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import storefront.CallResult;
import storefront.QueryResult;
import storefront.RequestBuilder;

/**
 * Reports a mutation result to a BooleanResultCallback: (false, message) for a failed call, the first
 * GraphQL error or the first user error, else (true). Kind 0 is the password recovery; kind 1 the
 * basket update, whose success also stores and passes on the returned checkout.
 */
public final class GraphResultHandler implements Function1<CallResult, Unit> {

    public final RequestBuilder.ApiRequest2 request;
    public final Object callback;
    public final int kind;

    public GraphResultHandler(RequestBuilder.ApiRequest2 request, Object callback, int kind) {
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
        String operation = "updateBasket";
        if (!(result instanceof CallResult.Success)) {
            ErrorLogger.logRequestError(request, result, "Shopify", operation, null);
            callback.onResult(false, ((CallResult.Failure) result).error.getMessage());
            return Unit.INSTANCE;
        }
        QueryResult response = ((CallResult.Success) result).response;
        if (response.hasErrors || response.data == null) {
            ErrorLogger.logRequestError(request, result, "Shopify", operation, null);
            callback.onResult(false, response.hasErrors ? response.errors.get(0).message : null);
            return Unit.INSTANCE;
        }
        RequestBuilder.Payload payload = ((RequestBuilder.MutationResponse) response.data).getPayload();
        List<RequestBuilder.CheckoutError> userErrors = payload.getUserErrors();
        if (userErrors != null && !userErrors.isEmpty()) {
            ErrorLogger.logRequestError(request, result, "Shopify", operation, null);
            callback.onResult(false, userErrors.get(0).getMessage());
        } else if (kind == 1) {
            RequestBuilder.CheckoutNode checkout = payload.getCheckout();
            MatkitApplication.instance.setCheckout(checkout);
            callback.onResult(true, checkout);
        } else {
            callback.onResult(true);
        }
        return Unit.INSTANCE;
    }
}
