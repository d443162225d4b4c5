package app.shipping;

import com.matkit.base.fragment.CommonShippingFragment;

import java.util.List;

import app.callback.ShippingAlertRunnable;
import app.callback.ShippingEnableRunnable;
import app.shop.callbacks.BooleanResultCallback;

/** Shipping rates after an address change: args[0] is shown on the shipping screen, errors warned. */
public final class ShippingRateCallback implements BooleanResultCallback {
    public final CommonShippingFragment fragment;

    public ShippingRateCallback(CommonShippingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, Object... args) {
        // A screen left before the answer has nothing to show it on.
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.getActivity().runOnUiThread(success ? () -> {
            new ShippingEnableRunnable(fragment, 0).run();
            fragment.showShippingRates((List) args[0]);
        } : () -> {
            // The rates of an earlier address no longer hold for the checkout.
            fragment.showShippingRates(null);
            new ShippingAlertRunnable(fragment, args).run();
        });
    }
}
