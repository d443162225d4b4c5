/*
 * Click listener whose kind picks one of four actions. Kind 0 goes back from the address chooser,
 * kind 1 clears the search filters, and kind 2 restarts a scan. Any other kind dismisses the
 * dialog held by a MatkitAlertDialogBuilder.
 */
package app.handlers;

import android.view.View;

import com.matkit.base.activity.CommonChooseAdressActivity;
import com.matkit.base.activity.CommonSearchFilterActivity;
import com.matkit.base.activity.ScanActivity;
import com.matkit.base.util.MatkitAlertDialogBuilder;

public final class DismissClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DismissClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CommonChooseAdressActivity commonChooseAdressActivity = (CommonChooseAdressActivity) this.target;
                commonChooseAdressActivity.onBackPressed();
                return;
            case 1:
                CommonSearchFilterActivity commonSearchFilterActivity = (CommonSearchFilterActivity) this.target;
                commonSearchFilterActivity.clearFilters();
                return;
            case 2:
                ScanActivity scanActivity = (ScanActivity) this.target;
                boolean scanActive = ScanActivity.isActive;
                scanActivity.startScan();
                return;
            default:
                ((MatkitAlertDialogBuilder) this.target).dialog.dismiss();
                return;
        }
    }
}
