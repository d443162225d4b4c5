package app.callback;

import com.matkit.base.fragment.CommonShippingFragment;

import app.handlers.DeferredActionRunnable;
import data.CustomerInfo;
import storefront.RequestBuilder;

/** Shipping address update result: handled like a saved address by DeferredActionRunnable. */
public final class ShippingUpdateRunnable implements Runnable {
    public final CommonShippingFragment fragment;
    public final boolean success;
    public final CustomerInfo customerInfo;
    public final Object[] results;

    public ShippingUpdateRunnable(CommonShippingFragment fragment, boolean success, RequestBuilder.AddressInput request, String token, CustomerInfo customerInfo, Object[] results) {
        this.fragment = fragment;
        this.success = success;
        this.customerInfo = customerInfo;
        this.results = results;
    }

    @Override
    public void run() {
        new DeferredActionRunnable(fragment, success, customerInfo, results).run();
    }
}
