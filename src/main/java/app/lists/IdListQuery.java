package app.lists;

import java.util.ArrayList;

import app.batch.BatchProductQuery;
import graphql.AddressId;
import storefront.RequestBuilder;

/**
 * nodes(ids:[…]) with the product fields of BatchProductQuery. The app builds only kind 2, the
 * product list, so kind selects nothing else.
 */
public final class IdListQuery implements RequestBuilder.NodeQueryAppender {

    public final ArrayList<AddressId> ids;

    public IdListQuery(ArrayList<AddressId> ids, int kind) {
        this.ids = ids;
    }

    @Override
    public void appendQuery(RequestBuilder.ApiRequest request) {
        request.byIds(ids, BatchProductQuery.INSTANCE);
    }
}
