package app.callback;

import com.matkit.base.fragment.CommonShippingFragment;

import app.shop.callbacks.BooleanResultCallback;

import storefront.RequestBuilder;

import data.CustomerInfo;

/**
 * Keeps the shipping update context and hands the result to the UI thread.
 */
public final class ShippingResultCallback implements BooleanResultCallback {
    public final CommonShippingFragment fragment;
    public final RequestBuilder.AddressInput request;
    public final String token;
    public final CustomerInfo listener;

    @Override
    public final void onResult(boolean success, Object[] errors) {
        // The result goes to ShippingUpdateRunnable on the UI thread together with the stored
        // request, token and listener, unless the fragment has left its activity.
        if (this.fragment.getActivity() != null)
            this.fragment.getActivity().runOnUiThread(new ShippingUpdateRunnable(this.fragment, success, this.request, this.token, this.listener, errors));
    }

    public ShippingResultCallback(CommonShippingFragment fragment, RequestBuilder.AddressInput request, String token, CustomerInfo listener) {
        this.fragment = fragment;
        this.request = request;
        this.token = token;
        this.listener = listener;
    }
}
