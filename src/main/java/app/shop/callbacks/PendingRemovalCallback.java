/*
 * Whatever the result, removes the item id from the owner's pendingIds, persists the set and
 * refreshes it. The success flag and results play no part.
 */
package app.shop.callbacks;

public final class PendingRemovalCallback implements ResultCallback {

    public final ReviewSortRepository owner;
    public final String itemId;

    public PendingRemovalCallback(ReviewSortRepository owner, String itemId) {
        this.owner = owner;
        this.itemId = itemId;
    }

    @Override
    public final void onResult(boolean success, Object[] results) {
        ReviewSortRepository owner = this.owner;
        String itemId = this.itemId;

        if (owner.pendingIds.contains(itemId)) {
            owner.pendingIds.remove(itemId);
        }
        owner.savePendingIds();
        owner.refreshPendingIds();
    }
}
