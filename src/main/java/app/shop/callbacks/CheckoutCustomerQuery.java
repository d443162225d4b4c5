/*
 * Defines a customer mutation by delegating to MutationBuilder with the saved address id and the
 * access token.
 */
package app.shop.callbacks;

import app.checkout.MutationBuilder;
import graphql.AddressId;
import storefront.RequestBuilder;

/** Makes a saved address the customer's default, the address the checkout ships to. */
public final class CheckoutCustomerQuery implements RequestBuilder.MutationDefinition {
    public final String customerAccessToken;
    public final AddressId addressId;

    public CheckoutCustomerQuery(String customerAccessToken, AddressId addressId) {
        this.customerAccessToken = customerAccessToken;
        this.addressId = addressId;
    }

    @Override
    public void define(RequestBuilder.MutationRequest request) {
        // MutationBuilder writes all of the query text; this class only wraps the token in a
        // CustomerInput and asks for MutationBuilder's kind 2 form.
        new MutationBuilder(addressId, new RequestBuilder.CustomerInput(customerAccessToken), 2).define(request);
    }
}
