/*
 * Finishes a basket request in two steps. First BasketEnabledRunnable hides the progress and sets
 * the code field's enabled state. Then the outcome picks between recounting totals and alerting.
 */
package app.handlers;

import com.matkit.base.activity.CommonBasketActivity;

/** As BasketEnabledRunnable, then success recounts the totals and failure shows the error. */
public final class BasketEnabledResultRunnable implements Runnable {
    public final CommonBasketActivity activity;
    public final boolean success;
    public final boolean enabled;
    public final Object[] args;

    public BasketEnabledResultRunnable(CommonBasketActivity activity, boolean success, boolean enabled, Object[] args) {
        this.activity = activity;
        this.success = success;
        this.enabled = enabled;
        this.args = args;
    }

    @Override
    public void run() {
        // Running this first means the progress is gone and the field state is set before the
        // totals are recounted or an alert opens.
        new BasketEnabledRunnable(activity, enabled).run();
        if (success) {
            activity.updateTotals();
        } else {
            // The alert shows args[0] when it is a non-empty String, or the generic error text
            // otherwise.
            BasketUpdateRunnable.showError(activity, args);
        }
    }
}
