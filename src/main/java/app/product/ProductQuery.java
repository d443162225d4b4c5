package app.product;

import java.util.Collections;

import app.batch.BatchProductQuery;
import graphql.AddressId;
import storefront.RequestBuilder;

/**
 * One product by id, asked as a one-id nodes list so its answer reads like a batch's.
 */
public final class ProductQuery implements RequestBuilder.NodeQueryAppender {

    public final String id;

    public ProductQuery(String id) {
        this.id = id;
    }

    @Override
    public void appendQuery(RequestBuilder.ApiRequest request) {
        request.byIds(Collections.singletonList(new AddressId(id)), BatchProductQuery.INSTANCE);
    }
}
