package outline;

import app.shop.callbacks.CheckoutFieldsDefinition;
import storefront.RequestBuilder;

/**
 * Shared tail of the checkout mutations: the checkout's fields, then close, separator and the next
 * field name.
 */
public final class DefinitionAppender {

    public static void append(StringBuilder builder, CheckoutFieldsDefinition definition, char close, char separator,
                              String next) {
        new RequestBuilder.SelectionBuilder(builder).addFields(definition);
        builder.append(close).append(separator).append(next);
    }
}
