package androidx.appcompat.widget;

import com.matkit.base.fragment.BaseFragment;
import com.matkit.base.fragment.CommonShippingFragment;

/** Confirm action of the shipping screen (kind 4): sends the address form again. */
public final class a_2 implements Runnable {
    public final CommonShippingFragment fragment;

    public a_2(BaseFragment fragment, int kind) {
        this.fragment = (CommonShippingFragment) fragment;
    }

    @Override
    public void run() {
        fragment.submitAddress(fragment.addressInfo.mode);
    }
}
