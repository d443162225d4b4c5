/*
 * Shows a warning alert on a shipping fragment with an uppercase title and an OK button. The
 * message is the first error argument, or a generic error text when there is none.
 * ShippingButtonRunnable mode 1 is passed as the alert's action; that mode re-enables the ship
 * button and hides the progress bar.
 */
package app.callback;

import com.matkit.base.fragment.CommonShippingFragment;

import util.AlertDialogBuilder;

import app.R;

public final class ShippingAlertRunnable implements Runnable {
   public final CommonShippingFragment fragment;
   public final Object[] errorArgs;

   public ShippingAlertRunnable(CommonShippingFragment fragment, Object[] errorArgs) {
      this.fragment = fragment;
      this.errorArgs = errorArgs;
   }

   @Override
   public final void run() {
      new AlertDialogBuilder(this.fragment.getFragmentContext())
              .showIconAlert(R.drawable.warning_icon, this.fragment.getString(R.string.alert_title_warning).toUpperCase(),
              this.errorArgs != null && this.errorArgs.length > 0 ? (String) this.errorArgs[0] : this.fragment.getString(R.string.ann_error_has_occured),
              this.fragment.getString(R.string.button_title_ok).toUpperCase(), new ShippingButtonRunnable(this.fragment, 1), false);
   }
}
