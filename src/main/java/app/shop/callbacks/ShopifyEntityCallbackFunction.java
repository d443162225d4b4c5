/*
 * Reports the id and title of a single entity fetched from the Storefront API through a
 * BooleanResultCallback, or false when the call failed or found nothing. A static helper also
 * turns a list of node results into stored models, mapping products and collections and leaving
 * out every other node.
 */
package app.shop.callbacks;

import com.matkit.MatkitApplication;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import common.ShopifyMapper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import graphql.ResponseNode;
import model.Product;
import storefront.CallResult;
import storefront.RequestBuilder;

public final class ShopifyEntityCallbackFunction implements Function1 {

    public final BooleanResultCallback callback;

    public ShopifyEntityCallbackFunction(BooleanResultCallback callback) {
        this.callback = callback;
    }

    /**
     * The nodes of a nodes(ids:) answer as stored models: products, and collections as categories.
     * Missing and other nodes are left out; products without a price currency get currencyCode.
     */
    public static Collection<Object> convert(List nodes, String currencyCode) {
        List<Object> items = new ArrayList<>();
        for (Object node : nodes) {
            // instanceof is false for null, so missing entries drop out without a separate check.
            if (node instanceof RequestBuilder.ProductNode) {
                Product product = ShopifyMapper.toProduct((RequestBuilder.ProductNode) node);
                if (product != null) {
                    // Example: a product mapped with no currency and currencyCode "USD" is stored
                    // with "USD"; a product that already has a currency keeps it.
                    if (product.currencyCode == null) {
                        product.currencyCode = currencyCode;
                    }
                    items.add(product);
                }
            } else if (node instanceof RequestBuilder.CollectionNode) {
                // Collections are mapped against the application's categoryDtos as they are at
                // call time.
                items.add(ShopifyMapper.toCategory((RequestBuilder.CollectionNode) node,
                        MatkitApplication.instance.categoryDtos));
            }
        }
        return items;
    }

    @Override
    public Object invoke(Object p1) {
        BooleanResultCallback cb = callback;
        CallResult result = (CallResult) p1;

        if (result instanceof CallResult.Success) {
            CallResult.Success success =
                    (CallResult.Success) result;
            ResponseNode data =
                    success.response.data;
            if (data != null
                    && ((RequestBuilder.QueryResponse) data).getEntity() != null) {
                RequestBuilder.Node entity =
                        ((RequestBuilder.QueryResponse) success.response.data).getEntity();
                String entityId =
                        entity.getId().id;
                String entityTitle =
                        (String) entity.getField("title");
                // On success the extra values are, in order, the entity id and its title field.
                cb.onResult(true, entityId, entityTitle);
            } else {
                cb.onResult(false);
            }
        } else {
            cb.onResult(false);
        }
        return Unit.INSTANCE;
    }
}
