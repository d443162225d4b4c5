/*
 * Writes the GraphQL text of a customerAddressUpdate mutation into a MutationRequest's query
 * buffer. The arguments are the access token, the address id and the new address. The selection
 * asks for the updated address fields and for customerUserErrors with code, field and message.
 * Everything is appended to the builder's shared StringBuilder, so the text lands wherever that
 * buffer currently ends.
 */
package app.shop.callbacks;

import storefront.RequestBuilder;

import graphql.AddressId;
import query.GraphQlWriter;

import app.handlers.QueryHelper;

public final class CustomerAddressUpdateQuery implements RequestBuilder.MutationDefinition {

    public final String customerAccessToken;
    public final RequestBuilder.AddressItem addressItem;
    public final RequestBuilder.AddressInput addressInput;

    public CustomerAddressUpdateQuery(String customerAccessToken,
                                      RequestBuilder.AddressItem addressItem,
                                      RequestBuilder.AddressInput addressInput) {
        this.customerAccessToken = customerAccessToken;
        this.addressItem = addressItem;
        this.addressInput = addressInput;
    }

    @Override
    public void define(RequestBuilder.MutationRequest builder) {
        String token = customerAccessToken;
        RequestBuilder.AddressItem item = addressItem;
        RequestBuilder.AddressInput input = addressInput;
        // Only the id of the address item is used; the new values come from addressInput.
        AddressId id = item.getId();

        builder.addField("customerAddressUpdate");
        builder.queryBuilder.append("(customerAccessToken:");
        // The token and the id are written through GraphQlWriter.appendString, while the
        // surrounding punctuation is appended raw.
        GraphQlWriter.appendString(builder.queryBuilder, token.toString());
        builder.queryBuilder.append(",id:");
        GraphQlWriter.appendString(builder.queryBuilder, id.id);
        builder.queryBuilder.append(",address:");
        // The address input writes its own text straight into the same buffer.
        input.appendTo(builder.queryBuilder);
        builder.queryBuilder.append(')');

        // This brace is closed at the very end and encloses both customerAddress{...} and
        // customerUserErrors{code,field,message}; the braces must stay balanced.
        builder.queryBuilder.append('{');
        StringBuilder sb = builder.queryBuilder;
        sb.append("customerAddress");
        sb.append('{');
        // AddressQuery writes into the same buffer, so its fields land inside the customerAddress
        // brace opened just above.
        RequestBuilder.AddressQuery addrBuilder = new RequestBuilder.AddressQuery(sb);
        addrBuilder.addId();
        addrBuilder.addField("formattedArea");
        QueryHelper.addFields(addrBuilder, "company", "address1", "countryCodeV2", "address2");
        QueryHelper.addFields(addrBuilder, "city", "province", "country", "firstName");
        QueryHelper.addFields(addrBuilder, "lastName", "name", "phone", "zip");
        sb.append('}');
        sb.append(',');
        sb.append("customerUserErrors");
        sb.append('{');
        sb.append("code").append(',').append("field").append(',');
        sb.append("message").append('}');
        builder.queryBuilder.append('}');
    }
}
