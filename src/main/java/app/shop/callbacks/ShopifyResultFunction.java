/*
 * Interprets the answers to two different Shopify calls, chosen by mode, and reports through a
 * BooleanResultCallback: true on success, or false with a message on failure. Mode 0 checks a
 * password-reset mutation; a transport failure, GraphQL errors or a non-empty userErrors list give
 * false with the first message. Any other mode checks payment completion; GraphQL errors or a
 * non-empty errorMessage on the payment node give false. Every failure is also logged through
 * ErrorLogger, and an exception while reading the response gives false with no message.
 */
package app.shop.callbacks;

import android.text.TextUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import storefront.CallResult;
import storefront.RequestBuilder;

import graphql.AddressId;
import graphql.ResponseNode;

public final class ShopifyResultFunction implements Function1 {

    /**
     * 0 treats target as the password-reset mutation request; any other value treats it as an
     * AddressId used to build the payment query for logging.
     */
    public final int mode;
    public final Object target;
    public final BooleanResultCallback callback;

    public ShopifyResultFunction(Object target,
                                 BooleanResultCallback callback, int mode) {
        this.mode = mode;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object p1) {
        switch (mode) {
            case 0: {
                RequestBuilder.MutationRequest builder = (RequestBuilder.MutationRequest) target;
                BooleanResultCallback cb = callback;
                CallResult result = (CallResult) p1;

                if (result instanceof CallResult.Success) {
                    try {
                        CallResult.Success success =
                                (CallResult.Success) result;
                        // Top-level GraphQL errors are checked first, and only the first error's
                        // message is passed on, even if there are several.
                        if (success.response.hasErrors) {
                            ErrorLogger.logRequestError(builder, result,
                                    "Shopify", "resetPasswordShopify", null);
                            cb.onResult(false,
                                    success.response.errors.get(0).message);
                        } else {
                            if (success.response.data != null) {
                                RequestBuilder.MutationResponse payload =
                                        (RequestBuilder.MutationResponse) success.response.data;
                                // A null userErrors list and an empty one both count as success;
                                // only a list with at least one entry fails.
                                if (payload.getResult().getUserErrors() != null) {
                                    RequestBuilder.MutationResponse owner =
                                            (RequestBuilder.MutationResponse) success.response.data;
                                    if (owner.getResult().getUserErrors().size() > 0) {
                                        RequestBuilder.MutationResponse ownerResponse =
                                                (RequestBuilder.MutationResponse) success.response.data;
                                        // The callback is told before the error is logged, the
                                        // reverse of the order in the other failure paths.
                                        cb.onResult(false,
                                                ownerResponse.getResult().getUserErrors().get(0).getMessage());
                                        ErrorLogger.logRequestError(builder, result,
                                                "Shopify", "resetPasswordShopify", null);
                                    } else {
                                        cb.onResult(true);
                                    }
                                } else {
                                    cb.onResult(true);
                                }
                            }
                        }
                    } catch (Exception e) {
                        ErrorLogger.logRequestError(builder, result,
                                "Shopify", "resetPasswordShopify", null);
                        cb.onResult(false);
                    }
                } else {
                    ErrorLogger.logRequestError(builder, result,
                            "Shopify", "resetPasswordShopify", null);
                    // Anything that is not a Success is cast to Failure, and its error's message
                    // becomes the extra value.
                    CallResult.Failure error =
                            (CallResult.Failure) result;
                    cb.onResult(false,
                            error.error.getMessage());
                }
                break;
            }

            default: {
                AddressId query = (AddressId) target;
                BooleanResultCallback cb = callback;
                CallResult result = (CallResult) p1;

                if (result instanceof CallResult.Success) {
                    try {
                        CallResult.Success success =
                                (CallResult.Success) result;
                        if (success.response.hasErrors) {
                            // CheckoutApi.buildQuery(query), built from the stored AddressId,
                            // supplies the request object for the log entry.
                            ErrorLogger.logRequestError(CheckoutApi.buildQuery(query),
                                    result, "Shopify", "completeOrderPayment", null);
                            cb.onResult(false,
                                    success.response.errors.get(0).message);
                        } else {
                            ResponseNode data =
                                    success.response.data;
                            // If the node is null, the getField call below throws
                            // NullPointerException, and the catch turns that into false without a
                            // message.
                            RequestBuilder.PaymentNode checkout =
                                    (RequestBuilder.PaymentNode) ((RequestBuilder.QueryResponse) data).getNode();
                            String errorMessage =
                                    (String) checkout.getField("errorMessage");
                            // TextUtils.isEmpty is true for both null and "", so either one
                            // reports true; any text reports false with that text.
                            if (!TextUtils.isEmpty(errorMessage)) {
                                ErrorLogger.logRequestError(CheckoutApi.buildQuery(query),
                                        result, "Shopify", "completeOrderPayment", null);
                                cb.onResult(false,
                                        (String) checkout.getField("errorMessage"));
                            } else {
                                cb.onResult(true);
                            }
                        }
                    } catch (Exception e) {
                        ErrorLogger.logRequestError(CheckoutApi.buildQuery(query),
                                result, "Shopify", "completeOrderPayment", null);
                        cb.onResult(false);
                    }
                } else {
                    ErrorLogger.logRequestError(CheckoutApi.buildQuery(query),
                            result, "Shopify", "completeOrderPayment", null);
                    CallResult.Failure error =
                            (CallResult.Failure) result;
                    cb.onResult(false,
                            error.error.getMessage());
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
