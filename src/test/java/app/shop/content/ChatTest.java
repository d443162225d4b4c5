package app.shop.content;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import app.R;
import com.matkit.base.activity.chat.ChatListScreen;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Chat list screen. */
public class ChatTest extends ContentTest {
    ChatListScreen screen;

    @Before
    public void open() {
        screen = Robolectric.buildActivity(ChatListScreen.class, new Intent()
                .putStringArrayListExtra("messages", new ArrayList<>(Arrays.asList("hello")))).setup().get();
    }

    @Test
    public void cont34_back() {
        screen.findViewById(R.id.backButton).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void cont35_longClickCopies() {
        RecyclerView list = (RecyclerView) ((ViewGroup) screen.findViewById(R.id.content)).getChildAt(0);
        list.getChildAt(0).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("hello", clipboard.getPrimaryClip().getItemAt(0).getText());
    }
}
