/*
 * Forwards the index and item list to ReviewSortRepository.onItemsSaved only when the save
 * succeeded. A failed save does nothing, and the call runs on whatever thread invokes onComplete.
 */
package app.shop.callbacks;

import java.util.List;

import shared.CompletionCallback;

public final class ItemIndexCallback implements CompletionCallback {

    public final int index;
    public final List items;

    public ItemIndexCallback(int index, List items) {
        this.index = index;
        this.items = items;
    }

    @Override
    public final void onComplete(boolean success) {
        int index = this.index;
        List items = this.items;

        if (success) {
            ReviewSortRepository.onItemsSaved(index, items);
        }
    }
}
