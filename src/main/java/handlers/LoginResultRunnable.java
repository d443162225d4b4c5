/*
 * Runs on the UI thread once a login answer arrives. It stores the customer with the new access
 * token, then hands the screen to a follow-up task.
 */
package handlers;

import android.app.Activity;

import com.matkit.base.activity.CommonLoginActivity;

import app.display.ViewActionTask;
import graphql.ResponseNode;
import io.realm.Realm;
import model.Customer;

/** UI-thread end of a login (kind 1): stores the customer token, then finishes the screen. */
public final class LoginResultRunnable implements Runnable {
    public final Activity activity;
    public final Object[] args;

    public LoginResultRunnable(Activity activity, Object[] args, int kind) {
        this.activity = activity;
        this.args = args;
    }

    @Override
    public void run() {
        CommonLoginActivity login = (CommonLoginActivity) activity;
        // args[0] must be a response node that holds a customerAccessToken child with an
        // accessToken field.
        ResponseNode token = (ResponseNode) ((ResponseNode) args[0]).getField("customerAccessToken");
        Customer customer = new Customer();
        customer.email = login.emailInput.getText().toString();
        customer.accessToken = (String) token.getField("accessToken");
        Realm realm = Realm.getDefaultInstance();
        // Deleting every stored customer first leaves exactly one customer, the one just logged
        // in.
        realm.executeTransaction(r -> {
            r.delete(Customer.class);
            r.copyToRealmOrUpdate(customer);
        });
        // The button is enabled again before the follow-up task is posted to it.
        login.loginButton.setEnabled(true);
        login.loginButton.post(new ViewActionTask(login, 2));
    }
}
