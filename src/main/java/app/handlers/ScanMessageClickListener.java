/*
 * Opens the "message" section of the scan screen on click, by calling ScanActivity.openSection
 * with the activity captured at construction.
 */
package app.handlers;

import android.view.View;

import com.matkit.base.activity.ScanActivity;

public class ScanMessageClickListener implements View.OnClickListener {

    public final ScanActivity activity;

    public ScanMessageClickListener(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ScanActivity.openSection(this.activity, "message");
    }
}
