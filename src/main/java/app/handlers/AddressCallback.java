/*
 * Receives two kinds of callbacks, and which method the caller uses decides how the two stored
 * fields are read. In onResult the fields are an address-choosing activity and an address id. A
 * successful result is copied into a checkout address mutation whose reply goes to
 * AddressSaveCallback, and a failure is posted back to the activity. In onComplete the fields are
 * a product detail activity and an inner completion callback, and both are handed to
 * ProductDetailRunnable on the UI thread.
 */
package app.handlers;

import com.matkit.MatkitApplication;
import com.matkit.base.activity.CommonChooseAdressActivity;
import com.matkit.base.activity.CustomizeProductDetailActivity;
import com.matkit.base.activity.MatkitBaseActivity;

import shared.CompletionCallback;
import app.shop.callbacks.BooleanResultCallback;
import app.shop.callbacks.CheckoutApi;
import app.shop.callbacks.ExecuteCallback;
import network.RealGraphCall;
import storefront.RequestBuilder;
import app.tasks.ActionRunnable;

import java.util.Objects;

public final class AddressCallback implements BooleanResultCallback, CompletionCallback {
    /**
     * Typed as Object because each callback method casts it differently; if it holds the wrong
     * type, that method throws ClassCastException.
     */
    public final Object activity;
    public final Object addressId;

    public AddressCallback(MatkitBaseActivity matkitBaseActivity, Object obj) {
        this.activity = matkitBaseActivity;
        this.addressId = obj;
    }

    @Override
    public void onResult(boolean success, Object[] data) {
        CommonChooseAdressActivity commonChooseAdressActivity = (CommonChooseAdressActivity) this.activity;
        String addressId = (String) this.addressId;
        Objects.requireNonNull(commonChooseAdressActivity);
        if (success) {
            // data[0] must be the address item returned by the earlier request; an empty array
            // throws here.
            RequestBuilder.AddressItem addressItem = (RequestBuilder.AddressItem) data[0];
            AddressSaveCallback addressSaveCallback = new AddressSaveCallback(commonChooseAdressActivity, addressId);
            // All ten fields of the returned item are copied one by one into a new input object
            // for the mutation.
            RequestBuilder.AddressInput addressInput = new RequestBuilder.AddressInput();
            addressInput.setAddress1(addressItem.getAddress1());
            addressInput.setAddress2(addressItem.getAddress2());
            addressInput.setCity(addressItem.getCity());
            addressInput.setCountry(addressItem.getCountry());
            addressInput.setCompany(addressItem.getCompany());
            addressInput.setFirstName(addressItem.getFirstName());
            addressInput.setLastName(addressItem.getLastName());
            addressInput.setProvince(addressItem.getProvince());
            addressInput.setZip(addressItem.getZip());
            addressInput.setPhone(addressItem.getPhone());
            // The mutation is sent asynchronously, and ExecuteCallback routes its outcome into
            // AddressSaveCallback along with the same address id.
            RequestBuilder.MutationRequest request = CheckoutApi.buildCheckoutRequest(addressInput);
            ((RealGraphCall) MatkitApplication.instance.getGraphClient().mutateGraph(request)).enqueue(new ExecuteCallback(request, addressSaveCallback, 0));
            return;
        }
        ((MatkitBaseActivity) ((CommonChooseAdressActivity) this.activity)).runOnUiThread(new ActionRunnable(commonChooseAdressActivity, data, 1));
    }

    @Override
    public void onComplete(boolean success) {
        CustomizeProductDetailActivity customizeProductDetailActivity = (CustomizeProductDetailActivity) this.activity;
        CompletionCallback completionCallback = (CompletionCallback) this.addressId;
        Objects.requireNonNull(customizeProductDetailActivity);
        customizeProductDetailActivity.runOnUiThread(new ProductDetailRunnable(customizeProductDetailActivity, success, completionCallback, 0));
    }
}
