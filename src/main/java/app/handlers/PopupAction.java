package app.handlers;

import com.matkit.base.fragment.BaseFragment;
import com.matkit.base.fragment.CommonShippingFragment;

/** Action of the shipping popup (kind 1): goes on with the address picked on the address screen. */
public final class PopupAction implements Runnable {
    public final CommonShippingFragment fragment;

    public PopupAction(BaseFragment fragment, int kind) {
        this.fragment = (CommonShippingFragment) fragment;
    }

    @Override
    public void run() {
        fragment.continueWithSelectedAddress();
    }
}
