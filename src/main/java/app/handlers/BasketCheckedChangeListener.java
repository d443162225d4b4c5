/*
 * Reacts to a basket switch: turning it on adds the activity's checkout option to the selected
 * options, and turning it off removes it. Either way it then recomputes the basket and redraws the
 * list.
 */
package app.handlers;

import android.widget.CompoundButton;

import com.matkit.MatkitApplication;
import com.matkit.base.activity.CommonBasketActivity;

import app.handlers.AppUtils;

import java.util.Objects;

public final class BasketCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final CommonBasketActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        CommonBasketActivity commonBasketActivity = this.activity;
        boolean visible = CommonBasketActivity.isVisible;
        Objects.requireNonNull(commonBasketActivity);
        // Both branches change the selected options before updateBasket, and the adapter refreshes
        // after either path. Adding goes through AppUtils; removing goes through
        // MatkitApplication.
        if (isChecked) {
            AppUtils.addSelectedOption(commonBasketActivity.checkoutOption);
            commonBasketActivity.updateBasket();
        } else {
            MatkitApplication.instance.removeSelectedOption(commonBasketActivity.checkoutOption);
            commonBasketActivity.updateBasket();
        }
        commonBasketActivity.basketAdapter.refresh();
    }

    /**
     * The same activity supplies the option being toggled, the basket update and the adapter that
     * gets refreshed.
     */
    public BasketCheckedChangeListener(CommonBasketActivity activity) {
        this.activity = activity;
    }
}
