/*
 * Runs after the collections are saved: merges every Collection value of the map into one list and
 * saves it through CategoryRepository, passing on the same callback.
 */
package app.shop.callbacks;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import app.shop.util.CategoryRepository;
import shared.CompletionCallback;

/** After the collections are saved, saves the items gathered for each of them. */
public final class CollectionMapCallback implements CompletionCallback {
    public final HashMap map;
    public final CompletionCallback callback;

    public CollectionMapCallback(HashMap map, CompletionCallback callback) {
        this.map = map;
        this.callback = callback;
    }

    @Override
    public void onComplete(boolean success) {
        // A failed collection save stops here, and the items are not saved.
        if (!success) {
            callback.onComplete(false);
            return;
        }
        List<Object> items = new ArrayList<>();
        for (Object value : map.values()) {
            // Map values that are not collections are skipped; values [a,b] and [c] give items
            // [a,b,c], in the map's iteration order.
            if (value instanceof Collection) {
                items.addAll((Collection<?>) value);
            }
        }
        CategoryRepository.saveCollections(items, callback);
    }
}
