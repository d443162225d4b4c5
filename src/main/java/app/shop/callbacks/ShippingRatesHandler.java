package app.shop.callbacks;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Reports a checkout's available shipping rates, or a message explaining why none can be given.
 */
public final class ShippingRatesHandler implements Function1 {
    public final BooleanResultCallback callback;
    public final Context context;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        BooleanResultCallback callback = this.callback;
        Context context = this.context;
        ca.b_2 result = (ca.b_2) obj;
        if (!(result instanceof ca.b_2.b_3)) {
            LogUtils.log(CheckoutApi.buildDefaultQuery(), result, "Shopify", "availableShippingRates", null);
            ca.b_2.a_2 failure = (ca.b_2.a_2) result;
            callback.onResult(false, failure.a.getMessage());
            return Unit.INSTANCE;
        }
        try {
            if (((ca.b_2.b_3) result).a.a) {
                LogUtils.log(CheckoutApi.buildDefaultQuery(), result, "Shopify", "availableShippingRates", null);
                ca.g_2 graphResponse = ((ca.b_2.b_3) result).a;
                // Only the first entry of graphResponse.c is reported; its field a goes to the
                // callback.
                callback.onResult(false, ((fa.d_2) graphResponse.c.get(0)).a);
            } else {
                ca.o_2.fa_2 data = (ca.o_2.fa_2) ((ca.b_2.b_3) result).a.b;
                ca.o_2.l1_2 checkout = (ca.o_2.l1_2) data.q();
                // A null or empty rate list is a failure carrying the localized no-shipping
                // message, not a success with an empty list.
                if (checkout == null || checkout.o() == null || checkout.o().n() == null ||
                        checkout.o().n().isEmpty()) {
                    LogUtils.log(CheckoutApi.buildDefaultQuery(), result, "Shopify", "availableShippingRates", null);
                    callback.onResult(false, context.getString(z8.StringResources.application_alert_message_checkout_no_shipping));
                } else {
                    callback.onResult(true, checkout.o().n());
                }
            }
        } catch (Exception e) {
            // Any exception while reading the response reports failure with no message.
            LogUtils.log(CheckoutApi.buildDefaultQuery(), result, "Shopify", "availableShippingRates", null);
            callback.onResult(false);
        }
        return Unit.INSTANCE;
    }

    public ShippingRatesHandler(BooleanResultCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }
}
