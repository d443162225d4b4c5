/*
 * Shows why sign-up failed in an alert on the sign-up activity, taking the message from the first
 * value passed in.
 */
package app.handlers;

import com.matkit.base.activity.CommonSignUpActivity;

import app.R;
import util.AlertDialogBuilder;

/** Sign-up failed (kind 1): shows the first error, or the generic one when there is none. */
public final class SignUpErrorRunnable implements Runnable {
    public final CommonSignUpActivity activity;
    public final Object[] values;

    public SignUpErrorRunnable(CommonSignUpActivity activity, Object[] values, int kind) {
        this.activity = activity;
        this.values = values;
    }

    @Override
    public void run() {
        // The generic text is used when values is null or empty or starts with null; any other
        // first value is cast to String, so a value of another type throws ClassCastException.
        String message = values == null || values.length == 0 || values[0] == null
                ? activity.getString(R.string.ann_error_has_occured) : (String) values[0];
        new AlertDialogBuilder(activity).show(message, activity.getString(R.string.button_title_ok).toUpperCase(), null, false);
    }
}
