/*
 * Holds the customer selection of the account screens.
 */
package definitions;

import queries.QueryDefinitions;
import storefront.RequestBuilder;

/**
 * Customer selections of the account screens.
 */
public final class AccountDefinitions {

    /**
     * Selects name, email and phone, the default address and up to 50 addresses. The default
     * address and each address node get the same address fields, and the address list is wrapped
     * in edges and node braces.
     */
    public static final RequestBuilder.ModelAppender DEFAULT = selection -> {
        StringBuilder builder = selection.builder;
        for (String field : new String[]{"firstName", "lastName", "email", "phone"}) {
            selection.addField(field);
        }
        selection.addField("defaultAddress");
        QueryDefinitions.select(builder, QueryDefinitions.ADDRESS);
        selection.addField("addresses(first:50)");
        builder.append("{edges{node");
        QueryDefinitions.select(builder, QueryDefinitions.ADDRESS);
        builder.append("}}");
    };
}
