/*
 * Delegates to the shared CHECKOUT selection in QueryDefinitions, so a change there changes every
 * answer built through this appender.
 */
package app.shop.callbacks;

import queries.QueryDefinitions;
import storefront.RequestBuilder;

/** The checkout fields every checkout answer selects. */
public final class CheckoutFieldsDefinition implements RequestBuilder.ModelAppender {

    @Override
    public void appendFields(RequestBuilder.SelectionBuilder selection) {
        QueryDefinitions.CHECKOUT.appendFields(selection);
    }
}
