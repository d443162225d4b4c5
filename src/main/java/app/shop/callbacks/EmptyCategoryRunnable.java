package app.shop.callbacks;

import java.util.ArrayList;

import listeners.ProductListCallback;

/** Reports a category without products (kind 4): an empty list as the category and null products; failures report null. */
public final class EmptyCategoryRunnable implements Runnable {
    public final ProductListCallback callback;

    public EmptyCategoryRunnable(ProductListCallback callback, int kind) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onResult(new ArrayList<>(), null);
    }
}
