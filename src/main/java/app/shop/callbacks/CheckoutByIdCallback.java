/*
 * Receives a checkout lookup result and either stores the returned checkout node on the
 * application instance or clears the stored checkout. Four checks run in order: the result is not
 * a Success, the response has errors, data is null, or the node is null. Each of these logs the
 * request, clears the checkout and reports false. Only when all four pass is setCheckout called
 * and true reported, and every path returns Unit.INSTANCE.
 */
package app.shop.callbacks;

import com.matkit.MatkitApplication;

import graphql.ResponseNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.handlers.AppUtils;
import storefront.CallResult;
import storefront.QueryResult;
import storefront.RequestBuilder;

public final class CheckoutByIdCallback implements Function1 {

    public final RequestBuilder.ApiRequest context;
    public final ResultCallback callback;

    public CheckoutByIdCallback(RequestBuilder.ApiRequest context, ResultCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object value) {
        RequestBuilder.ApiRequest context = this.context;
        ResultCallback callback = this.callback;

        CallResult result = (CallResult) value;
        // Any result other than Success ends here, before any cast to Success is made.
        if (!(result instanceof CallResult.Success)) {
            ErrorLogger.logRequestError(context, result, "Shopify", "getCheckoutById", null);
            // Clearing on each failure means no earlier checkout is left stored after an
            // unsuccessful lookup.
            AppUtils.clearCheckout();
            callback.onResult(false);
            return Unit.INSTANCE;
        }

        QueryResult payload = ((CallResult.Success) result).response;
        if (payload.hasErrors) {
            ErrorLogger.logRequestError(context, result, "Shopify", "getCheckoutById", null);
            AppUtils.clearCheckout();
            callback.onResult(false);
            return Unit.INSTANCE;
        }

        ResponseNode checkoutPayload = payload.data;
        if (checkoutPayload == null) {
            ErrorLogger.logRequestError(context, result, "Shopify", "getCheckoutById", null);
            AppUtils.clearCheckout();
            callback.onResult(false);
            return Unit.INSTANCE;
        }

        // The cast assumes data is a QueryResponse, and the node is taken from it.
        Object checkout = ((RequestBuilder.QueryResponse) checkoutPayload).getNode();
        if (checkout == null) {
            ErrorLogger.logRequestError(context, result, "Shopify", "getCheckoutById", null);
            AppUtils.clearCheckout();
            callback.onResult(false);
            return Unit.INSTANCE;
        }

        // Reads the node again through the same path that passed the null check above.
        MatkitApplication.instance.setCheckout((RequestBuilder.CheckoutNode)
                ((RequestBuilder.QueryResponse) ((CallResult.Success) result).response.data).getNode());
        callback.onResult(true);

        return Unit.INSTANCE;
    }
}
