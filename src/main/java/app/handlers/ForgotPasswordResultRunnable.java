/*
 * Shows the outcome of a password-reset request on the forgot-password screen and touches views,
 * so it must run on the UI thread. On success it builds a styled dialog with a thank-you title,
 * success text and icon, whose OK button runs an ActivityAction. On failure it shows a plain
 * alert.
 */
package app.handlers;

import com.matkit.MatkitApplication;
import com.matkit.base.activity.CommonForgotPasswordActivity;
import com.matkit.base.util.MatkitAlertDialogBuilder;
import com.matkit.base.view.MatkitButton;

import actions.ActivityAction;
import listeners.DialogButtonClickListener;
import app.R;
import util.AlertDialogBuilder;

public final class ForgotPasswordResultRunnable implements Runnable {
    public final boolean success;
    public final Object[] arguments;
    public final CommonForgotPasswordActivity activity;

    public ForgotPasswordResultRunnable(CommonForgotPasswordActivity activity, boolean success, Object[] arguments) {
        this.activity = activity;
        this.success = success;
        this.arguments = arguments;
    }

    @Override
    public final void run() {
        CommonForgotPasswordActivity activity = this.activity;
        boolean flag = this.success;
        Object[] objArr = this.arguments;
        if (flag) {
            AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(activity);
            // The action is created before the dialog so it can be handed to the OK button's
            // listener below.
            ActivityAction action = new ActivityAction(activity, 2);
            (alertDialogBuilder.alertBuilder = new MatkitAlertDialogBuilder(activity,
                    MatkitApplication.instance.getResources().getString(R.string.application_alert_message_thank_you).toUpperCase(),
                    MatkitApplication.instance.getResources().getString(R.string.reset_password_alert_message_success), null,
                    null, R.drawable.order_success_icon, -1)).show();
            // Styling is applied after show(), once alertBuilder is set; the button is then
            // styled, given upper-case OK text and a click listener, and made visible (0 is
            // View.VISIBLE).
            AlertDialogBuilder.applyStyle(alertDialogBuilder.alertBuilder, alertDialogBuilder.activity);
            AlertDialogBuilder.styleButton(alertDialogBuilder.activity, alertDialogBuilder.alertBuilder.getButton());
            MatkitButton button = alertDialogBuilder.alertBuilder.getButton();
            ViewHelpers.setUpperCaseText(MatkitApplication.instance.getResources(), R.string.button_title_ok, button);
            alertDialogBuilder.alertBuilder.getButton().setOnClickListener(new DialogButtonClickListener(alertDialogBuilder, action, 1));
            alertDialogBuilder.alertBuilder.getButton().setVisibility(0);
            return;
        }
        // On failure, the first argument is cast to String and used as the message when present; a
        // null or empty array falls back to the generic error text, and a non-String first
        // argument throws ClassCastException.
        new AlertDialogBuilder(activity).show(objArr != null && objArr.length > 0 ? (String) objArr[0] : activity.getString(R.string.ann_error_has_occured), activity.getString(R.string.button_title_ok).toUpperCase(), null, false);
    }
}
