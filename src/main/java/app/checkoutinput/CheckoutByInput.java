package app.checkoutinput;

import com.matkit.MatkitApplication;

import queries.QueryDefinitions;
import query.GraphQlWriter;
import storefront.RequestBuilder;

/**
 * checkoutShippingAddressUpdateV2: puts the address on the app's checkout.
 */
public final class CheckoutByInput implements RequestBuilder.MutationDefinition {

    public final RequestBuilder.AddressInput input;

    public CheckoutByInput(RequestBuilder.AddressInput input) {
        this.input = input;
    }

    @Override
    public void define(RequestBuilder.ApiRequest2 request) {
        StringBuilder builder = request.queryBuilder;
        request.addField("checkoutShippingAddressUpdateV2");
        builder.append("(shippingAddress:");
        input.appendTo(builder);
        builder.append(",checkoutId:");
        GraphQlWriter.appendString(builder, MatkitApplication.instance.checkout.getId().id);
        builder.append(')');
        QueryDefinitions.selectCheckoutPayload(builder, "checkoutUserErrors");
    }
}
