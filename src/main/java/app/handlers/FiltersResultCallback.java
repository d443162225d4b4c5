/*
 * Relays a filter request result to the filters screen: onResult posts a FilterResultRunnable to
 * the activity's UI thread, carrying the success flag, the arguments and the FilterRequest
 * captured at construction.
 */
package app.handlers;

import com.matkit.base.activity.CommonFiltersActivity;

import app.shop.callbacks.ResultCallback;
import util.FilterRequest;

public final class FiltersResultCallback implements ResultCallback {
    public final CommonFiltersActivity activity;
    public final FilterRequest helper;

    public FiltersResultCallback(CommonFiltersActivity activity, FilterRequest helper) {
        this.activity = activity;
        this.helper = helper;
    }

    @Override
    public final void onResult(boolean success, Object[] arguments) {
        CommonFiltersActivity activity = this.activity;
        FilterRequest helper = this.helper;
        activity.runOnUiThread(new FilterResultRunnable(activity, success, arguments, helper));
    }
}
