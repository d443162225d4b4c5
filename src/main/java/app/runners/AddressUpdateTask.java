package app.runners;

import com.matkit.base.activity.CommonChooseAdressActivity;

import app.shop.callbacks.BooleanResultCallback;
import app.tasks.ActionRunnable;

/** kind 1: checkout fetched again after an address change; returns the address or shows the error. */
public final class AddressUpdateTask implements BooleanResultCallback {
    public final CommonChooseAdressActivity activity;
    public final String addressId;

    public AddressUpdateTask(CommonChooseAdressActivity activity, String addressId, int kind) {
        this.activity = activity;
        this.addressId = addressId;
    }

    @Override
    public void onResult(boolean success, Object... args) {
        activity.runOnUiThread(success ? () -> activity.finishWithAddress(addressId) : new ActionRunnable(activity, args, 1));
    }
}
