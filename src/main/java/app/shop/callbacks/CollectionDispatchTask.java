/*
 * Checks a collection query's result on the main thread and either logs the failure and reports
 * false, or hands the result to CollectionLoadTask together with a copy of the categories stored
 * in the default Realm.
 */
package app.shop.callbacks;

import app.shop.util.CategoryRepository;
import io.realm.Realm;
import java.util.ArrayList;
import shared.CompletionCallback;
import storefront.CallResult;
import storefront.RequestBuilder;

/** Main-thread end of a collection query: a found collection is stored as a category, else false is reported. */
public final class CollectionDispatchTask implements Runnable {
    public final CallResult result;
    public final RequestBuilder.ApiRequest query;
    public final CompletionCallback callback;

    public CollectionDispatchTask(CallResult result, RequestBuilder.ApiRequest query, CompletionCallback callback) {
        this.result = result;
        this.query = query;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Each check guards the cast after it: a Success without errors, with non-null data and a
        // non-null collection field; a missing collection fails the lookup.
        boolean found = result instanceof CallResult.Success
                && !((CallResult.Success) result).response.hasErrors
                && ((CallResult.Success) result).response.data != null
                && ((RequestBuilder.QueryResponse) ((CallResult.Success) result).response.data).getField("collection") != null;
        if (!found) {
            ErrorLogger.logRequestError(query, result, "Shopify", "getCollection", null);
            callback.onComplete(false);
        } else {
            // The categories are copied into a new ArrayList, so the load task gets a list of its
            // own instead of the Realm results.
            new CollectionLoadTask(result, callback, new ArrayList(CategoryRepository.getCategories(Realm.getDefaultInstance()))).run();
        }
    }
}
