/*
 * Serves as two callbacks whose meaning depends on which interface is invoked: the untyped fields
 * hold an order-detail view holder and its dialog for onComplete, or a filters activity and its
 * request for onFiltersLoaded. Each callback only repackages its inputs into a runnable on the
 * main thread.
 */
package app.handlers;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.matkit.base.activity.CommonFiltersActivity;
import com.matkit.base.activity.MatkitBaseActivity;
import com.matkit.base.adapter.OrderDetailShopifyAdapter;

import java.util.List;

import listeners.OrderDialogRunnable;
import shared.CompletionCallback;
import util.FilterRequest;
import util.FilterResultListener;

public final class CheckoutDialogCallbacks implements FilterResultListener, CompletionCallback {

    public final Object first;
    public final Object second;

    public CheckoutDialogCallbacks(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void onComplete(boolean data) {
        // The casts assume construction with a view holder and an AlertDialog, and the holder's
        // context must be a MatkitBaseActivity.
        OrderDetailShopifyAdapter.ViewHolder adapter = (OrderDetailShopifyAdapter.ViewHolder) this.first;
        AlertDialog alertDialog = (AlertDialog) this.second;
        ((MatkitBaseActivity) adapter.context).runOnUiThread(new OrderDialogRunnable(adapter, alertDialog, data));
    }

    @Override
    public void onFiltersLoaded(List firstList, String text, Integer number, Boolean flag, List secondList, int count) {
        CommonFiltersActivity activity = (CommonFiltersActivity) this.first;
        FilterRequest helper = (FilterRequest) this.second;
        // A main-looper Handler post always queues the runnable, even when already on the main
        // thread.
        new Handler(Looper.getMainLooper()).post(new FilterApplyRunnable(activity, firstList, secondList, count, text, flag, helper));
    }
}
