/*
 * Shows a retry dialog on the preview activity's currentActivity, with the message chosen by err.
 * An err of 0 gives a generic error with a try-again button. Any other err gives the no-connection
 * message. That message also has a second button to open the shop website when a stored shop with
 * a non-empty URL exists.
 */
package app.handlers;

import android.text.TextUtils;

import app.shop.callbacks.InitialDataRetryRunnable;

import com.matkit.base.activity.PreviewConfigActivity;

import io.realm.Realm;

import app.R;
import app.dialogs.RetryClickListener;
import util.AlertDialogBuilder;
import app.shop.util.CategoryRepository;

/**
 * Runnable that presents retry options after a failed request.
 */
public class RetryRunnable implements Runnable {
    public final PreviewConfigActivity activity;
    /**
     * 0 selects the generic error dialog; any other value selects the no-connection dialogs.
     */
    public final int err;
    public final InitialDataRetryRunnable callback;

    public RetryRunnable(PreviewConfigActivity activity, int err, InitialDataRetryRunnable callback) {
        this.activity = activity;
        this.err = err;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (err == 0) {
            new AlertDialogBuilder(this.activity.currentActivity)
                    .show(this.activity.getString(R.string.ann_error_has_occured),
                            this.activity.getString(R.string.application_alert_button_title_try_again),
                            new RetryClickListener(this.callback, 1),
                            false);
        } else {
            // Each lookup opens Realm.getDefaultInstance(). getShop is reached only after findShop
            // returns a record.
            if (CategoryRepository.findShop(Realm.getDefaultInstance()) != null && !TextUtils.isEmpty(CategoryRepository.getShop(Realm.getDefaultInstance()).getShopUrl())) {
                // Here the retry listener is kind 1 and the dialog flag is true. The second button
                // runs an OpenShopWebsiteClickListener of kind 1 with this runnable.
                new AlertDialogBuilder(this.activity.currentActivity)
                        .showWithSecondButton(this.activity.getString(R.string.no_connection_500_pop_up), this.activity.getString(R.string.application_alert_button_title_try_again), new RetryClickListener(this.callback, 1), true, this.activity.getString(R.string.no_connection_shop_web), new OpenShopWebsiteClickListener(this, 1));
                return;
            }
            // Without a shop URL, the retry listener is built with kind 4 instead of 1, and the
            // dialog flag is false.
            new AlertDialogBuilder(this.activity.currentActivity).show(this.activity.getString(R.string.no_connection_500_pop_up), this.activity.getString(R.string.application_alert_button_title_try_again), new RetryClickListener(this.callback, 4), false);
        }
    }
}
