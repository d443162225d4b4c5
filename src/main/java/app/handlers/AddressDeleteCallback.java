/*
 * Result callback for deleting an address. Both outcomes are posted with runOnUiThread on the
 * activity taken from the adapter, since the result may arrive off the UI thread.
 */
package app.handlers;

import com.matkit.base.activity.CommonChooseAdressActivity;

import app.shop.callbacks.ResultCallback;
import app.tasks.ActionRunnable;

/** Result of deleting a saved address: success reloads the list, failure warns. */
public final class AddressDeleteCallback implements ResultCallback {
    public final CommonChooseAdressActivity activity;

    public AddressDeleteCallback(CommonChooseAdressActivity.AddressAdapter adapter) {
        this.activity = adapter.activity;
    }

    @Override
    public void onResult(boolean success, Object... args) {
        // Success re-enables the save button and reloads the list. Failure hands args to
        // ActionRunnable with kind 1.
        activity.runOnUiThread(success ? () -> {
            activity.saveButton.setEnabled(true);
            activity.loadAddresses();
        } : new ActionRunnable(activity, args, 1));
    }
}
