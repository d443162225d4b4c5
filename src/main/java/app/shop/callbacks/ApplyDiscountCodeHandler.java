package app.shop.callbacks;

import android.app.Activity;

import com.matkit.MatkitApplication;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Handles the apply-discount mutation result. On success the application's stored checkout is
 * updated; every other outcome is reported to the callback.
 */
public final class ApplyDiscountCodeHandler implements Function1 {
    public final ca.o_2.w7_2 mutation;
    public final Activity activity;
    public final BooleanResultCallback callback;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ca.o_2.w7_2 mutation = this.mutation;
        Activity activity = this.activity;
        BooleanResultCallback callback = this.callback;
        ca.b_2 result = (ca.b_2) obj;
        if (result instanceof ca.b_2.b_3) {
            try {
                // When this flag is set, the error path runs on the UI thread through
                // ApplyDiscountTask.
                if (((ca.b_2.b_3) result).a.a) {
                    LogUtils.log(mutation, result, "Shopify", "applyDiscountCode", null);
                    activity.runOnUiThread(new app.tasks.ApplyDiscountTask(callback, result, 3));
                    return Unit.INSTANCE;
                }
                if (((ca.b_2.b_3) result).a.b != null) {
                    List userErrors = (List) ((ca.o_2.v7_2) ((ca.b_2.b_3) result).a.b).r().e("checkoutUserErrors");
                    // Non-empty checkoutUserErrors go to ActionRunnable on the UI thread instead
                    // of being treated as success.
                    if (!userErrors.isEmpty()) {
                        LogUtils.log(mutation, result, "Shopify", "applyDiscountCode", null);
                        activity.runOnUiThread(new app.tasks.ActionRunnable(callback, result, 2));
                    } else {
                        ca.o_2.l1_2 checkout = (ca.o_2.l1_2) ((ca.o_2.v7_2) ((ca.b_2.b_3) result).a.b).r().e("checkout");
                        MatkitApplication.instance.updateCheckout(checkout);
                        // Success is delivered on the calling thread, unlike the error paths
                        // above, which use runOnUiThread.
                        callback.onResult(true, checkout);
                    }
                }
            } catch (Exception e) {
                // Any exception while unpacking the response reports failure with no data.
                LogUtils.log(mutation, result, "Shopify", "applyDiscountCode", null);
                callback.onResult(false);
            }
        } else {
            LogUtils.log(mutation, result, "Shopify", "applyDiscountCode", null);
            // Results that are not ca.b_2.b_3 are cast to ca.b_2.a_2, and the throwable's message
            // goes to the callback.
            Throwable error = ((ca.b_2.a_2) result).a;
            callback.onResult(false, error.getMessage());
        }
        return Unit.INSTANCE;
    }

    public ApplyDiscountCodeHandler(ca.o_2.w7_2 mutation, Activity activity, BooleanResultCallback booleanResultCallback) {
        this.mutation = mutation;
        this.activity = activity;
        this.callback = booleanResultCallback;
    }
}
