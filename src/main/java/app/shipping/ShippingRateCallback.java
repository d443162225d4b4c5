package app.shipping;

import com.matkit.base.fragment.CommonShippingFragment;

import java.util.List;

import app.callbacks.DialogRunnable;
import app.shop.callbacks.BooleanResultCallback;

/**
 * Shipping rates of the checkout after its address changed: the list (args[0]) is shown on the
 * shipping screen, an error with the warning alert. Dropped when the fragment is detached.
 */
public final class ShippingRateCallback implements BooleanResultCallback {
    public final CommonShippingFragment fragment;

    public ShippingRateCallback(CommonShippingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, Object... args) {
        if (fragment.getActivity() == null) {
            return;
        }
        if (success) {
            fragment.getActivity().runOnUiThread(() -> fragment.showShippingRates((List) args[0]));
        } else {
            fragment.getActivity().runOnUiThread(new DialogRunnable(fragment, args, 1));
        }
    }
}
