package app.shop.callbacks;

import queries.QueryDefinitions;
import storefront.RequestBuilder;

/**
 * checkoutCreate for the basket: the buyer's country and the line items of the cart input.
 */
public final class CheckoutCreateQuery implements RequestBuilder.MutationDefinition {

    public final RequestBuilder.CartInput input;

    public CheckoutCreateQuery(RequestBuilder.CartInput input) {
        this.input = input;
    }

    @Override
    public void define(RequestBuilder.MutationRequest request) {
        StringBuilder builder = request.queryBuilder;
        request.addField("checkoutCreate");
        builder.append("(input:");
        input.appendTo(builder);
        builder.append(')');
        QueryDefinitions.selectCheckoutPayload(builder, "checkoutUserErrors");
    }
}
