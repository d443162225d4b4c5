/*
 * Reads the node list from a nodes query answer, for the shared result handling of
 * GraphResultCallback.
 */
package app.shop.callbacks;

import graphql.ResponseNode;
import storefront.RequestBuilder;

/** Result of the checkout-and-customer nodes query; reports both nodes. */
public final class CustomerUpdateCallback extends GraphResultCallback {

    public CustomerUpdateCallback(BooleanResultCallback callback) {
        super(null, callback, "getCheckoutAndCustomer");
    }

    @Override
    Object read(ResponseNode data) {
        java.util.List<RequestBuilder.Node> nodes = ((RequestBuilder.QueryResponse) data).getNodes();
        // A missing list, or any id that matched no node, gives null for the whole answer;
        // [checkout, null] gives null.
        return nodes == null || nodes.contains(null) ? null : nodes;
    }
}
