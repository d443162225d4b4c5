package app.handlers;

import android.view.View;

import com.matkit.base.activity.CommonBasketActivity;

/** A basket request ended: hides the progress and unlocks (or keeps locked) the code field. */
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
