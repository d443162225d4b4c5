/*
 * Basket-screen result callback that ignores both of its arguments. If the app-wide cart is not
 * synced, it selects the first stored cart id. Otherwise it refreshes the cart and then the
 * totals.
 */
package app.handlers;

import com.matkit.MatkitApplication;
import com.matkit.base.activity.CommonBasketActivity;

import java.util.Objects;
import java.util.Set;

import app.shop.callbacks.ResultCallback;

public final class BasketLoginCallback implements ResultCallback {
    public final CommonBasketActivity basket;

    public BasketLoginCallback(CommonBasketActivity commonBasketActivity) {
        this.basket = commonBasketActivity;
    }

    @Override
    public final void onResult(boolean success, Object[] args) {
        CommonBasketActivity commonBasketActivity = this.basket;
        boolean active = CommonBasketActivity.isVisible;
        Objects.requireNonNull(commonBasketActivity);
        // When the cart is unsynced and getCartIds() returns null, nothing happens. On an empty
        // set, findFirst().get() throws NoSuchElementException.
        if (!MatkitApplication.instance.isCartSynced()) {
            Set cartIds = MatkitApplication.instance.getCartIds();
            if (cartIds != null) {
                commonBasketActivity.selectCart((String) cartIds.stream().findFirst().get(), true);
                return;
            }
            return;
        }
        commonBasketActivity.refreshCart();
        commonBasketActivity.updateTotals();
    }
}
