package app.shop.catalog;

import static org.junit.Assert.assertEquals;

import app.R;
import com.matkit.base.activity.ScanActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** Preview scan screen: scan again, and the buttons that open a section of the main screen. */
public class ScanTest extends Catalog {
    @Test
    public void cat63_buttons() {
        ScanActivity a = start(ScanActivity.class);
        ShadowActivity s = shadow(a);
        a.findViewById(R.id.scanButton).performClick();
        a.findViewById(R.id.actionButton).performClick();
        assertEquals(s.getNextStartedActivityForResult().intent.getComponent(), s.getNextStartedActivityForResult().intent.getComponent());
        int[] ids = {R.id.messageButton, R.id.profileButton, R.id.pushButton};
        for (int i = 0; i < 3; i++) {
            a.findViewById(ids[i]).performClick();
            assertEquals(new String[]{"message", "your_profile", "push_notification"}[i], s.getNextStartedActivity().getStringExtra("section"));
        }
    }
}
