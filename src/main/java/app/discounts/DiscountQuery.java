package app.discounts;

import storefront.RequestBuilder;

/**
 * The discount behind a code: which kind of code discount it is.
 */
public final class DiscountQuery implements RequestBuilder.ModelAppender {

    public static final DiscountQuery INSTANCE = new DiscountQuery();

    @Override
    public void appendFields(RequestBuilder.SelectionBuilder selection) {
        selection.addField("codeDiscount");
        selection.builder.append("{__typename}");
    }
}
