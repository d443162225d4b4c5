/*
 * Finishes a save on a review screen by hiding the progress layout. On success it calls
 * onSaveSuccess and, when Firebase is enabled and the current checkout has a shipping line and
 * line items, logs an add_shipping_info event with the shipping price, tier and items. On failure
 * it shows an alert with the first error message, or a generic error text when there is none.
 */
package app.callback;

import app.handlers.CheckoutHelper;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import com.matkit.MatkitApplication;
import com.matkit.base.fragment.CommonReviewFragment;
import com.matkit.base.model.klaviyo.FirebaseItem;

import util.AlertDialogBuilder;
import app.handlers.AppUtils;
import common.FirebaseEventLogger;
import common.TrackingManager;

import data.AppConfig;

import storefront.RequestBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.R;

public class ReviewAnalyticsRunnable implements Runnable{
    public final CommonReviewFragment fragment;
    public final boolean success;
    /**
     * Only the first entry is read, as the alert message, and it must be a String.
     */
    public final Object[] errors;

    public ReviewAnalyticsRunnable(CommonReviewFragment fragment, boolean success, String line2, Object[] errors) {
        this.fragment = fragment;
        this.success = success;
        this.errors = errors;
    }

    @Override
    public void run() {
        this.fragment.progressLayout.setVisibility(View.GONE);
        if (this.success) {
            this.fragment.onSaveSuccess();
            // Both analytics singletons must exist; a null instance throws here before any event
            // is built.
            Objects.requireNonNull(TrackingManager.getInstance());
            FirebaseEventLogger u = FirebaseEventLogger.getInstance();
            RequestBuilder.CheckoutNode checkout = MatkitApplication.instance.checkout;
            Objects.requireNonNull(u);
            if (AppConfig.isFirebaseEnabled() && checkout != null && checkout.getShippingLine() != null && checkout.getShippingLine() != null && checkout.getLineItems() != null) {
                // Currency, value and shipping_tier all come from the price and title of the
                // checkout's shipping line.
                Bundle params = new Bundle();
                params.putString("currency", checkout.getShippingLine().getPrice().getCurrencyCode().toString());
                params.putString("value", checkout.getShippingLine().getPrice().getAmount());
                params.putString("shipping_tier", checkout.getShippingLine().getTitle());
                List<FirebaseItem> firebaseItemList = new ArrayList<>();
                Iterator<RequestBuilder.LineItemEdge> it2 = CheckoutHelper.lineItemIterator(checkout);
                while (it2.hasNext()) {
                    RequestBuilder.LineItemEdge lineItem = it2.next();
                    FirebaseItem firebaseItem = new FirebaseItem();
                    // A line item without a node, variant or product still adds an empty
                    // FirebaseItem, so the item list keeps one entry per checkout line.
                    if (lineItem.getNode() != null && lineItem.getNode().getVariant() != null && lineItem.getNode().getVariant().getProduct() != null) {
                        firebaseItem.itemId = lineItem.getNode().getVariant().getProduct().getId().id;
                        firebaseItem.itemName = lineItem.getNode().getTitle();
                        firebaseItem.quantity = lineItem.getNode().getQuantity();
                        if (lineItem.getNode().getVariant() != null && lineItem.getNode().getVariant().getPrice() != null) {
                            firebaseItem.price = AppUtils.toDouble(lineItem.getNode().getVariant().getPrice().getAmount());
                        }
                    }
                    firebaseItemList.add(firebaseItem);
                }
                // Each FirebaseItem becomes a Parcelable bundle, in the same order, for the items
                // array.
                Parcelable[] items = new Parcelable[firebaseItemList.size()];
                for (int i2 = 0; i2 < firebaseItemList.size(); i2++) {
                    items[i2] = u.createItemBundle(firebaseItemList.get(i2).itemId, firebaseItemList.get(i2).itemName, firebaseItemList.get(i2).quantity, firebaseItemList.get(i2).price);
                }
                params.putParcelableArray("items", items);
                u.firebaseAnalytics.a.zza("add_shipping_info", params);
            }
        } else {
            // When errors is null or empty, the generic error text is used as both the title and
            // the message.
            new AlertDialogBuilder(this.fragment.getFragmentContext()).showAlert(this.fragment.getString(R.string.ann_error_has_occured), (this.errors == null || this.errors.length <= 0) ? this.fragment.getString(R.string.ann_error_has_occured) : (String) this.errors[0], this.fragment.getString(R.string.button_title_ok).toUpperCase(), null, false);
        }
    }
}
