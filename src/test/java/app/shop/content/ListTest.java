/*
 * Drives the blog list, article, notification list and chat list screens under Robolectric. Canned
 * GraphQL and REST answers are set through answer, and the tests check list sizes, request bodies,
 * shown views and started or finishing activities. blog and notes build the screens. page and
 * notesPage make the paged answers, with ten or twenty items carrying indexed ids and cursors.
 * Paging tests scroll the recycler and wait on isLoading or the list size before asserting.
 */
package app.shop.content;

import static org.junit.Assert.*;

import android.content.*;
import android.view.ViewGroup;
import app.R;
import com.matkit.base.activity.BlogArticleDetailActivity;
import com.matkit.base.activity.chat.ChatListScreen;
import com.matkit.base.fragment.*;
import model.Article;
import java.util.*;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** Blog, notifications and chat screens. */
public class ListTest extends ContentTest {
    BlogArticleDetailActivity screen;
    CommonBlogFragment blog;
    CommonNotificationFragment notes;

    /**
     * Ten edges with cursors c0 to c9 and titles T0 to T9, and more sets hasNextPage, so the
     * request for the next page should ask for items after c9.
     */
    static String page(boolean more) {
        return "{'data':{'blogByHandle':{'articles':{'pageInfo':{'hasNextPage':" + more + "},'edges':["
                + list(10, "{'cursor':'c#','node':{'title':'T#'}}") + "]}}}}";
    }

