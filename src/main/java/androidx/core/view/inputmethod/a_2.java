package androidx.core.view.inputmethod;

import app.shop.callbacks.ReviewSortRepository;

/** Retry of a failed start: asks the backend for the initial data again. */
public final class a_2 implements Runnable {
    public final ReviewSortRepository owner;

    public a_2(ReviewSortRepository owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.loadInitialData();
    }
}
