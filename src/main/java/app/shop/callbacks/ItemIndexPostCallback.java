/*
 * Posts ReviewSortRepository.onItemsSaved, with the stored index and items, to the main looper
 * whatever the success flag is, so even a failed save reaches that handler.
 */
package app.shop.callbacks;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

import shared.CompletionCallback;

public final class ItemIndexPostCallback implements CompletionCallback {

    public final int index;
    public final List items;

    public ItemIndexPostCallback(int index, List items) {
        this.index = index;
        this.items = items;
    }

    @Override
    public final void onComplete(boolean success) {
        // The locals are final so that the posted lambda can capture them.
        final int index = this.index;
        final List items = this.items;

        new Handler(Looper.getMainLooper()).post(() -> ReviewSortRepository.onItemsSaved(index, items));
    }
}
