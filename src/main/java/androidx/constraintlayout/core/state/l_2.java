package androidx.constraintlayout.core.state;

import storefront.RequestBuilder;

/** Outlined selection of four address fields in a row. */
public final class l_2 {
    public static void c(RequestBuilder.AddressQuery query, String first, String second, String third, String fourth) {
        query.addField(first);
        query.addField(second);
        query.addField(third);
        query.addField(fourth);
    }
}
