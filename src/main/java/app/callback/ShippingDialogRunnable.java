/*
 * Opens a dialog on a shipping fragment, and switchingField decides its action. Case 0 uses
 * ConfirmAction kind 3 with a String payload; any other value uses ShippingProductRunnable to
 * apply a shipping rate payload.
 */
package app.callback;

import actions.ConfirmAction;

import com.matkit.base.fragment.CommonShippingFragment;

import util.AlertDialogBuilder;

import storefront.RequestBuilder;

public final class ShippingDialogRunnable implements Runnable {
   public final int switchingField;
   public final CommonShippingFragment fragment;
   /**
    * A String for mode 0 and a RequestBuilder.ShippingRate otherwise; the cast in run relies on
    * this pairing.
    */
   public final Object payload;

   public ShippingDialogRunnable(CommonShippingFragment fragment, Object payload, int switchingField) {
      this.switchingField = switchingField;
      this.fragment = fragment;
      this.payload = payload;
   }

   @Override
   public final void run() {
      switch(this.switchingField) {
      case 0:
         new AlertDialogBuilder(this.fragment.getFragmentContext()).showDialog(new ConfirmAction(this.fragment, (String) this.payload, 3), true, null);
         break;
      default:
         new AlertDialogBuilder(this.fragment.getFragmentContext()).showDialog(new ShippingProductRunnable(this.fragment, (RequestBuilder.ShippingRate) this.payload), true, null);
      }

   }
}
