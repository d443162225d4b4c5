/*
 * After shipping protection has been added, stores the application's cart, reloads the basket list
 * and shows the protection notice.
 */
package app.common;

import android.view.View;

import app.R;

import com.matkit.MatkitApplication;
import com.matkit.base.activity.CommonBasketActivity;

import app.models.CartStore;

/** Shows on the basket screen that shipping protection was added (kind 1, the only kind). */
public final class CartResultRunnable implements Runnable {
    public final CommonBasketActivity basket;

    public CartResultRunnable(CommonBasketActivity basket, Object[] args, int kind) {
        this.basket = basket;
    }

    @Override
    public void run() {
        // The application's current cart is written to the store before the screen is refreshed.
        CartStore.save(MatkitApplication.instance.getCart());
        basket.reloadCart();
        basket.protectionLayout.setVisibility(View.VISIBLE);
        basket.protectionText.setText(R.string.cart_protection_added);
    }
}
