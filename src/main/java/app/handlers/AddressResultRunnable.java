package app.handlers;

import com.matkit.base.activity.CommonChooseAdressActivity;

import app.tasks.ActionRunnable;

/**
 * kind 1: answer to an address request on the address screen. Success returns the address id in
 * data[0] to the caller; failure shows the address error alert.
 */
public final class AddressResultRunnable implements Runnable {
    public final CommonChooseAdressActivity activity;
    public final boolean success;
    public final Object[] data;
    public final int kind;

    public AddressResultRunnable(CommonChooseAdressActivity activity, boolean success, Object[] data, int kind) {
        this.activity = activity;
        this.success = success;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (success && data != null && data.length > 0) {
            activity.handleResult(String.valueOf(data[0]));
        } else {
            new ActionRunnable(activity, data, 1).run();
        }
    }
}
