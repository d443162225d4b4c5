/*
 * Handles the result of a cart protection request on the basket screen. On success, args go to a
 * CartResultRunnable of kind 1 on the UI thread. On failure, the cart is restored from CartStore
 * if one is current, and the protection layout is hidden behind a no-coverage text.
 */
package app.handlers;

import com.matkit.MatkitApplication;
import com.matkit.base.activity.CommonBasketActivity;

import java.util.Objects;

import app.R;
import app.common.CartResultRunnable;
import app.models.CartStore;
import app.shop.callbacks.ResultCallback;

public final class CartProtectionCallback implements ResultCallback {
    public final CommonBasketActivity basket;

    public CartProtectionCallback(CommonBasketActivity commonBasketActivity) {
        this.basket = commonBasketActivity;
    }

    @Override
    public final void onResult(boolean success, Object[] args) {
        CommonBasketActivity commonBasketActivity = this.basket;
        boolean active = CommonBasketActivity.isVisible;
        Objects.requireNonNull(commonBasketActivity);
        if (success) {
            commonBasketActivity.runOnUiThread(new CartResultRunnable(commonBasketActivity, args, 1));
            return;
        }
        // The cart held by CartStore is set on the application before reloadCart and refresh, so
        // the list is rebuilt from it. With no current entry, only the layout and the text change.
        if (CartStore.getCurrent() != null) {
            MatkitApplication.instance.setCart(CartStore.getCurrent().getCart());
            commonBasketActivity.reloadCart();
            commonBasketActivity.basketAdapter.refresh();
        }
        commonBasketActivity.protectionLayout.setVisibility(8);
        commonBasketActivity.protectionText.setText(commonBasketActivity.getResources().getString(R.string.cart_protection_no_coverage));
    }
}