    void blog(String article, String json) throws Exception {
        if (json != null) answer("blogByHandle", j(json));
        // Saved Article rows are cleared before each screen is built, so a second blog call in one
        // test starts from none.
        realm.delete(Article.class);
        screen = Robolectric.buildActivity(BlogArticleDetailActivity.class,
                new Intent().putExtra("blogHandle", "news").putExtra("articleHandle", article)).setup().get();
        blog = (CommonBlogFragment) screen.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    @Test public void cont1_3_firstAndNextPage() throws Exception {
        blog(null, page(true));
        await(() -> !blog.isLoading);
        assertEquals(10, blog.blogList.size());
        assertTrue(lastBody("/graphql").contains("(handle:\\\"news\\\")"));
        assertTrue(lastBody("/graphql").contains("articles(first:10,sortKey:PUBLISHED_AT,reverse:true)"));
        assertTrue(lastBody("/graphql").contains("onlineStoreUrl"));
        // Scrolling past the first page should fetch the second: ten more rows make twenty, and
        // the request asks for items after c9, the last cursor of page one.
        blog.recyclerView.scrollBy(0, 1000);
        await(() -> blog.blogList.size() == 20);
        assertEquals(20, blog.blogList.size());
        // mScrollListeners is RecyclerView's private list, read by reflection to check that
        // loading a page registers no second listener.
        assertEquals(1, ((List<?>) ReflectionHelpers.getField(blog.recyclerView, "mScrollListeners")).size());
        assertTrue(lastBody("/graphql").contains("after:\\\"c9\\\""));
        // The added rows show.
        blog.recyclerView.scrollBy(0, 1000);
        idle();
        assertNotNull(blog.recyclerView.findViewHolderForAdapterPosition(15));
    }

    /**
     * A 2000dp tall screen leaves room after the first ten rows, so a second page must load
     * without any scroll.
     */
    @Test @Config(qualifiers = "h2000dp") public void cont3_shortPageLoadsNext() throws Exception {
        blog(null, page(true));
        await(() -> blog.blogList.size() >= 20);
        assertTrue(blog.blogList.size() >= 20);
    }

    @Test public void cont3_failedPageNotAskedAgainAtOnce() throws Exception {
        blog(null, page(true));
        await(() -> !blog.isLoading);
        answer("blogByHandle", j("{'errors':[{'message':'x'}]}"));
        blog.recyclerView.scrollBy(0, 1000);
        await(() -> lastBody("/graphql").contains("after:") && !blog.isLoading);
        // Ten rounds of 50 ms sleeps and looper runs give any retry time to appear; only one
        // request with after: may have been sent.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(1, server.requests().stream().filter(r -> r[2].contains("after:")).count());
    }

    @Test public void cont6_serverErrorOrNoArticles() throws Exception {
        blog(null, null);
        await(() -> blog.emptyView.isShown());
        assertTrue(blog.emptyView.isShown());
        blog(null, "{'data':{'blogByHandle':{'articles':{'pageInfo':{'hasNextPage':false},'edges':[]}}}}");
        until(() -> !blog.isLoading && blog.emptyView.isShown());
    }

    @Test public void cont5_article() throws Exception {
        blog("a1", "{'data':{'blogByHandle':{'articleByHandle':{'id':'a1','title':'Hi','contentHtml':'Body'}}}}");
        await(() -> screen.articleView.length() > 0);
        assertEquals("Hi\nBody", "" + screen.articleView.getText());
        assertNotNull(screen.articleView.getMovementMethod());
    }

    @Test public void cont7_blogBack() throws Exception {
        blog("a1", null);
        screen.findViewById(R.id.backButton).performClick();
        assertTrue(screen.isFinishing());
    }

    void notesPage(boolean more) throws Exception {
        // Twenty notifications n0 to n19 with a total count of 25; more sets hasMore.
        answer("rest/api_notification_list", j("{'count':25,'hasMore':" + more + ",'items':[" + list(20, "{'id':'n#'}") + "]}"));
    }

    void notes() throws Exception {
        notesPage(true);
        notes = host(new CommonNotificationFragment(), "", "");
        await(() -> notes.notificationAdapter != null);
    }

    @Test public void cont32_pagesAppend() throws Exception {
        notes();
        assertEquals(25, notes.count);
        // With the notification answer file removed from the test folder, the first scroll to the
        // end asks for a page that gets no answer, and the test waits for loading to end before
        // setting a last page.
        new java.io.File(folder.getRoot(), "rest/api_notification_list.json").delete();
        notes.notificationRecycler.scrollBy(0, 5000);
        await(() -> !notes.isLoading);
        notesPage(false);
        // A small upward scroll before scrolling down again gives the list a new downward scroll,
        // which must bring the second page: forty rows and hasMore false.
        notes.notificationRecycler.scrollBy(0, -10);
        notes.notificationRecycler.scrollBy(0, 5000);
        await(() -> notes.notificationRecycler.getAdapter().getItemCount() == 40);
        assertEquals(40, notes.notificationRecycler.getAdapter().getItemCount());
        assertFalse(notes.hasMore);
        notes.notificationRecycler.scrollBy(0, 5000);
        idle();
        assertNotNull(notes.notificationRecycler.findViewHolderForAdapterPosition(39));
    }

    @Test public void cont32_pagesKeptWhenViewMadeAgain() throws Exception {
        notes();
        // Detaching and attaching again destroys and rebuilds the fragment's view; the adapter
        // must still hold the twenty loaded rows.
        notes.getParentFragmentManager().beginTransaction().detach(notes).commitNow();
        notes.getParentFragmentManager().beginTransaction().attach(notes).commitNow();
        assertEquals(20, notes.notificationRecycler.getAdapter().getItemCount());
    }

    @Test public void cont33_readFailureReported() throws Exception {
        notes();
        assertEquals("\n", ((android.widget.TextView) notes.notificationRecycler.getChildAt(0)).getText().toString());
        notes.notificationRecycler.getChildAt(0).performClick();
        // Tapping a row sends a read request. The RequestError log must name that endpoint and
        // notificationId n0, and the row then fades to 0.6 alpha.
        assertTrue(logged().startsWith("Vendora /api/notification/read/ request=") && logged().contains("notificationId:n0"));
        idle();
        assertEquals(0.6f, notes.notificationRecycler.getChildAt(0).getAlpha(), 0);
    }

    ChatListScreen chat() {
        return Robolectric.buildActivity(ChatListScreen.class, new Intent()
                .putStringArrayListExtra("messages", new ArrayList<>(List.of("hi")))).setup().get();
    }

    @Test public void cont34_chatBack() {
        ChatListScreen chat = chat();
        chat.findViewById(R.id.backButton).performClick();
        assertTrue(chat.isFinishing());
    }

    @Test public void cont35_longClickCopies() {
        // The content view's first child holds the message rows; a long click on the first row
        // must put hi on the clipboard.
        ChatListScreen chat = chat();
        ((ViewGroup) ((ViewGroup) chat.findViewById(R.id.content)).getChildAt(0)).getChildAt(0).performLongClick();
        idle();
        assertEquals("hi", ((ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
    }
}
