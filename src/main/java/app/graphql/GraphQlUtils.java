package app.graphql;

import java.util.List;

import storefront.RequestBuilder;

/**
 * Writes checkout inputs as GraphQL literals for RequestBuilder.CartInput.
 */
public final class GraphQlUtils {

    public static String wrap(RequestBuilder.GraphQlWrap buyerIdentity) {
        // With no country (a device language without one) no buyer identity is written.
        return buyerIdentity.countryCode.isEmpty() ? null : "{countryCode:" + buyerIdentity.countryCode + "}";
    }

    public static String toIds(List<RequestBuilder.LineItem> lineItems) {
        StringBuilder builder = new StringBuilder("[");
        for (int i = 0; i < lineItems.size(); i++) {
            if (i > 0) {
                builder.append(',');
            }
            lineItems.get(i).appendTo(builder);
        }
        return builder.append(']').toString();
    }
}
