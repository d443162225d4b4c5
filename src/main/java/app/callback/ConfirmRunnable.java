package app.callback;

import app.shop.callbacks.ResultCallback;

import com.matkit.base.fragment.CommonShippingFragment;

/** kind 3: OK on the shipping warning unlocks the ship button; kind 4: reports success. */
public final class ConfirmRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ConfirmRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            new ShippingButtonRunnable((CommonShippingFragment) target, 1).run();
        } else {
            ((ResultCallback) target).onResult(true);
        }
    }
}
