/*
 * Writes the customerAddressDelete mutation into the request's query text. The address id and
 * customer access token are written as string arguments. The selection asks for the deleted id and
 * the code, field and message of any customerUserErrors.
 */
package app.shop.callbacks;

import graphql.AddressId;
import query.GraphQlWriter;
import storefront.RequestBuilder;

public final class CustomerAddressDeleteQuery implements RequestBuilder.MutationDefinition {

    public final AddressId addressId;
    public final String accessToken;

    public CustomerAddressDeleteQuery(AddressId addressId, String accessToken) {
        this.addressId = addressId;
        this.accessToken = accessToken;
    }

    @Override
    public final void define(final RequestBuilder.MutationRequest request) {
        request.addField("customerAddressDelete");
        // Parentheses, commas and braces are appended by hand, so each opening character must keep
        // its closing partner or the query text is malformed.
        request.queryBuilder.append("(id:");
        // Argument values are written through GraphQlWriter, not appended raw.
        GraphQlWriter.appendString(request.queryBuilder, addressId.id);
        request.queryBuilder.append(",customerAccessToken:");
        // A null token throws here, before any text after this argument is written.
        GraphQlWriter.appendString(request.queryBuilder, accessToken.toString());
        request.queryBuilder.append(')');
        request.queryBuilder.append('{');
        {
            // Writes {deletedCustomerAddressId,customerUserErrors{code,field,message}} once the
            // closing brace below is added.
            StringBuilder sb = request.queryBuilder;
            sb.append("deletedCustomerAddressId").append(',');
            sb.append("customerUserErrors").append('{');
            sb.append("code").append(',');
            sb.append("field").append(',');
            sb.append("message").append('}');
        }
        request.queryBuilder.append('}');
    }
}
