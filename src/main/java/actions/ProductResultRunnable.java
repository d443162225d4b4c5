/*
 * Finishes a product lookup on the product screen. On success the first two entries of items are
 * read as the product and variant ids and the product opens in mode type. On failure the progress
 * dialog closes and an error alert shows, its OK button wired to a close-product listener.
 */
package actions;

import com.matkit.base.activity.CustomizeProductDetailActivity;

import java.util.ArrayList;

import app.R;
import util.AlertDialogBuilder;
import app.handlers.CloseProductClickListener;

/** Product lookup result: items holds the product and variant ids, opened in mode type. */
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
        if (success) {
            // String.valueOf followed by Long.parseLong accepts ids held either as whole numbers
            // or as their text, so both 42 and "42" become 42L.
            activity.openProduct(Long.parseLong(String.valueOf(items.get(0))), Long.parseLong(String.valueOf(items.get(1))), type);
            return;
        }
        activity.progressDialog.dismiss();
        new AlertDialogBuilder(activity).show(activity.getString(R.string.ann_error_has_occured),
                activity.getString(R.string.button_title_ok).toUpperCase(), new CloseProductClickListener(activity, 1), false);
    }
}
