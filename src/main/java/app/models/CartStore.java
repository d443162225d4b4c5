package app.models;

import com.matkit.MatkitApplication;

/** The last basket kept in memory, put back when adding shipping protection fails. */
public final class CartStore {
    private static CartStore current;

    private final MatkitApplication.Cart cart;

    public CartStore(MatkitApplication.Cart cart) {
        this.cart = cart;
    }

    public static synchronized CartStore getCurrent() {
        return current;
    }

    public static synchronized void save(MatkitApplication.Cart cart) {
        current = new CartStore(cart);
    }

    public MatkitApplication.Cart getCart() {
        return cart;
    }
}
