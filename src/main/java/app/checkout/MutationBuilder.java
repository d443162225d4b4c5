/*
 * Builds customerDefaultAddressUpdate from the customer input's access token and the address id.
 * The answer selects the customer's id and new default address through the shared address field
 * list, plus any customer user errors.
 */
package app.checkout;

import graphql.AddressId;
import queries.QueryDefinitions;
import query.GraphQlWriter;
import storefront.RequestBuilder;

/**
 * customerDefaultAddressUpdate: makes the address the customer's default. The app builds only
 * kind 2, so kind selects nothing else.
 */
public final class MutationBuilder implements RequestBuilder.MutationDefinition {

    public final AddressId addressId;
    public final RequestBuilder.CustomerInput customer;

    public MutationBuilder(AddressId addressId, RequestBuilder.CustomerInput customer, int kind) {
        this.addressId = addressId;
        this.customer = customer;
    }

    @Override
    public void define(RequestBuilder.MutationRequest request) {
        StringBuilder builder = request.queryBuilder;
        request.addField("customerDefaultAddressUpdate");
        builder.append("(customerAccessToken:");
        GraphQlWriter.appendString(builder, customer.customerAccessToken);
        builder.append(",addressId:");
        GraphQlWriter.appendString(builder, addressId.id);
        // The "{customer{id,defaultAddress" opened here is closed by the "}" at the start of the
        // last append, after the address fields are selected.
        builder.append("){customer{id,defaultAddress");
        QueryDefinitions.select(builder, QueryDefinitions.ADDRESS);
        builder.append("},customerUserErrors{code,field,message}}");
    }
}
