package actions;

import com.matkit.base.activity.CustomizeProductDetailActivity;

import java.util.ArrayList;

import app.R;
import util.AlertDialogBuilder;

/**
 * Result of a product lookup from the customiser: items holds the product id and the variant id,
 * which are opened in mode type; a failed or empty lookup is reported.
 */
public final class ProductResultRunnable implements Runnable {
    public final CustomizeProductDetailActivity activity;
    public final boolean success;
    public final ArrayList items;
    public final int type;

    public ProductResultRunnable(CustomizeProductDetailActivity activity, boolean success, ArrayList items, int type) {
        this.activity = activity;
        this.success = success;
        this.items = items;
        this.type = type;
    }

    @Override
    public void run() {
        if (success && items != null && items.size() >= 2) {
            activity.openProduct(Long.parseLong(String.valueOf(items.get(0))), Long.parseLong(String.valueOf(items.get(1))), type);
            return;
        }
        activity.progressDialog.dismiss();
        new AlertDialogBuilder(activity).show(activity.getString(R.string.ann_error_has_occured),
                activity.getString(R.string.button_title_ok).toUpperCase(), null, false);
    }
}
