// Stand-in for a barcode scanner library.
package app.scan;

import android.app.Activity;
import android.content.Intent;

/** Starts a barcode capture screen for a result. */
public class ScanLauncher {
    /** Request code the starting activity gets its scan result back under. */
    public static final int REQUEST_CODE = 0x0000c0de;
    public static final String EXTRA_BEEP_ENABLED = "BEEP_ENABLED";

    private final Activity activity;
    public Class<? extends Activity> captureActivity;
    private boolean beepEnabled = true;

    public ScanLauncher(Activity activity) {
        this.activity = activity;
    }

    public void setBeepEnabled(boolean beepEnabled) {
        this.beepEnabled = beepEnabled;
    }

    public void launch() {
        Intent intent = new Intent(activity, captureActivity);
        intent.putExtra(EXTRA_BEEP_ENABLED, beepEnabled);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
