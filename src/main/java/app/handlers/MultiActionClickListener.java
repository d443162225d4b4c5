/*
 * Picks a click action by kind: 0 continues checkout from the choose-address screen with "review",
 * 1 goes back on the login screen, and any other value dismisses an AlertDialogBuilder's dialog.
 * target must match the kind's type or the cast throws.
 */
package app.handlers;

import android.view.View;

import com.matkit.base.activity.CommonChooseAdressActivity;
import com.matkit.base.activity.CommonLoginActivity;

import util.AlertDialogBuilder;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MultiActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                CommonChooseAdressActivity activity = (CommonChooseAdressActivity) this.target;
                activity.continueToCheckout("review");
                return;
            case 1:
                CommonLoginActivity loginActivity = (CommonLoginActivity) this.target;
                loginActivity.onBackPressed();
                return;
            default:
                AlertDialogBuilder builder = (AlertDialogBuilder) this.target;
                builder.alertBuilder.dialog.dismiss();
                return;
        }
    }
}
