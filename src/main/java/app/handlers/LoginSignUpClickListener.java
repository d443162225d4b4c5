/*
 * Click handler with two modes chosen by an int. Mode 0 opens the sign-up screen from the login
 * screen. Any other value closes an alert dialog and runs a follow-up step half a second later.
 */
package app.handlers;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.matkit.base.activity.CommonLoginActivity;
import com.matkit.base.activity.CommonSignUpActivity;

import util.AlertDialogBuilder;

public final class LoginSignUpClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public LoginSignUpClickListener(Object obj, int action) {
        this.action = action;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                CommonLoginActivity loginActivity = (CommonLoginActivity) this.target;
                // Disabled so that a second tap cannot open another sign-up screen; the button is
                // not re-enabled here.
                loginActivity.signUpButton.setEnabled(false);
                Intent intent = new Intent(loginActivity, CommonSignUpActivity.class);
                intent.putExtra("from", loginActivity.source);
                // Only the serviceManager source passes on the four product and variant ids from
                // the login screen's own launch intent.
                if ("serviceManager".equals(loginActivity.source)) {
                    intent.putExtra("productId", loginActivity.getIntent().getStringExtra("productId"));
                    intent.putExtra("categoryId", loginActivity.getIntent().getStringExtra("categoryId"));
                    intent.putExtra("shopifyProductId", loginActivity.getIntent().getStringExtra("shopifyProductId"));
                    intent.putExtra("shopifyVariantId", loginActivity.getIntent().getStringExtra("shopifyVariantId"));
                }
                loginActivity.startActivityForResult(intent, 600);
                return;
            default:
                AlertDialogBuilder dialogBuilder = (AlertDialogBuilder) this.target;
                dialogBuilder.alertBuilder.dialog.dismiss();
                // new Handler() binds to the calling thread's Looper, here the UI thread that
                // delivered the click, so DialogDismissRunnable runs there after 500 ms.
                new Handler().postDelayed(new DialogDismissRunnable(dialogBuilder, 5), 500);
                return;
        }
    }
}
