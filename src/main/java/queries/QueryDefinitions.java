/*
 * Builds GraphQL text by appending to a shared StringBuilder: ADDRESS and CHECKOUT list fields,
 * select wraps one of them in braces, and BASKET_QUERY writes a checkoutLineItemsReplace mutation
 * from the app's current line quantities and checkout id, followed by the checkout payload.
 */
package queries;

import com.matkit.MatkitApplication;

import java.util.ArrayList;
import java.util.Map;

import app.graphql.GraphQlUtils;
import graphql.AddressId;
import query.GraphQlWriter;
import storefront.RequestBuilder;

/**
 * Storefront selections shared by the app's queries and mutations, and the basket mutation.
 */
public final class QueryDefinitions {

    public static final RequestBuilder.ModelAppender ADDRESS = selection -> {
        for (String field : new String[]{"firstName", "lastName", "name", "company", "address1", "address2",
                "city", "province", "country", "countryCodeV2", "zip", "phone", "formattedArea"}) {
            selection.addField(field);
        }
    };

    public static final RequestBuilder.ModelAppender CHECKOUT = selection -> {
        StringBuilder builder = selection.builder;
        for (String field : new String[]{"ready", "webUrl", "email", "currencyCode", "note"}) {
            selection.addField(field);
        }
        selection.addField("totalPrice");
        // Object fields such as totalPrice take their sub-selection as raw text appended directly
        // after the field name.
        builder.append("{amount,currencyCode}");
        selection.addField("subtotalPrice");
        builder.append("{amount,currencyCode}");
        selection.addField("buyerIdentity");
        builder.append("{countryCode}");
        selection.addField("shippingAddress");
        // shippingAddress reuses ADDRESS, wrapped in braces by select.
        select(builder, ADDRESS);
        selection.addField("shippingLine");
        builder.append("{handle,title,price{amount,currencyCode}}");
        // Line items are capped at the first 250 edges, and each one carries its variant and the
        // product id.
        selection.addField("lineItems(first:250)");
        builder.append("{edges{node{id,title,quantity,variant{id,title,price{amount,currencyCode},product{id}}}}}");
    };

    public static final RequestBuilder.MutationDefinition BASKET_QUERY = request -> {
        ArrayList<RequestBuilder.LineItem> items = new ArrayList<>();
        // Each map entry becomes a line item of that quantity, with the key wrapped as its id.
        for (Map.Entry<String, Integer> line : MatkitApplication.instance.lineItemQuantities().entrySet()) {
            items.add(new RequestBuilder.LineItem(line.getValue(), new AddressId(line.getKey())));
        }
        request.addField("checkoutLineItemsReplace");
        request.queryBuilder.append("(checkoutId:");
        // The checkout id is written as a GraphQL string literal.
        GraphQlWriter.appendString(request.queryBuilder, MatkitApplication.instance.checkoutId);
        request.queryBuilder.append(",lineItems:").append(GraphQlUtils.toIds(items)).append(')');
        // The mutation's result selects the full checkout and its userErrors.
        selectCheckoutPayload(request.queryBuilder, "userErrors");
    };

    public static void select(StringBuilder builder, RequestBuilder.ModelAppender definition) {
        builder.append('{');
        new RequestBuilder.SelectionBuilder(builder).addFields(definition);
        builder.append('}');
    }

    public static void selectCheckoutPayload(StringBuilder builder, String errorsField) {
        builder.append("{checkout");
        select(builder, CHECKOUT);
        // The caller names the errors field, which always selects code, field and message.
        builder.append(',').append(errorsField).append("{code,field,message}}");
    }
}
