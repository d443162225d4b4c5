package app.handlers;

import android.view.View;

import com.matkit.base.activity.CommonBasketActivity;

/**
 * A basket request has ended: the progress goes away and the discount code field takes input
 * again, or stays locked, as the caller decided.
 */
public final class BasketEnabledRunnable implements Runnable {
    public final CommonBasketActivity activity;
    public final boolean enabled;

    public BasketEnabledRunnable(CommonBasketActivity activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        activity.progressLayout.setVisibility(View.GONE);
        activity.discountCodeInput.setEnabled(enabled);
    }
}
