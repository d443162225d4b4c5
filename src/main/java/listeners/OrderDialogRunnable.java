package listeners;

import android.app.AlertDialog;

import com.matkit.base.adapter.OrderDetailShopifyAdapter;

import app.R;
import util.AlertDialogBuilder;

/**
 * Ends an order action started from an order row: the progress dialog closes and a failure is
 * reported to the user.
 */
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
        dialog.dismiss();
        if (!success) {
            new AlertDialogBuilder(holder.context).show(holder.context.getString(R.string.ann_error_has_occured),
                    holder.context.getString(R.string.button_title_ok).toUpperCase(), null, false);
        }
    }
}
