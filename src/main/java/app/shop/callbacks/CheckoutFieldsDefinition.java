package app.shop.callbacks;

import queries.QueryDefinitions;
import storefront.RequestBuilder;

/**
 * The checkout selection the checkout mutations read back: the same fields as every other checkout
 * answer, so setCheckout always gets a complete checkout.
 */
public final class CheckoutFieldsDefinition implements RequestBuilder.ModelAppender {

    @Override
    public void appendFields(RequestBuilder.SelectionBuilder selection) {
        QueryDefinitions.CHECKOUT.appendFields(selection);
    }
}
