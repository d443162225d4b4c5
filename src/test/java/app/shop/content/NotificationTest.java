package app.shop.content;

import static org.junit.Assert.*;

import com.matkit.base.fragment.CommonNotificationFragment;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** Notifications screen: pages of the backend's list and marking one read. */
public class NotificationTest extends ContentTest {
    CommonNotificationFragment screen;

    @Before
    public void open() throws Exception {
        answer("rest/api_notification_list", j("{'count':25,'hasMore':true,'items':[" + list(20, "{'id':'n#','title':'T#','message':'M'}") + "]}"));
        screen = host(new CommonNotificationFragment());
        await(() -> screen.notificationAdapter != null);
    }

    @Test
    public void cont31_firstPage() {
        assertEquals(20, screen.notificationRecycler.getAdapter().getItemCount());
        assertEquals(25, screen.count);
        assertTrue(screen.hasMore);
    }

    @Test
    public void cont32_nextPageAppends() throws Exception {
        screen.notificationRecycler.scrollBy(0, 5000);
        await(() -> screen.notificationAdapter.items.size() == 40);
        assertFalse(screen.isLoading);
    }

    @Test
    public void cont33_readFailureReported() throws Exception {
        screen.notificationRecycler.getChildAt(0).performClick();
        await(() -> ShadowLog.getLogsForTag("RequestError").size() > 0);
        assertTrue(screen.notificationAdapter.items.get(0).read);
        assertTrue(ShadowLog.getLogsForTag("RequestError").get(0).msg.contains("notificationId:n0"));
    }
}
