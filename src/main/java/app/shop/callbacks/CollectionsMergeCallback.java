/*
 * Moves a completion onto the main thread. onComplete posts a CollectionsMergeTask carrying the
 * success flag, the items and the map, so that the save and the outer callback run on the main
 * looper rather than on the calling thread.
 */
package app.shop.callbacks;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;

import shared.CompletionCallback;

public final class CollectionsMergeCallback implements CompletionCallback {

    public final List items;
    public final HashMap map;
    public final CompletionCallback callback;

    public CollectionsMergeCallback(List items, HashMap map, CompletionCallback callback) {
        this.items = items;
        this.map = map;
        this.callback = callback;
    }

    @Override
    public final void onComplete(boolean success) {
        List items = this.items;
        HashMap map = this.map;
        CompletionCallback callback = this.callback;

        new Handler(Looper.getMainLooper()).post(new CollectionsMergeTask(success, items, map, callback));
    }
}
