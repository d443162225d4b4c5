package helpers;

import storefront.RequestBuilder;

/**
 * Shared tail of the image selections: a field, the image source fields, then a closing character.
 */
public final class Selections {

    public static void appendFieldAndClose(RequestBuilder.ImageFields image, String field, StringBuilder builder,
                                           char close) {
        image.addField(field);
        image.addSourceFields();
        builder.append(close);
    }
}
