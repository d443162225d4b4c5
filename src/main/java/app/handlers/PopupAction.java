package app.handlers;

import com.matkit.base.fragment.BaseFragment;
import com.matkit.base.fragment.CommonShippingFragment;

/**
 * Action of the shipping screen's popup (kind 1): goes on with the address picked on the
 * choose-address screen.
 */
public final class PopupAction implements Runnable {
    public final BaseFragment fragment;
    public final int kind;

    public PopupAction(BaseFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((CommonShippingFragment) fragment).continueWithSelectedAddress();
    }
}
