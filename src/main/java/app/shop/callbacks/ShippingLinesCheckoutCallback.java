/*
 * Handles the result of one of two checkout mutations, chosen by mode: 0 is a shipping-lines
 * update and any other value is an email update. Both branches run the same checks in order:
 * Failure result, GraphQL errors, non-empty checkoutUserErrors, then success. Each failure is
 * logged under its operation name and reported as false with the most specific message available.
 * On success the returned checkout replaces the application's stored one and true is reported,
 * while exceptions during reading report false with no message.
 */
package app.shop.callbacks;

import com.matkit.MatkitApplication;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import storefront.CallResult;
import storefront.RequestBuilder;

public final class ShippingLinesCheckoutCallback implements Function1 {

    /**
     * Only 0 is matched explicitly, so 1, -1 or any other number all take the email branch.
     */
    public final int mode;
    public final RequestBuilder.MutationRequest context;
    public final ResultCallback callback;

    public ShippingLinesCheckoutCallback(RequestBuilder.MutationRequest context, ResultCallback callback, int mode) {
        this.mode = mode;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object value) {
        switch (mode) {
            case 0:
                RequestBuilder.MutationRequest context = this.context;
                ResultCallback callback = this.callback;

                CallResult result = (CallResult) value;
                // A non-Success result is cast to Failure to get the exception message.
                if (!(result instanceof CallResult.Success)) {
                    ErrorLogger.logRequestError(context, result, "Shopify", "updateShippingLines", null);
                    callback.onResult(false, ((CallResult.Failure) result).error.getMessage());
                    return Unit.INSTANCE;
                }

                try {
                    // GraphQL-level errors come first. The first error's message is reported and
                    // checkoutUserErrors is never read.
                    if (((CallResult.Success) result).response.hasErrors) {
                        ErrorLogger.logRequestError(context, result, "Shopify", "updateShippingLines", null);
                        callback.onResult(false, ((CallResult.Success) result).response.errors.get(0).message);
                        return Unit.INSTANCE;
                    }

                    // A null list would throw on isEmpty and be handled by the catch below.
                    List<RequestBuilder.CheckoutError> errors =
                            (List<RequestBuilder.CheckoutError>) ((RequestBuilder.MutationResponse) ((CallResult.Success)
                                    result).response.data).getShippingLinesUpdate().getField("checkoutUserErrors");
                    if (!errors.isEmpty()) {
                        ErrorLogger.logRequestError(context, result, "Shopify", "updateShippingLines", null);
                        // The list is fetched again instead of reusing errors. Only the first user
                        // error's message reaches the callback, so two errors report just the
                        // first.
                        RequestBuilder.CheckoutError q2 =
                                ((List<RequestBuilder.CheckoutError>)
                                        ((RequestBuilder.MutationResponse)
                                                ((CallResult.Success)
                                                        result).response.data).getShippingLinesUpdate().getField("checkoutUserErrors")).get(0);
                        String message = q2.getMessage();
                        callback.onResult(false, message);
                        return Unit.INSTANCE;
                    }

                    RequestBuilder.CheckoutNode checkout =
                            (RequestBuilder.CheckoutNode) ((RequestBuilder.MutationResponse) ((CallResult.Success) result).response.data).getShippingLinesUpdate().getField("checkout");

                    // A null checkout with no reported errors falls through to a false result with
                    // an empty message.
                    if (checkout != null) {
                        MatkitApplication.instance.setCheckout(checkout);
                        callback.onResult(true);
                        return Unit.INSTANCE;
                    }

                    // Here the callback runs before the error is logged, the reverse of the other
                    // paths.
                    callback.onResult(false, "");
                    ErrorLogger.logRequestError(context, result, "Shopify", "updateShippingLines", null);
                } catch (Exception e) {
                    ErrorLogger.logRequestError(context, result, "Shopify", "updateShippingLines", null);
                    callback.onResult(false);
                }

                return Unit.INSTANCE;

            // Email branch: same checks as above, but it reads the emailUpdate payload and logs
            // under updateCheckoutEmailAddress.
            default:
                RequestBuilder.MutationRequest context1 = this.context;
                ResultCallback callback1 = this.callback;

                CallResult result1 = (CallResult) value;
                if (!(result1 instanceof CallResult.Success)) {
                    ErrorLogger.logRequestError(context1, result1, "Shopify", "updateCheckoutEmailAddress", null);
                    callback1.onResult(false, ((CallResult.Failure) result1).error.getMessage());
                    return Unit.INSTANCE;
                }

                try {
                    if (((CallResult.Success) result1).response.hasErrors) {
                        ErrorLogger.logRequestError(context1, result1, "Shopify", "updateCheckoutEmailAddress", null);
                        callback1.onResult(false, ((CallResult.Success) result1).response.errors.get(0).message);
                        return Unit.INSTANCE;
                    }

                    List<RequestBuilder.CheckoutError> errors =
                            (List<RequestBuilder.CheckoutError>) ((RequestBuilder.MutationResponse) ((CallResult.Success) result1).response.data).getEmailUpdate().getField("checkoutUserErrors");
                    if (!errors.isEmpty()) {
                        ErrorLogger.logRequestError(context1, result1, "Shopify", "updateCheckoutEmailAddress", null);
                        RequestBuilder.CheckoutError q2 =
                                ((List<RequestBuilder.CheckoutError>)
                                        ((RequestBuilder.MutationResponse)
                                                ((CallResult.Success)
                                                        result1).response.data).getEmailUpdate().getField("checkoutUserErrors")).get(0);
                        String message = q2.getMessage();
                        callback1.onResult(false, message);
                        return Unit.INSTANCE;
                    }

                    // Success here depends only on the absence of errors. Whatever getCheckout
                    // returns is stored before true is reported.
                    MatkitApplication.instance.setCheckout(((RequestBuilder.MutationResponse)
                            ((CallResult.Success) result1).response.data).getEmailUpdate().getCheckout());
                    callback1.onResult(true);
                } catch (Exception e) {
                    ErrorLogger.logRequestError(context1, result1, "Shopify", "updateCheckoutEmailAddress", null);
                    callback1.onResult(false);
                }

                return Unit.INSTANCE;
        }
    }
}
