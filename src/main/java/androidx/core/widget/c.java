package androidx.core.widget;

import java.util.ArrayList;

import listeners.ProductListCallback;

/**
 * UI-thread report for a category lookup that found no products (kind 4, the only one): the
 * callback gets an empty list, which callers tell apart from the null of a failed lookup.
 */
public final class c implements Runnable {
    public final ProductListCallback callback;
    public final int kind;

    public c(ProductListCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        callback.onResult(new ArrayList<>(), null);
    }
}
