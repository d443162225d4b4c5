/*
 * Writes a checkoutCreate mutation into the request text: an optional buyer identity from the
 * cart's data, one line item for each entry of the application's line quantities, and a cartId
 * custom attribute when the input has a cart id. It ends with the checkout payload selection,
 * including checkoutUserErrors.
 */
package app.shop.callbacks;

import com.matkit.MatkitApplication;

import java.util.Map;

import app.graphql.GraphQlUtils;
import query.GraphQlWriter;
import queries.QueryDefinitions;
import storefront.RequestBuilder;

/** checkoutCreate for the basket's lines, tagged with the server cart id. */
public final class TokenMutation implements RequestBuilder.MutationDefinition {
    public final RequestBuilder.TokenInput input;

    public TokenMutation(RequestBuilder.TokenInput input) {
        this.input = input;
    }

    @Override
    public void define(RequestBuilder.MutationRequest request) {
        StringBuilder builder = request.queryBuilder;
        request.addField("checkoutCreate");
        builder.append("(input:{");
        // Made in the buyer's country's currency, as a line change's checkout is.
        String country = MatkitApplication.instance.getCart().data;
        // A null cart data value leaves buyerIdentity out, and the input starts with lineItems.
        String buyerIdentity = country == null ? null : GraphQlUtils.wrap(new RequestBuilder.GraphQlWrap(
                RequestBuilder.GraphQlConverter.fromGraphQl(country)));
        if (buyerIdentity != null) {
            builder.append("buyerIdentity:").append(buyerIdentity).append(',');
        }
        builder.append("lineItems:[");
        // Empty before the first line and a comma before each later one, so two entries give
        // lineItems:[first,second] and no entries give lineItems:[].
        String separator = "";
        for (Map.Entry<String, Integer> line : MatkitApplication.instance.lineItemQuantities().entrySet()) {
            builder.append(separator);
            // Each entry's key becomes the line's id and its value the quantity.
            new RequestBuilder.LineItem(line.getValue(), new graphql.AddressId(line.getKey())).appendTo(builder);
            separator = ",";
        }
        builder.append(']');
        // With no cart id, the input ends right after the line items.
        if (input.cartId != null) {
            builder.append(",customAttributes:[{key:\"cartId\",value:");
            GraphQlWriter.appendString(builder, input.cartId);
            builder.append("}]");
        }
        builder.append("})");
        QueryDefinitions.selectCheckoutPayload(builder, "checkoutUserErrors");
    }
}
