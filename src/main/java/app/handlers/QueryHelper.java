/*
 * Appends fixed groups of text to a GraphQL selection.
 */
package app.handlers;

import storefront.RequestBuilder;

/** Outlined appends of a GraphQL selection. */
public final class QueryHelper {
    /**
     * Example: ("id", '{', '}', "x") appends "id{}x"; the pieces are joined with no spaces.
     */
    public static void appendFields(StringBuilder builder, String first, char separator1, char separator2, String last) {
        builder.append(first).append(separator1).append(separator2).append(last);
    }

    /**
     * The four fields are added in argument order.
     */
    public static void addFields(RequestBuilder.AddressQuery query, String first, String second, String third, String fourth) {
        query.addField(first);
        query.addField(second);
        query.addField(third);
        query.addField(fourth);
    }
}
