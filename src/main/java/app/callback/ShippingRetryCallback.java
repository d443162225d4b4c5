package app.callback;

import com.matkit.base.fragment.CommonShippingFragment;

import app.shop.callbacks.BooleanResultCallback;

import storefront.RequestBuilder;

import data.CustomerInfo;

/**
 * Like ShippingResultCallback, but also carries a title. ShippingRequestRunnable handles the
 * result on the UI thread.
 */
public final class ShippingRetryCallback implements BooleanResultCallback {
    public final CommonShippingFragment fragment;
    public final String title;
    public final RequestBuilder.AddressInput request;
    public final String token;
    public final CustomerInfo listener;

    @Override
    public final void onResult(boolean success, Object[] errors) {
        // title goes into ShippingRequestRunnable's token parameter and token into its code
        // parameter, so the argument order matters. A fragment that has left its activity gets none.
        if (this.fragment.getActivity() != null)
            this.fragment.getActivity().runOnUiThread(new ShippingRequestRunnable(this.fragment, this.title, success, this.request, this.token, this.listener, errors));
    }

    public ShippingRetryCallback(CommonShippingFragment fragment, String title, RequestBuilder.AddressInput request, String token, CustomerInfo listener) {
        this.fragment = fragment;
        this.title = title;
        this.request = request;
        this.token = token;
        this.listener = listener;
    }
}
