package actions;

import android.view.View;

import com.matkit.base.activity.CommonChooseAdressActivity;

import java.util.List;

import app.shop.callbacks.BooleanResultCallback;

/** Shows the customer's saved addresses (args[0]) on the address screen. */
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
            activity.addressAdapter.notifyDataSetChanged();
        });
    }
}
