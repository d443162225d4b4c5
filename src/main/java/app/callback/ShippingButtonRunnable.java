/*
 * Toggles the shipping fragment's busy state. Mode 0 disables the ship button and shows the
 * checkout activity's progress bar; any other mode enables the button and hides the bar.
 */
package app.callback;

import android.view.View;

import com.matkit.base.activity.CommonCheckoutActivity;
import com.matkit.base.fragment.CommonShippingFragment;

public final class ShippingButtonRunnable implements Runnable {
   public final int switchingField;
   public final CommonShippingFragment fragment;

   public ShippingButtonRunnable(CommonShippingFragment fragment, int switchingField) {
      this.switchingField = switchingField;
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      switch(this.switchingField) {
      case 0:
         // Case 0 marks a request in progress. In both branches the fragment must be hosted by a
         // CommonCheckoutActivity, because the progress bar belongs to that activity.
         this.fragment.shipButton.setEnabled(false);
         ((CommonCheckoutActivity) this.fragment.getActivity()).progressBar.setVisibility(View.VISIBLE);
         break;
      default:
         this.fragment.shipButton.setEnabled(true);
         ((CommonCheckoutActivity) this.fragment.getActivity()).progressBar.setVisibility(View.GONE);
      }

   }
}
