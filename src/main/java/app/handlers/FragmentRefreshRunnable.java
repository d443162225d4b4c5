package app.handlers;

import com.matkit.base.fragment.CommonShippingFragment;

import app.callback.ShippingButtonRunnable;

/**
 * kind 1: the guest's address was applied to the local checkout, so the ship button is unlocked
 * and the shipping list is drawn again.
 */
public final class FragmentRefreshRunnable implements Runnable {
    public final CommonShippingFragment fragment;
    public final int kind;

    public FragmentRefreshRunnable(CommonShippingFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        new ShippingButtonRunnable(fragment, 1).run();
        fragment.bindShipping(fragment.shippingList, fragment.shippingAdapter);
    }
}
