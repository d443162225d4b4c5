package app.shop.callbacks;

import android.content.Context;

import com.matkit.MatkitApplication;

import io.realm.RealmList;
import io.realm.m0_2;
import io.swagger.client.model.CategoryDto;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import s9.CategoryRepository;
import s9.LoadCallback;
import s9.ShopifyConverter;

/**
 * Handles one page of the collections query. Converted categories are appended to the shared list,
 * and the next page is requested until none remain.
 */
public final class CollectionsPageLoader implements Function1 {
    public final ca.o_2.ga query;
    public final LoadCallback callback;
    public final ArrayList collections;
    public final Context context;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ca.o_2.ga query = this.query;
        LoadCallback callback = this.callback;
        ArrayList collections = this.collections;
        Context context = this.context;
        ca.b_2 result = (ca.b_2) obj;
        // Any result that is not a ca.b_2.b_3 is logged and reported as a failure.
        if (!(result instanceof ca.b_2.b_3)) {
            LogUtils.log(query, result, "Shopify", "loadShopifyCollections", null);
            callback.onComplete(false);
            return Unit.INSTANCE;
        }
        ca.g_2 graphResponse = ((ca.b_2.b_3) result).a;
        if (graphResponse.a) {
            LogUtils.log(query, result, "Shopify", "loadShopifyCollections", null);
            callback.onComplete(false);
            return Unit.INSTANCE;
        }
        ca.o_2.fa_2 data = (ca.o_2.fa_2) graphResponse.b;
        ca.o_2.s2_2 collectionsNode = (ca.o_2.s2_2) data.e("collections");
        ArrayList edges = (ArrayList) ((ca.o_2.s2_2) data.e("collections")).n();
        // An empty page ends loading with success and skips the save step.
        if (edges.size() <= 0) {
            callback.onComplete(true);
            return Unit.INSTANCE;
        }
        List<CategoryDto> categoryDtos = MatkitApplication.instance.categoryDtos;
        RealmList realmList = new RealmList<>();
        for (ca.o_2.u2_2 collectionEdge : (ArrayList<ca.o_2.u2_2>) edges) {
            // Null edges and edges without a node are skipped, so the list can grow by fewer items
            // than the page holds.
            if (collectionEdge != null && collectionEdge.n() != null) {
                realmList.add(ShopifyConverter.toCategory(collectionEdge.n(), categoryDtos));
            }
        }
        collections.addAll(realmList);
        // The cursor of the last edge on this page is the starting point for the next request.
        ca.o_2.u2_2 collectionEdge2 = (ca.o_2.u2_2) edges.get(edges.size() - 1);
        String cursor = (String) collectionEdge2.e("cursor");
        // Fetch the next page while more remain, otherwise persist what was collected
        if (((ca.o_2.q8_2) collectionsNode.e("pageInfo")).n()) {
            ReviewSortRepository.loadCollectionsPage(context, cursor, callback, collections);
        } else {
            m0_2.T();
            CategoryRepository.saveCategories(collections, new ReviewSortRepository.MainThreadCallback(callback));
        }
        return Unit.INSTANCE;
    }

    public CollectionsPageLoader(ca.o_2.ga query, LoadCallback callback, ArrayList collections, Context context) {
        this.query = query;
        this.callback = callback;
        this.collections = collections;
        this.context = context;
    }
}
