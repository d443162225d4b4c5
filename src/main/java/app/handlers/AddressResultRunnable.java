/*
 * Runs on the choose-address screen with the outcome of an address request, keeping the activity,
 * the success flag and the result data that one run needs.
 */
package app.handlers;

import com.matkit.base.activity.CommonChooseAdressActivity;

import app.tasks.ActionRunnable;
import storefront.RequestBuilder;

/** kind 1: address request result; success returns the id of the address (data[0]), failure warns. */
public final class AddressResultRunnable implements Runnable {
    public final CommonChooseAdressActivity activity;
    public final boolean success;
    public final Object[] data;

    public AddressResultRunnable(CommonChooseAdressActivity activity, boolean success, Object[] data, int kind) {
        this.activity = activity;
        this.success = success;
        this.data = data;
    }

    @Override
    public void run() {
        if (success) {
            // On success data[0] must be a RequestBuilder.AddressItem; the id field of its getId()
            // goes to handleResult.
            activity.handleResult(((RequestBuilder.AddressItem) data[0]).getId().id);
        } else {
            // Failure runs ActionRunnable kind 1 inline on this thread rather than posting it
            // again.
            new ActionRunnable(activity, data, 1).run();
        }
    }
}
