/*
 * Continues a shipping address flow after an earlier step. With a non-null token and success, it
 * sends a customer address update mutation through the app's GraphQL client; otherwise it reports
 * the errors on the UI thread. GraphMutationCallback carries the mutation result to CallbackRunner
 * kind 2, together with the fragment and listener.
 */
package app.callback;

import com.matkit.MatkitApplication;
import com.matkit.base.fragment.CommonShippingFragment;

import app.shop.callbacks.CustomerAddressUpdateQuery;
import app.shop.callbacks.GraphMutationCallback;

import graphql.GraphCall;
import storefront.RequestBuilder;

import data.CustomerInfo;

import app.playback.CallbackRunner;

import network.RealGraphCall;

import app.handlers.AppUtils;

import app.callbacks.DialogRunnable;

public final class ShippingRequestRunnable implements Runnable {
    public final CommonShippingFragment fragment;
    /**
     * A null value takes the error path even when success is true.
     */
    public final String token;
    public final boolean success;
    public final RequestBuilder.AddressInput request;
    public final String code;
    public final CustomerInfo listener;
    public final Object[] errors;

    public ShippingRequestRunnable(CommonShippingFragment fragment, String token, boolean success, RequestBuilder.AddressInput request, String code, CustomerInfo listener, Object[] errors)
    {
        this.fragment = fragment;
        this.token = token;
        this.success = success;
        this.request = request;
        this.code = code;
        this.listener = listener;
        this.errors = errors;
    }

    @Override
    public final void run() {
        if (this.token != null && this.success) {
            RequestBuilder.AddressItem address = this.fragment.shippingAddress;
            // The mutation carries the code, the fragment's current shippingAddress and the
            // address input request.
            RequestBuilder.MutationRequest query = RequestBuilder.mutation(AppUtils.getQueryDirectives(), new CustomerAddressUpdateQuery(this.code, address, this.request));
            CallbackRunner resultCallback = new CallbackRunner(this.fragment, this.listener, 2);
            GraphCall call = MatkitApplication.instance.getGraphClient().mutateGraph(query);
            GraphMutationCallback mutationCallback = new GraphMutationCallback(query, resultCallback);
            ((RealGraphCall) call).enqueue(mutationCallback);
        } else if (this.fragment.getActivity() != null) {
            // Errors are shown only while the fragment has an activity, through DialogRunnable
            // kind 1.
            this.fragment.getActivity().runOnUiThread(new DialogRunnable(this.fragment, this.errors, 1));
        }
    }
}
