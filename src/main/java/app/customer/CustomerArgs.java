/*
 * Builds a nodes query over two ids, the checkout first and then the customer, and picks fields by
 * node type. The request calls appendQuery with its ApiRequest, and the lambda fills the selection
 * that byIds opens for those nodes.
 */
package app.customer;

import java.util.Arrays;

import graphql.AddressId;
import storefront.RequestBuilder;

/**
 * The checkout and the customer nodes together: nodes(ids:[checkout, customer]) with the email each
 * one holds and the customer's name.
 */
public final class CustomerArgs implements RequestBuilder.NodeQueryAppender {

    public final String checkoutId;
    public final String customerId;

    public CustomerArgs(String checkoutId, String customerId) {
        this.checkoutId = checkoutId;
        this.customerId = customerId;
    }

    @Override
    public void appendQuery(RequestBuilder.ApiRequest request) {
        // Checkout nodes get only their email. Customer nodes get email plus first and last name.
        // Each literal '}' ends the block that the preceding onType began, so the Customer fields
        // stay out of the Checkout block.
        request.byIds(Arrays.asList(new AddressId(checkoutId), new AddressId(customerId)), selection -> {
            selection.onType("Checkout");
            selection.addField("email");
            selection.builder.append('}');
            selection.onType("Customer");
            selection.addField("email");
            selection.addField("firstName");
            selection.addField("lastName");
            selection.builder.append('}');
        });
    }
}
