package actions;

import com.matkit.base.fragment.CommonShippingFragment;

/**
 * Confirm action of the shipping screen (kind 3): submits the address form in the confirmed mode,
 * e.g. "addressEdit".
 */
public final class ConfirmAction implements Runnable {
    public final CommonShippingFragment fragment;
    public final String mode;
    public final int kind;

    public ConfirmAction(CommonShippingFragment fragment, String mode, int kind) {
        this.fragment = fragment;
        this.mode = mode;
        this.kind = kind;
    }

    @Override
    public void run() {
        fragment.submitAddress(mode);
    }
}
