package app.shop.content;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import app.R;
import com.google.android.material.tabs.TabLayout;
import com.matkit.base.activity.CommonShowcaseUrlActivity;
import com.matkit.base.fragment.GroupShowcaseFragment;
import model.Showcase;
import org.junit.Test;
import org.robolectric.Robolectric;
import util.AlertDialogBuilder;

/** Showcase group tabs, the showcase web screen and links in alerts. */
public class ShowcaseTest extends ContentTest {

    TabLayout tabs(int count) {
        for (int i = 0; i < count; i++) {
            Showcase showcase = new Showcase();
            showcase.id = "s" + i;
            showcase.groupId = "g";
            showcase.title = "S" + i;
            showcase.url = "https://s/pages/" + i;
            realm.executeTransaction(r -> r.Q(showcase));
        }
        GroupShowcaseFragment group = host(new GroupShowcaseFragment(), "showcaseId", "g");
        shadowOf(Looper.getMainLooper()).idle();
        return group.getView().findViewById(R.id.tabLayout);
    }

    @Test
    public void cont12_scrollableTabs() {
        TabLayout tabs = tabs(4);
        assertEquals(TabLayout.MODE_SCROLLABLE, tabs.getTabMode());
        assertEquals("S3", tabs.getTabAt(3).getText());
        assertEquals(View.VISIBLE, tabs.getVisibility());
    }

    @Test
    public void cont12_singleShowcaseHidesTabs() {
        TabLayout tabs = tabs(1);
        assertEquals(TabLayout.MODE_FIXED, tabs.getTabMode());
        assertEquals(View.GONE, tabs.getVisibility());
    }

    @Test
    public void cont13_webBack() {
        CommonShowcaseUrlActivity screen = Robolectric.buildActivity(CommonShowcaseUrlActivity.class,
                new Intent().putExtra("url", "https://s/a")).setup().get();
        screen.webView.loadUrl("https://s/b");
        screen.findViewById(R.id.backButton).performClick();
        assertEquals("https://s/a", screen.webView.getUrl());
    }

    @Test
    public void cont11_alertLink() {
        CommonShowcaseUrlActivity screen = Robolectric.buildActivity(CommonShowcaseUrlActivity.class).setup().get();
        AlertDialogBuilder alert = new AlertDialogBuilder(screen);
        alert.show("See https://s/pages/terms", "OK", null, true);
        alert.alertBuilder.messageView.performClick();
        assertEquals("https://s/pages/terms", shadowOf(screen).getNextStartedActivity().getStringExtra("url"));
        assertFalse(alert.alertBuilder.dialog.isShowing());
    }
}
