/*
 * Shows one of two failure reactions, chosen by kind. The target's type must match that kind.
 */
package app.handlers;

import com.matkit.base.activity.CommonBasketActivity;
import com.matkit.base.activity.CommonChooseAdressActivity;

import app.R;
import util.AlertDialogBuilder;

/** Kind 2: the basket's discount field is open but empty, so asks for a code. Kind 3: an address request failed. */
public final class FailureAlertRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public FailureAlertRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only kind 2 is the basket alert. Every other kind, not just 3, casts target to
        // CommonChooseAdressActivity and throws if it is anything else.
        switch (kind) {
            case 2: {
                CommonBasketActivity activity = (CommonBasketActivity) target;
                // The empty-code alert has one uppercased OK button and no second button.
                new AlertDialogBuilder(activity).show(activity.getString(R.string.basket_alert_message_discount_code_empty),
                        activity.getString(R.string.button_title_ok).toUpperCase(), null, false);
                break;
            }
            default:
                ((CommonChooseAdressActivity) target).handleFailure();
                break;
        }
    }
}
