/*
 * Runs one of two dialog actions picked by switchingField. Case 0 opens a dialog for a shipping
 * fragment with PopupAction kind 1, and any other value dismisses the target as an AlertDialog.
 */
package app.callback;

import androidx.appcompat.app.AlertDialog;

import app.handlers.PopupAction;

import com.matkit.base.fragment.BaseFragment;
import com.matkit.base.fragment.CommonShippingFragment;

import util.AlertDialogBuilder;

public final class DialogRunnable implements Runnable {
   public final int switchingField;
   /**
    * A CommonShippingFragment for case 0 and an androidx AlertDialog for every other value.
    */
   public final Object target;

   public DialogRunnable(Object target, int switchingField) {
      this.switchingField = switchingField;
      this.target = target;
   }

   @Override
   public final void run() {
      switch(this.switchingField) {
      case 0:
         BaseFragment fragment = (CommonShippingFragment) this.target;
         new AlertDialogBuilder(fragment.getFragmentContext()).showDialog(new PopupAction(fragment, 1), true, null);
         break;
      default:
         ((AlertDialog) this.target).dismiss();
      }

   }
}
