package app.common;

import java.util.List;

/** Receives the items loaded for a cart, or (null, null) when the cart has no lines. */
public interface OrderCallback {
    void onComplete(Object cart, List items);
}
