package app.shop.callbacks;

import graphql.AddressId;
import graphql.ValueWriter;
import storefront.RequestBuilder;

/**
 * Writes the customerAddressDelete mutation field. It takes the address id and access token as
 * arguments and selects the deleted id and the customer user errors.
 */
public final class CustomerAddressDeleteQuery implements RequestBuilder.QueryPart {

    public final AddressId addressId;
    public final String accessToken;

    public CustomerAddressDeleteQuery(AddressId addressId, String accessToken) {
        this.addressId = addressId;
        this.accessToken = accessToken;
    }

    @Override
    public final void write(final RequestBuilder.ApiRequest2 request) {
        request.startField("customerAddressDelete");
        request.query.append("(id:");
        // Argument values are written through ValueWriter, not appended raw.
        ValueWriter.writeString(request.query, addressId.id);
        request.query.append(",customerAccessToken:");
        ValueWriter.writeString(request.query, accessToken.toString());
        request.query.append(')');
        request.query.append('{');
        {
            StringBuilder sb = request.query;
            sb.append("deletedCustomerAddressId").append(',');
            sb.append("customerUserErrors").append('{');
            sb.append("code").append(',');
            sb.append("field").append(',');
            sb.append("message").append('}');
        }
        request.query.append('}');
    }
}
