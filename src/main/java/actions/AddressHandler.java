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
            // The checkout's address is kept as listed: as edited, or none once deleted.
            RequestBuilder.AddressItem shipping = MatkitApplication.instance.shippingAddress;
            MatkitApplication.instance.shippingAddress = shipping == null ? null : listed(shipping.getId().id);
            // With no saved address the checkout's form is where one is typed.
            if (activity.addressAdapter.addresses.isEmpty() && "checkout".equals(activity.source)) {
                activity.finish();
                return;
            }
            // The address chosen before stays chosen if it is still listed, else the customer's default address.
            RequestBuilder.AddressItem defaultAddress = (RequestBuilder.AddressItem) ((ResponseNode) args[1]).getField("defaultAddress");
            MatkitApplication.instance.defaultAddress = defaultAddress;
            String chosen = activity.selectedAddressId == null ? null : activity.selectedAddressId.id;
            activity.selectedAddress = null;
            for (String id : new String[]{chosen, defaultAddress == null ? null : defaultAddress.getId().id}) {
                if (activity.selectedAddress == null) {
                    activity.selectedAddress = listed(id);
                }
            }
            activity.selectedAddressId = activity.selectedAddress == null ? null : activity.selectedAddress.getId();
            activity.addressFormLayout.setVisibility(View.GONE);
            activity.addressListLayout.setVisibility(View.VISIBLE);
            activity.addressAdapter.notifyDataSetChanged();
        });
    }

    /** The listed address with the id, or null. */
    private RequestBuilder.AddressItem listed(String id) {
        for (RequestBuilder.AddressItem item : activity.addressAdapter.addresses) {
            if (item.getId().id.equals(id)) {
                return item;
            }
        }
        return null;
    }
}
