/*
 * Forwards an address request's outcome and data to AddressResultRunnable in mode 1 on the address
 * chooser's UI thread, so any view updates happen there.
 */
package app.handlers;

import com.matkit.base.activity.CommonChooseAdressActivity;

import app.shop.callbacks.ResultCallback;

import java.util.Objects;

public final class ChooseAddressResultCallback implements ResultCallback {
    public final CommonChooseAdressActivity activity;

    @Override
    public final void onResult(boolean success, Object[] data) {
        CommonChooseAdressActivity commonChooseAdressActivity = this.activity;
        // A null activity fails here with NullPointerException before anything is posted.
        Objects.requireNonNull(commonChooseAdressActivity);
        commonChooseAdressActivity.runOnUiThread(new AddressResultRunnable(commonChooseAdressActivity, success, data, 1));
    }

    public ChooseAddressResultCallback(CommonChooseAdressActivity activity) {
        this.activity = activity;
    }
}
