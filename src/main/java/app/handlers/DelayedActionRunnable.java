/*
 * Runs one of two actions chosen by an int. Action 0 reloads the basket of a basket activity. Any
 * other value shows a dialog on a shipping fragment whose confirm step is ShippingSubmitRunnable
 * in mode 4.
 */
package app.handlers;

import com.matkit.base.activity.CommonBasketActivity;
import com.matkit.base.fragment.BaseFragment;
import com.matkit.base.fragment.CommonShippingFragment;

import util.AlertDialogBuilder;
import app.callback.ShippingSubmitRunnable;

public final class DelayedActionRunnable implements Runnable {
    public final int action;
    public final Object target;

    /**
     * target must match action: a basket activity for 0 and a shipping fragment for anything else,
     * or run throws ClassCastException.
     */
    public DelayedActionRunnable(Object obj, int action) {
        this.action = action;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                CommonBasketActivity basketActivity = (CommonBasketActivity) this.target;
                boolean visible = CommonBasketActivity.isVisible;
                basketActivity.loadBasket();
                return;
            default:
                BaseFragment baseFragment = (CommonShippingFragment) this.target;
                new AlertDialogBuilder(baseFragment.getFragmentContext()).showDialog(new ShippingSubmitRunnable(baseFragment, 4), true, null);
                return;
        }
    }
}
