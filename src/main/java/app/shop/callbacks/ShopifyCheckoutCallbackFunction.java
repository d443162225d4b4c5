/*
 * Second stage of a checkout flow: it holds a CallResult captured at construction, and when the
 * next CallResult arrives it posts a CheckoutResultRunnable to the main thread. The runnable gets
 * both results, the request, the callback, the line items, a label and a time. Nothing is
 * inspected here; all handling happens in that runnable.
 */
package app.shop.callbacks;

import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.joda.time.DateTime;

import storefront.CallResult;
import storefront.RequestBuilder;

public final class ShopifyCheckoutCallbackFunction implements Function1 {

    /**
     * The newly delivered result goes first in the runnable's arguments and this stored one
     * second.
     */
    public final CallResult result;
    public final RequestBuilder.ApiRequest request;
    public final BooleanResultCallback callback;
    /**
     * The array reference is passed on as is, so changes the caller makes to its elements are seen
     * by the runnable.
     */
    public final RequestBuilder.LineItem[] lineItems;
    public final String label;
    public final DateTime time;

    public ShopifyCheckoutCallbackFunction(CallResult result,
                                           RequestBuilder.ApiRequest request,
                                           BooleanResultCallback callback, RequestBuilder.LineItem[] lineItems,
                                           String label, DateTime time) {
        this.result = result;
        this.request = request;
        this.callback = callback;
        this.lineItems = lineItems;
        this.label = label;
        this.time = time;
    }

    @Override
    public Object invoke(Object p1) {
        CallResult result = this.result;
        RequestBuilder.ApiRequest req = request;
        BooleanResultCallback cb = callback;
        RequestBuilder.LineItem[] items = lineItems;
        String lbl = label;
        DateTime date = time;
        CallResult checkout = (CallResult) p1;
        CheckoutResultRunnable runnable = new CheckoutResultRunnable(
                checkout, result, req, cb, items, lbl, date);
        new Handler(Looper.getMainLooper()).post(runnable);
        return Unit.INSTANCE;
    }
}
