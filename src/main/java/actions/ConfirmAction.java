package actions;

import com.matkit.base.fragment.CommonShippingFragment;

/** Confirm action of the shipping screen (kind 3): submits the address form in the given mode. */
public final class ConfirmAction implements Runnable {
    public final CommonShippingFragment fragment;
    public final String mode;

    public ConfirmAction(CommonShippingFragment fragment, String mode, int kind) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void run() {
        fragment.submitAddress(mode);
    }
}
