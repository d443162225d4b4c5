/*
 * Opens the "your_profile" section on click, passing the stored ScanActivity to the static
 * ScanActivity.openSection helper.
 */
package app.handlers;

import android.view.View;

import com.matkit.base.activity.ScanActivity;

public class ScanProfileClickListener implements View.OnClickListener {

    public final ScanActivity activity;

    public ScanProfileClickListener(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ScanActivity.openSection(this.activity, "your_profile");
    }
}
