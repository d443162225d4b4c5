package actions;

import android.view.View;

import com.matkit.MatkitApplication;
import com.matkit.base.activity.CommonChooseAdressActivity;

import java.util.List;

import app.shop.callbacks.BooleanResultCallback;
import graphql.ResponseNode;
import storefront.RequestBuilder;

/** Shows the customer's saved addresses (args[0]; args[1] the customer) on the address screen. */
public final class AddressHandler implements BooleanResultCallback {
    public final CommonChooseAdressActivity activity;

    public AddressHandler(CommonChooseAdressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, Object... args) {
        activity.runOnUiThread(() -> {
            if (!success) {
                activity.handleFailure();
                return;
            }
            activity.progressBar.setVisibility(View.GONE);
            activity.addressAdapter.addresses.clear();
            activity.addressAdapter.addresses.addAll((List) args[0]);
            // The customer's default address stays chosen until another one is picked.
            RequestBuilder.AddressItem defaultAddress = (RequestBuilder.AddressItem) ((ResponseNode) args[1]).getField("defaultAddress");
            MatkitApplication.instance.defaultAddress = defaultAddress;
            for (RequestBuilder.AddressItem item : activity.addressAdapter.addresses) {
                if (activity.selectedAddress == null && defaultAddress != null && item.getId().id.equals(defaultAddress.getId().id)) {
                    activity.selectedAddress = item;
                    activity.selectedAddressId = item.getId();
                }
            }
            activity.addressFormLayout.setVisibility(View.GONE);
            activity.addressListLayout.setVisibility(View.VISIBLE);
            activity.addressAdapter.notifyDataSetChanged();
        });
    }
}
