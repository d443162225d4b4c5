package app.handlers;

import com.matkit.base.activity.CommonChooseAdressActivity;

import app.shop.callbacks.ResultCallback;
import app.tasks.ActionRunnable;

/**
 * Result of deleting a saved address: success reloads the address list, failure shows the
 * address error alert.
 */
public final class AddressCallback2 implements ResultCallback {
    public final CommonChooseAdressActivity.AddressAdapter adapter;

    public AddressCallback2(CommonChooseAdressActivity.AddressAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResult(boolean success, Object... args) {
        CommonChooseAdressActivity activity = adapter.activity;
        if (success) {
            activity.runOnUiThread(() -> {
                activity.saveButton.setEnabled(true);
                activity.loadAddresses();
            });
        } else {
            activity.runOnUiThread(new ActionRunnable(activity, args, 1));
        }
    }
}
