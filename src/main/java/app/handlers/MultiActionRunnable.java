/*
 * Runnable with two jobs picked by kind: 0 opens the checkout screen from the choose-address
 * screen, and any other value calls onFiltersLoaded on a FilterResultListener with every argument
 * null and a count of 0.
 */
package app.handlers;

import android.content.Intent;

import com.matkit.base.activity.CommonChooseAdressActivity;

import app.R;
import app.handlers.AppUtils;
import util.FilterResultListener;

public final class MultiActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public MultiActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CommonChooseAdressActivity activity = (CommonChooseAdressActivity) this.target;
                // Started for a result with request code 600, which the address screen's
                // onActivityResult must match. The "from" extra is set to "address", and the
                // transition animations are overridden right after the start.
                activity.startActivityForResult(new Intent(activity, AppUtils.getActivityClass("checkout", false)).putExtra("from", "address"), 600);
                activity.overridePendingTransition(R.anim.fade_in, R.anim.slide_out_left);
                return;
            default:
                ((FilterResultListener) this.target).onFiltersLoaded(null, null, null, null, null, 0);
                return;
        }
    }
}
