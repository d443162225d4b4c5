/*
 * Selects a node's checkout fields inside a Checkout type condition, and appends the closing brace
 * itself after the reused CHECKOUT fields.
 */
package selections;

import queries.QueryDefinitions;
import storefront.RequestBuilder;

/**
 * Selections of the app's active node.
 */
public final class NodeDefinitions {

    public static final RequestBuilder.ModelAppender DEFAULT = selection -> {
        selection.onType("Checkout");
        QueryDefinitions.CHECKOUT.appendFields(selection);
        selection.builder.append('}');
    };
}
