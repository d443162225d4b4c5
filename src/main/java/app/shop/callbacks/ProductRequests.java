/*
 * Fetches one product by node id through the application's graph client, maps the answer with
 * ShopifyMapper.toProduct and stores it with CategoryRepository.saveProducts, which reports the
 * save outcome to the caller's callback. Any answer that yields no product is logged and reported
 * as false.
 */
package app.shop.callbacks;

import com.matkit.MatkitApplication;

import java.util.Collections;

import app.batch.BatchProductQuery;
import app.handlers.AppUtils;
import app.shop.util.CategoryRepository;
import common.ShopifyMapper;
import graphql.AddressId;
import kotlin.Unit;
import model.Product;
import storefront.CallResult;
import storefront.RequestBuilder;

/** Loads one product by its numeric id and stores it. */
public final class ProductRequests {
    public static void fetchProduct(String id, ResultCallback response) {
        // The numeric id is appended to the product global-id prefix, so id 42 becomes the global
        // id ending in Product/42.
        AddressId productId = new AddressId("gid://shopify/Product/" + id);
        // All the fields the product page shows (its variants and video too), as the stored product is replaced.
        RequestBuilder.ApiRequest request = RequestBuilder.graphQuery(AppUtils.getQueryDirectives(),
                query -> query.byId(productId, BatchProductQuery.INSTANCE));
        MatkitApplication.instance.getGraphClient().newCall(request).enqueue((CallResult result) -> {
            // Null for a failed call, for a response with errors, or when the answer has no node.
            RequestBuilder.Node node = result instanceof CallResult.Success && !((CallResult.Success) result).response.hasErrors
                    ? ((RequestBuilder.QueryResponse) ((CallResult.Success) result).response.data).getNode() : null;
            // A node of another type, or one the mapper returns null for, also leaves product
            // null.
            Product product = node instanceof RequestBuilder.ProductNode
                    ? ShopifyMapper.toProduct((RequestBuilder.ProductNode) node) : null;
            if (product == null) {
                ErrorLogger.logRequestError(request, result, "Shopify", "getProductById", null);
                response.onResult(false);
            } else {
                // The callback gets the save outcome, true or false, and not the product itself.
                CategoryRepository.saveProducts(Collections.singletonList(product), response);
            }
            return Unit.INSTANCE;
        });
    }
}
