/*
 * Continues the shipping form once the checkout email step has answered. On failure the errors go
 * to the dialog runnable. With no customer token, the form address goes straight onto the
 * checkout. With a token, a customerAddressCreate mutation is built from the address input and
 * sent on the app's GraphQL client, and its result reaches a CallbackRunner of kind 2 built from
 * the fragment and customer info.
 */
package app.callback;

import com.matkit.MatkitApplication;
import com.matkit.base.fragment.CommonShippingFragment;

import app.callbacks.DialogRunnable;
import app.handlers.AppUtils;
import app.playback.CallbackRunner;
import app.shop.callbacks.GraphMutationCallback;
import data.CustomerInfo;
import query.GraphQlWriter;
import storefront.RequestBuilder;

/**
 * After the checkout email was set: a logged-in customer's form address is saved as a new
 * customer address (its result goes on like an edited one), a guest's is put on the checkout.
 */
public final class ShippingUpdateRunnable implements Runnable {
    public final CommonShippingFragment fragment;
    public final boolean success;
    public final RequestBuilder.AddressInput address;
    public final String token;
    public final CustomerInfo customerInfo;
    public final Object[] errors;

    public ShippingUpdateRunnable(CommonShippingFragment fragment, boolean success, RequestBuilder.AddressInput address, String token, CustomerInfo customerInfo, Object[] errors) {
        this.fragment = fragment;
        this.success = success;
        this.address = address;
        this.token = token;
        this.customerInfo = customerInfo;
        this.errors = errors;
    }

    @Override
    public void run() {
        if (!success) {
            new DialogRunnable(fragment, errors, 1).run();
        } else if (token == null) {
            fragment.updateCheckoutAddress();
        } else {
            RequestBuilder.MutationRequest mutation = RequestBuilder.mutation(AppUtils.getQueryDirectives(), request -> {
                request.addField("customerAddressCreate");
                request.queryBuilder.append("(customerAccessToken:");
                GraphQlWriter.appendString(request.queryBuilder, token);
                request.queryBuilder.append(",address:");
                address.appendTo(request.queryBuilder);
                // The created address comes back with its id and every form field, together with
                // any customer user errors carrying code, field and message.
                request.queryBuilder.append("){customerAddress{id,firstName,lastName,company,address1,address2,city,province,country,zip,phone}"
                        + ",customerUserErrors{code,field,message}}");
            });
            // The call is enqueued rather than run in place. The mutation goes to the callback as
            // well as to the client, and the runner receives the outcome.
            MatkitApplication.instance.getGraphClient().mutateGraph(mutation)
                    .enqueue(new GraphMutationCallback(mutation, new CallbackRunner(fragment, customerInfo, 2)));
        }
    }
}
