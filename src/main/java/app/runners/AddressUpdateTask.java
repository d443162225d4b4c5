package app.runners;

import com.matkit.base.activity.CommonChooseAdressActivity;

import app.shop.callbacks.BooleanResultCallback;
import app.tasks.ActionRunnable;

/**
 * kind 1: the checkout was fetched again after its address changed. Success returns the address
 * to the caller; failure shows the address error alert.
 */
public final class AddressUpdateTask implements BooleanResultCallback {
    public final CommonChooseAdressActivity activity;
    public final String addressId;
    public final int kind;

    public AddressUpdateTask(CommonChooseAdressActivity activity, String addressId, int kind) {
        this.activity = activity;
        this.addressId = addressId;
        this.kind = kind;
    }

    @Override
    public void onResult(boolean success, Object... args) {
        if (success) {
            activity.runOnUiThread(() -> activity.finishWithAddress(addressId));
        } else {
            activity.runOnUiThread(new ActionRunnable(activity, args, 1));
        }
    }
}
