/*
 * Runnable that picks one of three actions by kind. Kind 0 forwards a message string to the
 * listener held by a MessageListener.Dispatcher. Kind 1 ends an address save on the chooser
 * screen: it re-enables the save button, hides the progress bar and shows an alert. Any other kind
 * reads the first checkout user error from a successful call result and reports its text as a
 * failure to a BooleanResultCallback.
 */
package app.tasks;

import android.text.Html;

import com.matkit.base.activity.CommonChooseAdressActivity;

import java.util.List;

import app.R;
import app.common.Platform;
import storefront.CallResult;
import storefront.RequestBuilder;
import app.shop.callbacks.BooleanResultCallback;
import util.AlertDialogBuilder;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ActionRunnable(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MessageListener.Dispatcher dispatcher = (MessageListener.Dispatcher) this.target;
                String message = (String) this.argument;
                MessageListener listener = dispatcher.listener;
                int i = Platform.VERSION;
                listener.onMessage(message);
                return;
            case 1:
                CommonChooseAdressActivity commonChooseAdressActivity = (CommonChooseAdressActivity) this.target;
                Object[] args = (Object[]) this.argument;
                commonChooseAdressActivity.saveButton.setEnabled(true);
                // 8 is View.GONE, so the progress bar is removed from the layout while the alert
                // is shown.
                commonChooseAdressActivity.progressBar.setVisibility(8);
                // The alert shows args[0] when it exists and is non-null, and the generic error
                // text otherwise; the button label is uppercased.
                new AlertDialogBuilder(commonChooseAdressActivity).show(args != null && args.length > 0 && args[0] != null ? (String) args[0] : commonChooseAdressActivity.getString(R.string.ann_error_has_occured), commonChooseAdressActivity.getString(R.string.button_title_ok).toUpperCase(), null, false);
                return;
            default:
                ((BooleanResultCallback) this.target).onResult(false, Html.fromHtml(((RequestBuilder.CheckoutError) ((List) ((RequestBuilder.MutationResponse) ((CallResult.Success) (CallResult) this.argument).response.data).getPayload().getField("checkoutUserErrors")).get(0)).getMessage()).toString());
                return;
        }
    }
}
