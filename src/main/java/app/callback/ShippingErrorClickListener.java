package app.callback;

import android.view.View;

import com.matkit.base.fragment.CommonShippingFragment;

/** OK of the shipping error alert (kind 6): hides the checkout progress and lets the form be sent again. */
public final class ShippingErrorClickListener implements View.OnClickListener {
    public final CommonShippingFragment fragment;

    public ShippingErrorClickListener(CommonShippingFragment fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.checkoutActivity != null) {
            fragment.checkoutActivity.progressBar.setVisibility(View.GONE);
        }
        fragment.shipButton.setEnabled(true);
    }
}
