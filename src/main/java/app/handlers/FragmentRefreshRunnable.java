package app.handlers;

import com.matkit.base.fragment.CommonShippingFragment;

import app.callback.ShippingButtonRunnable;

/** kind 1: after a guest address change, unlocks the ship button and redraws the shipping list. */
public final class FragmentRefreshRunnable implements Runnable {
    public final CommonShippingFragment fragment;

    public FragmentRefreshRunnable(CommonShippingFragment fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        new ShippingButtonRunnable(fragment, 1).run();
        fragment.bindShipping(fragment.shippingList, fragment.shippingAdapter);
    }
}
