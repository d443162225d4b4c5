/*
 * Reports the customer field of a customer query answer; a null customer fails with an empty
 * message, and failures are logged with no request.
 */
package app.shop.callbacks;

import graphql.ResponseNode;
import storefront.RequestBuilder;

/** Result of the customer-by-token query; reports the customer. */
public final class TokenCallback extends GraphResultCallback {

    public TokenCallback(BooleanResultCallback callback) {
        super(null, callback, "getCustomerByToken");
    }

    @Override
    Object read(ResponseNode data) {
        return ((RequestBuilder.QueryResponse) data).getField("customer");
    }
}
