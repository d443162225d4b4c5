package app.callback;

import com.matkit.base.fragment.BaseFragment;
import com.matkit.base.fragment.CommonShippingFragment;

/** Confirm action of the shipping screen (kind 4): sends the address form again. */
public final class ShippingSubmitRunnable implements Runnable {
    public final CommonShippingFragment fragment;

    public ShippingSubmitRunnable(BaseFragment fragment, int kind) {
        this.fragment = (CommonShippingFragment) fragment;
    }

    @Override
    public void run() {
        fragment.submitAddress(fragment.addressInfo.mode);
    }
}
