/*
 * Writes checkoutShippingAddressUpdateV2 with the application's current checkout id and the input
 * address, followed by the checkout payload selection with checkoutUserErrors. The application
 * must hold a checkout before define runs, since its id is read with no null check.
 */
package app.shop.helpers;

import com.matkit.MatkitApplication;

import query.GraphQlWriter;
import queries.QueryDefinitions;
import storefront.RequestBuilder;

/** checkoutShippingAddressUpdateV2: puts the address on the app's checkout. */
public final class CheckoutInputMutation implements RequestBuilder.MutationDefinition {
    public final RequestBuilder.AddressInput input;

    public CheckoutInputMutation(RequestBuilder.AddressInput input) {
        this.input = input;
    }

    @Override
    public void define(RequestBuilder.MutationRequest request) {
        StringBuilder builder = request.queryBuilder;
        request.addField("checkoutShippingAddressUpdateV2");
        builder.append("(checkoutId:");
        GraphQlWriter.appendString(builder, MatkitApplication.instance.checkout.getId().id);
        builder.append(",shippingAddress:");
        input.appendTo(builder);
        builder.append(')');
        QueryDefinitions.selectCheckoutPayload(builder, "checkoutUserErrors");
    }
}
