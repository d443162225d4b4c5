package app.queries;

import storefront.RequestBuilder;

/**
 * A payment node: whether it is done, its error message and its checkout.
 */
public final class NodeQuery implements RequestBuilder.ModelAppender {

    public static final NodeQuery INSTANCE = new NodeQuery();

    @Override
    public void appendFields(RequestBuilder.SelectionBuilder selection) {
        selection.onType("Payment");
        selection.addField("ready");
        selection.addField("errorMessage");
        selection.addField("checkout");
        selection.builder.append("{id,ready}}");
    }
}
