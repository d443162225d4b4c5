package app.common;

import java.util.List;

/** Receives the items loaded for a cart, or (null, null) when the cart has no lines or they could not be stored. */
public interface OrderCallback {
    void onComplete(Object cart, List items);
}
