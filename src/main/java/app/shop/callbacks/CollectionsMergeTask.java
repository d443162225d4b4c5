/*
 * Main-thread step that saves the items through CategoryRepository.saveCollections after a
 * successful upstream completion. It chains a CollectionMapCallback built from the map and the
 * outer callback, so completion flows on through that wrapper. A failed upstream completion skips
 * the save and reports false directly.
 */
package app.shop.callbacks;

import io.realm.Realm;

import java.util.HashMap;
import java.util.List;

import app.shop.util.CategoryRepository;
import shared.CompletionCallback;

public final class CollectionsMergeTask implements Runnable {

    public final boolean success;
    public final List items;
    public final HashMap map;
    public final CompletionCallback callback;

    public CollectionsMergeTask(boolean success, List items, HashMap map, CompletionCallback callback) {
        this.success = success;
        this.items = items;
        this.map = map;
        this.callback = callback;
    }

    @Override
    public final void run() {
        boolean success = this.success;
        List items = this.items;
        HashMap map = this.map;
        CompletionCallback callback = this.callback;

        if (success) {
            Realm.getDefaultInstance();
            CompletionCallback callback1 = new CollectionMapCallback(map, callback);
            CategoryRepository.saveCollections(items, callback1);
        } else {
            callback.onComplete(false);
        }
    }
}
