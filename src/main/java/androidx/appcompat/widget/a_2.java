package androidx.appcompat.widget;

import com.matkit.base.fragment.BaseFragment;
import com.matkit.base.fragment.CommonShippingFragment;

/**
 * Confirm action of the shipping screen (kind 4): sends the address form again in its current
 * mode.
 */
public final class a_2 implements Runnable {
    public final BaseFragment fragment;
    public final int kind;

    public a_2(BaseFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        CommonShippingFragment shippingFragment = (CommonShippingFragment) fragment;
        shippingFragment.submitAddress(shippingFragment.addressInfo.mode);
    }
}
