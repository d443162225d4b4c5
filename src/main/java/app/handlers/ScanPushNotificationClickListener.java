/*
 * On click, opens the scan screen's "push_notification" section through the static
 * ScanActivity.openSection, using the activity given to the constructor.
 */
package app.handlers;

import android.view.View;

import com.matkit.base.activity.ScanActivity;

public class ScanPushNotificationClickListener implements View.OnClickListener {

    public final ScanActivity activity;

    public ScanPushNotificationClickListener(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ScanActivity.openSection(this.activity, "push_notification");
    }
}
