/*
 * Handles one page of the paged collections query and drives the loop over pages. Each edge's node
 * is mapped to a category with ShopifyMapper.toCategory and appended to the collections list.
 * While pageInfo reports more, ReviewSortRepository.loadCollectionsPage is called with the last
 * edge's cursor and the same list, so one ArrayList gathers every page. On the last page the list
 * is saved through CategoryRepository.saveCategories, and the CompletionCallback hears of it
 * through MainThreadCallback. Transport failures and GraphQL errors stop the loop with
 * onComplete(false) and no save.
 */
package app.shop.callbacks;

import android.content.Context;

import com.matkit.MatkitApplication;

import io.realm.RealmList;
import io.realm.Realm;
import io.swagger.client.model.CategoryDto;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import storefront.CallResult;
import storefront.QueryResult;
import storefront.RequestBuilder;

import app.shop.util.CategoryRepository;
import shared.CompletionCallback;
import common.ShopifyMapper;

public final class CollectionsPageLoader implements Function1 {
    public final RequestBuilder.ApiRequest query;
    public final CompletionCallback callback;
    /**
     * Accumulator shared by every page of one load; each page appends to it and the last page
     * saves it.
     */
    public final ArrayList collections;
    public final Context context;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        RequestBuilder.ApiRequest query = this.query;
        CompletionCallback callback = this.callback;
        ArrayList collections = this.collections;
        Context context = this.context;
        CallResult result = (CallResult) obj;
        // Any result that is not a Success is logged and reported as a failure.
        if (!(result instanceof CallResult.Success)) {
            ErrorLogger.logRequestError(query, result, "Shopify", "loadShopifyCollections", null);
            callback.onComplete(false);
            return Unit.INSTANCE;
        }
        QueryResult graphResponse = ((CallResult.Success) result).response;
        if (graphResponse.hasErrors) {
            ErrorLogger.logRequestError(query, result, "Shopify", "loadShopifyCollections", null);
            callback.onComplete(false);
            return Unit.INSTANCE;
        }
        RequestBuilder.QueryResponse data = (RequestBuilder.QueryResponse) graphResponse.data;
        RequestBuilder.Connection collectionsNode = (RequestBuilder.Connection) data.getField("collections");
        ArrayList edges = (ArrayList) ((RequestBuilder.Connection) data.getField("collections")).getEdges();
        // An empty page reports success at once without calling saveCategories.
        if (edges.size() <= 0) {
            callback.onComplete(true);
            return Unit.INSTANCE;
        }
        // These DTOs are the categories stored by ReviewSortRepository.applyInitialData; the
        // mapper gets them with every node.
        List<CategoryDto> categoryDtos = MatkitApplication.instance.categoryDtos;
        RealmList realmList = new RealmList<>();
        for (RequestBuilder.CollectionEdge collectionEdge : (ArrayList<RequestBuilder.CollectionEdge>) edges) {
            // Null edges or null nodes are skipped rather than failing the page.
            if (collectionEdge != null && collectionEdge.getNode() != null) {
                realmList.add(ShopifyMapper.toCategory(collectionEdge.getNode(), categoryDtos));
            }
        }
        collections.addAll(realmList);
        // The last edge's cursor marks where the next page starts.
        RequestBuilder.CollectionEdge collectionEdge2 = (RequestBuilder.CollectionEdge) edges.get(edges.size() - 1);
        String cursor = (String) collectionEdge2.getField("cursor");
        // Fetch the next page while more remain, otherwise persist what was collected
        if (((RequestBuilder.PageInfo) collectionsNode.getField("pageInfo")).hasNextPage()) {
            ReviewSortRepository.loadCollectionsPage(context, cursor, callback, collections);
        } else {
            Realm.getDefaultInstance();
            // MainThreadCallback posts the save outcome to the main looper and passes only the
            // success flag on.
            CategoryRepository.saveCategories(collections, new ReviewSortRepository.MainThreadCallback(callback));
        }
        return Unit.INSTANCE;
    }

    public CollectionsPageLoader(RequestBuilder.ApiRequest query, CompletionCallback callback, ArrayList collections, Context context) {
        this.query = query;
        this.callback = callback;
        this.collections = collections;
        this.context = context;
    }
}
