/*
 * Turns a successful collection query into a category and saves it together with the collections
 * already gathered. run pulls the collection field from the response and maps it with the
 * application's category DTOs. It appends the result to the caller's list and passes the whole
 * list to CategoryRepository.saveCategories. Completion is relayed through
 * ReviewSortRepository.MainThreadCallback, while a missing collection reports false without
 * saving.
 */
package app.shop.callbacks;

import com.matkit.MatkitApplication;

import io.realm.RealmList;
import io.realm.Realm;
import io.swagger.client.model.CategoryDto;

import java.util.ArrayList;
import java.util.List;

import common.ShopifyMapper;
import app.shop.util.CategoryRepository;
import shared.CompletionCallback;
import storefront.CallResult;
import storefront.RequestBuilder;

public final class CollectionLoadTask implements Runnable {

    public final CallResult result;
    public final CompletionCallback callback;
    public final ArrayList collections;

    public CollectionLoadTask(CallResult result, CompletionCallback callback, ArrayList collections) {
        this.result = result;
        this.callback = callback;
        this.collections = collections;
    }

    @Override
    public final void run() {
        CallResult result = this.result;
        CompletionCallback callback = this.callback;
        ArrayList collections = this.collections;

        // The result is cast to Success unchecked, so this task must only be built from a
        // successful result.
        RequestBuilder.CollectionNode response =
                (RequestBuilder.CollectionNode) ((RequestBuilder.QueryResponse)
                        ((CallResult.Success) result).response.data).getField("collection");
        if (response == null) {
            callback.onComplete(false);
            return;
        }
        List<CategoryDto> products = MatkitApplication.instance.categoryDtos;
        RealmList tempList = new RealmList<>();
        tempList.add(ShopifyMapper.toCategory(response, products));

        // The caller's list is mutated in place, so the saved list also contains every entry the
        // caller added earlier.
        collections.addAll(tempList);
        Realm.getDefaultInstance();
        CategoryRepository.saveCategories(collections, new ReviewSortRepository.MainThreadCallback(callback));
    }
}
