/*
 * Handles the reply to a checkout address update. On success it stores the returned address
 * app-wide. If there is no checkout, it closes the address chooser with the chosen id; otherwise
 * it resets the checkout state and refetches it, and AddressUpdateTask then continues with the
 * same id.
 */
package app.handlers;

import com.matkit.MatkitApplication;
import com.matkit.base.activity.CommonChooseAdressActivity;

import app.runners.AddressUpdateTask;
import app.shop.callbacks.BooleanResultCallback;
import app.shop.callbacks.CheckoutApi;
import storefront.RequestBuilder;
import app.tasks.ActionRunnable;

import java.util.Objects;

public final class AddressSaveCallback implements BooleanResultCallback {
    public final CommonChooseAdressActivity activity;
    public final String addressId;

    @Override
    public final void onResult(boolean success, Object[] data) {
        CommonChooseAdressActivity commonChooseAdressActivity = this.activity;
        String addressId = this.addressId;
        Objects.requireNonNull(commonChooseAdressActivity);
        if (success) {
            // Stored before either branch, so later checkout steps read the new address; data[0]
            // must be an address item.
            MatkitApplication.instance.selectedAddress = (RequestBuilder.AddressItem) data[0];
            if (!commonChooseAdressActivity.hasCheckout()) {
                commonChooseAdressActivity.finishWithAddress(addressId);
            } else {
                // The state is reset before the fetch, so the task runs against a newly fetched
                // checkout.
                CheckoutApi.resetState();
                CheckoutApi.fetchWithTimeout(commonChooseAdressActivity, new AddressUpdateTask(commonChooseAdressActivity, addressId, 1));
            }
        } else {
            // Failure is reported on the UI thread through ActionRunnable with the raw data.
            commonChooseAdressActivity.runOnUiThread(new ActionRunnable(commonChooseAdressActivity, data, 1));
        }
    }

    public AddressSaveCallback(CommonChooseAdressActivity activity, String addressId) {
        this.activity = activity;
        this.addressId = addressId;
    }
}
