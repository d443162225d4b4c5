package app.shop.content;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import app.R;
import app.shop.util.CategoryRepository;
import com.matkit.base.activity.BlogArticleDetailActivity;
import com.matkit.base.fragment.CommonBlogFragment;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Blog screen: article list pages and one article. */
public class BlogTest extends ContentTest {
    BlogArticleDetailActivity screen;

    void open(String article) {
        screen = Robolectric.buildActivity(BlogArticleDetailActivity.class,
                new Intent().putExtra("blogHandle", "news").putExtra("articleHandle", article)).setup().get();
    }

    CommonBlogFragment blog(boolean more) throws Exception {
        answer("blogByHandle", j("{'data':{'blogByHandle':{'articles':{'pageInfo':{'hasNextPage':" + more + "},'edges':["
                + list(10, "{'cursor':'c#','node':{'title':'T#','onlineStoreUrl':'https://s/blogs/news/a#'}}") + "]}}}}"));
        open(null);
        CommonBlogFragment list = (CommonBlogFragment) screen.getSupportFragmentManager().findFragmentById(R.id.content);
        await(() -> !list.isLoading);
        return list;
    }

    @Test
    public void cont1_firstPage() throws Exception {
        CommonBlogFragment list = blog(false);
        assertTrue(lastBody("/graphql").contains("blogByHandle(handle:\\\"news\\\"){articles(first:10,sortKey:PUBLISHED_AT,reverse:true){pageInfo{hasNextPage"));
        assertEquals("T0", ((TextView) list.recyclerView.getChildAt(0)).getText().toString());
        assertEquals(10, CategoryRepository.getBlogArticles(realm).size());
        list.recyclerView.getChildAt(1).performClick();
        assertEquals("a1", shadowOf(screen).getNextStartedActivity().getStringExtra("articleHandle"));
    }

    @Test
    public void cont3_nextPage() throws Exception {
        CommonBlogFragment list = blog(true);
        list.recyclerView.scrollBy(0, 1000);
        await(() -> list.blogList.size() == 20);
        assertTrue(lastBody("/graphql").contains("after:\\\"c9\\\""));
    }

    @Test
    public void cont6_serverError() throws Exception {
        open(null);
        CommonBlogFragment list = (CommonBlogFragment) screen.getSupportFragmentManager().findFragmentById(R.id.content);
        await(() -> !list.isLoading);
        assertEquals(View.VISIBLE, list.emptyView.getVisibility());
    }

    @Test
    public void cont5_article() throws Exception {
        answer("blogByHandle", j("{'data':{'blogByHandle':{'articleByHandle':{'id':'a1','title':'Hi','contentHtml':'<p>Body</p>','tags':['x']}}}}"));
        open("a1");
        await(() -> screen.articleView.length() > 0);
        assertEquals("Hi\nBody", screen.articleView.getText().toString().trim());
        assertEquals("x", CategoryRepository.getBlogArticles(realm).get(0).getTags().get(0).getName());
    }

    @Test
    public void cont5_noArticle() throws Exception {
        answer("blogByHandle", j("{'data':{'blogByHandle':{'articleByHandle':null}}}"));
        open("a1");
        await(() -> screen.articleView.length() > 0);
        assertEquals(screen.getString(R.string.list_empty), screen.articleView.getText().toString());
    }

    @Test
    public void cont7_back() {
        open("a1");
        screen.findViewById(R.id.backButton).performClick();
        assertTrue(screen.isFinishing());
    }
}
