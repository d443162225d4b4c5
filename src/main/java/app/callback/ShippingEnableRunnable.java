/*
 * Ends the shipping fragment's busy state by enabling the ship button and hiding the checkout
 * activity's progress bar. Both switchingField branches do the same thing.
 */
package app.callback;

import android.view.View;

import com.matkit.base.activity.CommonCheckoutActivity;
import com.matkit.base.fragment.CommonShippingFragment;

public final class ShippingEnableRunnable implements Runnable {
   public final int switchingField;
   public final CommonShippingFragment fragment;

   public ShippingEnableRunnable(CommonShippingFragment fragment, int switchingField) {
      this.switchingField = switchingField;
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      switch(this.switchingField) {
      case 0:
         // The fragment's activity must be a CommonCheckoutActivity; a detached fragment or
         // another host makes this step throw.
         this.fragment.shipButton.setEnabled(true);
         ((CommonCheckoutActivity) this.fragment.getActivity()).progressBar.setVisibility(View.GONE);
         break;
      default:
         this.fragment.shipButton.setEnabled(true);
         ((CommonCheckoutActivity) this.fragment.getActivity()).progressBar.setVisibility(View.GONE);
         break;
      }

   }
}
