/*
 * Adds a customer lookup by access token to the request, selecting four contact fields and the
 * default address.
 */
package app.shop.callbacks;

import queries.QueryDefinitions;
import storefront.RequestBuilder;

/** The customer behind an access token: id, contact fields and default address. */
public final class CustomerIdQuery implements RequestBuilder.NodeQueryAppender {
    public final String customerAccessToken;

    public CustomerIdQuery(String customerAccessToken) {
        this.customerAccessToken = customerAccessToken;
    }

    @Override
    public void appendQuery(RequestBuilder.ApiRequest request) {
        // The token is the lookup argument; the lambda fills in the customer's selection.
        request.queryByToken(customerAccessToken, selection -> {
            selection.addField("email");
            selection.addField("firstName");
            selection.addField("lastName");
            selection.addField("phone");
            // defaultAddress is an object field, so the ADDRESS selection appended right after it
            // supplies its subfields; these two calls must stay in this order.
            selection.addField("defaultAddress");
            QueryDefinitions.select(selection.builder, QueryDefinitions.ADDRESS);
        });
    }
}
