/*
 * Tests the preview scan screen. Its scan and action buttons start the capture activity for a
 * result, and the other three start an activity carrying a section extra. A scanned code is kept
 * in preferences and capture is started again.
 */
package app.shop.catalog;

import static org.junit.Assert.*;

import android.content.Intent;
import app.R;
import com.matkit.base.activity.ScanActivity;
import org.junit.Test;

/** Preview scan screen: scan again, and the buttons that open a section of the main screen. */
public class ScanTest extends Catalog {
    @Test
    public void cat63_buttons() {
        ScanActivity a = start(ScanActivity.class);
        int[] ids = {R.id.scanButton, R.id.actionButton, R.id.messageButton, R.id.profileButton, R.id.pushButton};
        // Pairs with ids by index. For the first two buttons the capture class name is stripped to
        // "", so a match compares equal; the rest compare the section extra.
        String[] to = {"", "", "message", "your_profile", "push_notification"};
        for (int i = 0; i < 5; i++) {
            a.findViewById(ids[i]).performClick();
            assertEquals(to[i], i < 2 ? shadow(a).getNextStartedActivityForResult().intent.getComponent().getClassName().replace(
                    "com.matkit.base.activity.CaptureActivityPortrait", "") : shadow(a).getNextStartedActivity().getStringExtra("section"));
        }
    }

    @Test
    public void cat65_start17_restartAfterFailedPreviewCode() throws Exception {
        ScanActivity a = start(ScanActivity.class);
        a.findViewById(R.id.scanButton).performClick();
        Intent capture = shadow(a).getNextStartedActivityForResult().intent;
        // A result code of 0 starts nothing. The following -1 (RESULT_OK) with code "bad" is saved
        // as previewAccessToken, and the capture screen is launched again.
        shadow(a).receiveResult(capture, 0, null);
        assertNull(shadow(a).peekNextStartedActivityForResult());
        shadow(a).receiveResult(capture, -1, new Intent().putExtra("SCAN_RESULT", "bad"));
        until(() -> shadow(a).peekNextStartedActivityForResult() != null);
        assertEquals(capture.getComponent(), shadow(a).getNextStartedActivityForResult().intent.getComponent());
        assertEquals("bad", a.preferences.getString("previewAccessToken", null));
    }
}
