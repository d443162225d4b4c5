/*
 * Handles the result of the applyDiscountCode mutation and reports it to a BooleanResultCallback.
 * A transport failure, GraphQL errors, a non-empty checkoutUserErrors list or an exception while
 * reading the payload is logged and ends as failure. A clean payload stores the returned checkout
 * on the application and reports success with it. The two error cases that carry a response are
 * handed, with the callback and result, to task objects run on the activity's UI thread. Success,
 * exceptions and transport failures call the callback directly on the thread that delivered the
 * result.
 */
package app.shop.callbacks;

import android.app.Activity;

import com.matkit.MatkitApplication;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import storefront.CallResult;
import storefront.RequestBuilder;

public final class ApplyDiscountCodeHandler implements Function1 {
    /**
     * The sent mutation, used here only to give each error log its request.
     */
    public final RequestBuilder.MutationRequest mutation;
    public final Activity activity;
    public final BooleanResultCallback callback;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        RequestBuilder.MutationRequest mutation = this.mutation;
        Activity activity = this.activity;
        BooleanResultCallback callback = this.callback;
        CallResult result = (CallResult) obj;
        if (result instanceof CallResult.Success) {
            try {
                // GraphQL errors are checked before the data, so a response carrying both errors
                // and data counts as failure and the checkout is left unchanged.
                if (((CallResult.Success) result).response.hasErrors) {
                    ErrorLogger.logRequestError(mutation, result, "Shopify", "applyDiscountCode", null);
                    activity.runOnUiThread(new app.tasks.ApplyDiscountTask(callback, result, 3));
                    return Unit.INSTANCE;
                }
                if (((CallResult.Success) result).response.data != null) {
                    List userErrors = (List) ((RequestBuilder.MutationResponse) ((CallResult.Success) result).response.data).getPayload().getField("checkoutUserErrors");
                    // A non-empty checkoutUserErrors list means the payload reports problems, so
                    // the returned checkout is not stored.
                    if (!userErrors.isEmpty()) {
                        ErrorLogger.logRequestError(mutation, result, "Shopify", "applyDiscountCode", null);
                        activity.runOnUiThread(new app.tasks.ActionRunnable(callback, result, 2));
                    } else {
                        RequestBuilder.CheckoutNode checkout = (RequestBuilder.CheckoutNode) ((RequestBuilder.MutationResponse) ((CallResult.Success) result).response.data).getPayload().getField("checkout");
                        // The checkout is stored on the application before the callback runs, so
                        // code reacting to success already sees the new checkout.
                        MatkitApplication.instance.setCheckout(checkout);
                        callback.onResult(true, checkout);
                    }
                }
            } catch (Exception e) {
                // Any exception while reading the payload ends as onResult(false) with no message,
                // for example a failed cast or a null payload.
                ErrorLogger.logRequestError(mutation, result, "Shopify", "applyDiscountCode", null);
                callback.onResult(false);
            }
        } else {
            ErrorLogger.logRequestError(mutation, result, "Shopify", "applyDiscountCode", null);
            // Results that are not Success are cast to Failure, and the throwable's message
            // goes to the callback.
            Throwable error = ((CallResult.Failure) result).error;
            callback.onResult(false, error.getMessage());
        }
        return Unit.INSTANCE;
    }

    public ApplyDiscountCodeHandler(RequestBuilder.MutationRequest mutation, Activity activity, BooleanResultCallback booleanResultCallback) {
        this.mutation = mutation;
        this.activity = activity;
        this.callback = booleanResultCallback;
    }
}
