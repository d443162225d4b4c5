/*
 * Applies one chosen shipping rate to the shipping fragment when run; ShippingDialogRunnable uses
 * it as the action of the rate dialog it opens.
 */
package app.callback;

import com.matkit.base.fragment.CommonShippingFragment;

import storefront.RequestBuilder;

public final class ShippingProductRunnable implements Runnable {
    public final CommonShippingFragment fragment;
    public final RequestBuilder.ShippingRate product;

    public ShippingProductRunnable(CommonShippingFragment fragment, RequestBuilder.ShippingRate product)
    {
        this.fragment = fragment;
        this.product = product;
    }

    @Override
    public final void run() {
        this.fragment.applyShippingRate(this.product);
    }
}
