package com.facebook.login;

import queries.QueryDefinitions;
import storefront.RequestBuilder;

/**
 * checkoutCreate for the basket: the buyer's country and the line items of the cart input.
 */
public final class q_2 implements RequestBuilder.MutationDefinition {

    public final RequestBuilder.CartInput input;

    public q_2(RequestBuilder.CartInput input) {
        this.input = input;
    }

    @Override
    public void define(RequestBuilder.ApiRequest2 request) {
        StringBuilder builder = request.queryBuilder;
        request.addField("checkoutCreate");
        builder.append("(input:");
        input.appendTo(builder);
        builder.append(')');
        QueryDefinitions.selectCheckoutPayload(builder, "checkoutUserErrors");
    }
}
