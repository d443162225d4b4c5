package androidx.core.widget;

import java.util.ArrayList;

import listeners.ProductListCallback;

/** Reports a category without products as an empty list (kind 4); failures report null. */
public final class c implements Runnable {
    public final ProductListCallback callback;

    public c(ProductListCallback callback, int kind) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onResult(new ArrayList<>(), null);
    }
}
