/*
 * Closes an order line's progress dialog, then either opens the product detail screen for the
 * holder's product id or shows a generic error alert with an upper-cased OK button.
 */
package listeners;

import android.app.AlertDialog;
import android.content.Intent;

import com.matkit.base.activity.CustomizeProductDetailActivity;

import com.matkit.base.adapter.OrderDetailShopifyAdapter;

import app.R;
import util.AlertDialogBuilder;

/** End of an order line's product load: the progress dialog closes and the product opens, or a failure is reported. */
public final class OrderDialogRunnable implements Runnable {
    public final OrderDetailShopifyAdapter.ViewHolder holder;
    public final AlertDialog dialog;
    public final boolean success;

    public OrderDialogRunnable(OrderDetailShopifyAdapter.ViewHolder holder, AlertDialog dialog, boolean success) {
        this.holder = holder;
        this.dialog = dialog;
        this.success = success;
    }

    @Override
    public void run() {
        // The dialog is dismissed first in both outcomes, so it never stays over the next screen
        // or over the error alert.
        dialog.dismiss();
        if (success) {
            // The product id travels as the "productId" extra, and the holder's context starts the
            // activity.
            holder.context.startActivity(new Intent(holder.context, CustomizeProductDetailActivity.class).putExtra("productId", holder.productId));
        } else {
            new AlertDialogBuilder(holder.context).show(holder.context.getString(R.string.ann_error_has_occured),
                    holder.context.getString(R.string.button_title_ok).toUpperCase(), null, false);
        }
    }
}
