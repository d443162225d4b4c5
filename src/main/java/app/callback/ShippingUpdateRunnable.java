package app.callback;

import com.matkit.base.fragment.CommonShippingFragment;

import app.handlers.DeferredActionRunnable;
import data.CustomerInfo;
import storefront.RequestBuilder;

/**
 * Result of a shipping address update on the UI thread. The address in the result is stored and
 * the checkout goes on, or the errors are shown, as DeferredActionRunnable does for a saved
 * address.
 */
public final class ShippingUpdateRunnable implements Runnable {
    public final CommonShippingFragment fragment;
    public final boolean success;
    public final RequestBuilder.AddressInput request;
    public final String token;
    public final CustomerInfo customerInfo;
    public final Object[] results;

    public ShippingUpdateRunnable(CommonShippingFragment fragment, boolean success, RequestBuilder.AddressInput request, String token, CustomerInfo customerInfo, Object[] results) {
        this.fragment = fragment;
        this.success = success;
        this.request = request;
        this.token = token;
        this.customerInfo = customerInfo;
        this.results = results;
    }

    @Override
    public void run() {
        new DeferredActionRunnable(fragment, success, customerInfo, results).run();
    }
}
