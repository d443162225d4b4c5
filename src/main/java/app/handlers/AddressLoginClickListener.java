/*
 * Click listener for two screens, chosen by kind. Kind 0 opens the activity class looked up for
 * "checkout" to create an address from the address chooser, and the chooser's source string
 * decides which extras go with the intent. Any other kind validates the login form and starts
 * login. The login button is disabled first and enabled again only when validation fails, so a
 * valid submission leaves it disabled here.
 */
package app.handlers;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.matkit.base.activity.CommonChooseAdressActivity;
import com.matkit.base.activity.CommonLoginActivity;
import com.matkit.base.activity.MatkitBaseActivity;

import java.util.Objects;

import app.R;
import util.AlertDialogBuilder;
import app.handlers.AppUtils;
import app.shop.util.EventTracker;

public final class AddressLoginClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    /**
     * The activity is stored as Object. onClick casts it to CommonChooseAdressActivity for kind 0
     * and to CommonLoginActivity otherwise.
     */
    public AddressLoginClickListener(MatkitBaseActivity matkitBaseActivity, int kind) {
        this.kind = kind;
        this.target = matkitBaseActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CommonChooseAdressActivity commonChooseAdressActivity = (CommonChooseAdressActivity) this.target;
                Objects.requireNonNull(commonChooseAdressActivity);
                // The target class comes from AppUtils.getActivityClass with "checkout" and false.
                // The "from" extra marks the launch as address creation.
                Intent intent = new Intent(commonChooseAdressActivity, AppUtils.getActivityClass("checkout", false)).putExtra("from", "addressCreate");
                String str = commonChooseAdressActivity.source;
                // A null source adds neither extra. Only "MY_ACCOUNT" logs the address_create
                // event and sets fromAccount.
                if (str != null && str.equals("MY_ACCOUNT")) {
                    EventTracker.getInstance().logEvent("address_create", null);
                    intent.putExtra("fromAccount", true);
                }
                // From a checkout, the new address comes back to this list once saved.
                if ("checkout".equals(str)) {
                    intent.putExtra("finishOnSelect", true);
                }
                commonChooseAdressActivity.startActivity(intent);
                return;
            default:
                CommonLoginActivity commonLoginActivity = (CommonLoginActivity) this.target;
                AppUtils.hideKeyboard(commonLoginActivity);
                // Disabled before the fields are checked, so further taps cannot reach login while
                // this click is handled.
                commonLoginActivity.loginButton.setEnabled(false);
                // TextUtils.isEmpty treats null and "" alike. If either field is empty, the button
                // is re-enabled and exactly one alert is shown.
                if (TextUtils.isEmpty(commonLoginActivity.emailInput.getText()) || TextUtils.isEmpty(commonLoginActivity.passwordInput.getText())) {
                    commonLoginActivity.loginButton.setEnabled(true);
                    if (TextUtils.isEmpty(commonLoginActivity.emailInput.getText()) && TextUtils.isEmpty(commonLoginActivity.passwordInput.getText())) {
                        new AlertDialogBuilder(commonLoginActivity).show(commonLoginActivity.getString(R.string.application_alert_message_please_fill), commonLoginActivity.getString(R.string.button_title_ok).toUpperCase(), null, false);
                        return;
                    } else if (TextUtils.isEmpty(commonLoginActivity.emailInput.getText())) {
                        new AlertDialogBuilder(commonLoginActivity).show(commonLoginActivity.getString(R.string.login_alert_message_email_cannot_empty), commonLoginActivity.getString(R.string.button_title_ok).toUpperCase(), null, false);
                        return;
                    } else {
                        new AlertDialogBuilder(commonLoginActivity).show(commonLoginActivity.getString(R.string.login_alert_message_password_cannot_empty), commonLoginActivity.getString(R.string.button_title_ok).toUpperCase(), null, false);
                        return;
                    }
                } else {
                    // Reached only when both fields have text, and the button stays disabled.
                    commonLoginActivity.login(null, null);
                    return;
                }
        }
    }
}
