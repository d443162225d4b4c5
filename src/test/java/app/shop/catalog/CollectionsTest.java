/*
 * Tests the collection screens under Robolectric. Each test registers canned JSON answers, hosts a
 * fragment or starts an activity, and waits with until for loading that runs off the main thread.
 * It then checks three things: the list adapter, the Category rows in the default Realm, and the
 * recorded server requests. Tests that seed rows with category first expect the server's answer to
 * extend or replace what was stored. The home helper drives the preview-config screen into the
 * main activity, so the collections layout chosen by the theme answer can be checked.
 */
package app.shop.catalog;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.R;
import com.matkit.base.activity.CommonCategoryActivity;
import com.matkit.base.activity.PreviewConfigActivity;
import com.matkit.theme5.activity.Theme5MainActivity;
import java.io.File;
import java.nio.file.*;
import com.matkit.base.adapter.AllCollectionsType2Adapter;
import com.matkit.base.fragment.*;
import io.realm.Realm;
import model.Category;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.*;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

/** Collection screens: all collections paged in, stored ones, one collection, scrolled pages. */
public class CollectionsTest extends Catalog {
    /**
     * Every collection layout here keeps its rows in the view with id recyclerView. The fragment's
     * view must already exist, otherwise getView returns null.
     */
    static RecyclerView list(Fragment f) {
        return f.getView().findViewById(R.id.recyclerView);
    }

    /**
     * Counts Category rows in the default Realm. Saves land after the response arrives, so callers
     * poll this through until rather than reading it once.
     */
    static int stored() {
        return Realm.getDefaultInstance().where(Category.class).findAll().size();
    }

    @Test
    public void cat1_pagesIntoCategories() throws Exception {
        // The first page's cursor names an id, so the stand-in answers the second request from its own file.
        answer("collections", cols(true, "A").replace("cA", "gid://shopify/Page/2"));
        answer("collections.Page.2", cols(false, "B"));
        AllCollectionsType2Adapter a = (AllCollectionsType2Adapter) list(host(new AllCollectionType2Fragment())).getAdapter();
        // Waits for more than one item instead of exactly two, so the wait does not depend on when
        // the second page is merged. The next assertion pins the exact order, A then B.
        until(() -> a.getItemCount() > 1);
        assertEquals("[A, B]", names(a.items));
        // The cursor appears inside backslash-escaped quotes because the GraphQL text travels
        // inside a JSON string.
        assertTrue(server.requests().get(1)[2].contains("after:\\\"gid://shopify/Page/2\\\""));
        // Both pages are also persisted, in the same order as the adapter shows them.
        assertEquals("[A, B]", names(Realm.getDefaultInstance().where(Category.class).findAll()));
    }

    @Test
    public void cat11_loadFails() throws Exception {
        // Each home layout and the menu's collection block warn when the collections cannot be loaded.
        for (Fragment f : new Fragment[] {new AllCollectionType2Fragment(), new AllCollectionType4Fragment(),
                new AllCollectionType2SubFragment(), new AllCollectionType3Fragment()}) {
            // Reset on each pass, so the wait below sees only the dialog opened by this fragment
            // and not one left from the previous pass.
            ShadowDialog.reset();
            // No collections answer is registered in this test, so every load fails. The
            // collectionId argument is passed to all four fragments so the one-collection layout
            // has an id to ask for.
            host(f, "collectionId", "C9");
            until(() -> ShadowDialog.getLatestDialog() != null);
        }
    }

    @Test
    public void cat12_storedThenRefreshed() throws Exception {
        // One category is stored before the fragment opens and the answer holds only A. Either
        // source gives one item, so the wait below is what proves the refresh replaced the stored
        // row.
        category("1", "T");
        answer("collections", cols(false, "A"));
        assertEquals(1, list(host(new AllCollectionType2SubFragment())).getAdapter().getItemCount());
        // The store's list replaces the stored one: a collection it dropped is gone for the next visit.
        until(() -> names(Realm.getDefaultInstance().where(Category.class).findAll()).equals("[A]"));
    }

    @Test
    public void cat4_loadOneCollection() throws Exception {
        // The answer is one Collection node with typename, id and title, the fields the query
        // checked below asks for.
        answer("node", "{'data':{'collection':{'__typename':'Collection','id':'C9','title':'Hats'}}}");
        TextView t = host(new AllCollectionType3Fragment(), "collectionId", "C9").getView().findViewById(R.id.titleText);
        // The title is read only after the collection is saved, since that is when the title view
        // is filled.
        until(() -> stored() == 1);
        assertEquals("Hats", t.getText().toString());
        // Pins the exact query text: a node lookup aliased as collection, with one inline fragment
        // for title and image and another for handle. Reordering fields in the query builder
        // breaks this check.
        assertTrue(lastBody("/graphql").contains("collection:node(id:\\\"C9\\\"){__typename,id,... on Collection{title,image{url,width,height,id}},... on Collection{handle}}"));
    }

    @Test
    public void cat14_scrollLoadsMore() throws Exception {
        // Stores 25 categories, which is more than the first page of 20 this layout shows.
        for (int i = 0; i < 25; i++) {
            category("" + i, "T");
        }
        AllCollectionType4Fragment f = host(new AllCollectionType4Fragment());
        RecyclerView l = list(f);
        // Only 20 of the 25 show at first, and the request was a paged collections(first:...)
        // query.
        until(() -> l.getAdapter().getItemCount() == 20);
        assertTrue(lastBody("/graphql").contains("collections(first:"));
        later();
        // Scrolling far past the end asks for the next page. The loading view must be shown while
        // it loads and hidden once the last 5 arrive, bringing the count to 25.
        l.scrollBy(0, 9999);
        assertEquals(View.VISIBLE, f.loadingView.getVisibility());
        later();
        assertEquals(25, l.getAdapter().getItemCount());
        assertEquals(View.GONE, f.loadingView.getVisibility());
    }

    /**
     * The h2000dp qualifier makes the screen tall enough that the first page does not fill it, so
     * the fragment must load the rest, 25 in all, with no scroll.
     */
    @Test
    @Config(qualifiers = "h2000dp")
    public void cat1_shortPageLoadsNext() throws Exception {
        for (int i = 0; i < 25; i++) {
            category("" + i, "T");
        }
        RecyclerView l = list(host(new AllCollectionType4Fragment()));
        until(() -> l.getAdapter().getItemCount() == 25);
    }

    /** The main screen the launcher opens for a demo store whose theme has this collections layout; its home content. */
    Fragment home(String type) throws Exception {
        // Copies four demo JSON files into the test folder, each named after its request key, so
        // the preview start finds answers for them.
        for (String f : "rest/api_config_initialData rest/api_config_languages shop collections".split(" ")) {
            Files.copy(Paths.get("stubs/demo", f + ".json"), new File(folder.getRoot(), f + ".json").toPath());
        }
        // Only the theme answer varies between callers: its collectionsType decides which
        // collections fragment the main screen hosts.
        answer("rest/api_config_theme", "{'collectionsType':'" + type + "'}");
        start(PreviewConfigActivity.class);
        ShadowApplication s = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        // Robolectric records started activities instead of launching them. The intent from the
        // preview screen is captured from the application shadow and replayed to build
        // Theme5MainActivity.
        until(() -> s.peekNextStartedActivity() != null);
        // Read after setup, so the fragment placed in R.id.content is already attached.
        return Robolectric.buildActivity(Theme5MainActivity.class, s.getNextStartedActivity()).setup().get()
                .getSupportFragmentManager().findFragmentById(R.id.content);
    }

    @Test
    public void cat1_firstStartShowsLoadedCollections() throws Exception {
        // Layout "2sub" must give the sub-collection fragment; the instanceof check fails
        // otherwise.
        Fragment f = home("2sub");
        assertTrue(f instanceof AllCollectionType2SubFragment);
        // Nothing was stored before this first start: the loaded collections show.
        until(() -> list(f).getAdapter().getItemCount() == 3);
    }

    @Test
    public void cat13_menuCollectionSeeAll() {
        category("1", "T");
        // Renames the stored category in place. Both the menu block's title and the category
        // screen's title must then show "Footwear".
        app.shop.util.CategoryRepository.findCategory("1").name = "Footwear";
        // The single quotes are turned into double quotes before the config is applied. The one
        // menu row points at collection C1.
        config("{'menu':[{'title':'T','section':'collection','id':'C1'}]}".replace('\'', '"'));
        Theme5MainActivity m = start(Theme5MainActivity.class);
        tap(m.findViewById(R.id.menuList), 1);
        // Runs the fragment replacement started by the tap right away, so the content fragment can
        // be read.
        m.getSupportFragmentManager().executePendingTransactions();
        View block = m.getSupportFragmentManager().findFragmentById(R.id.content).requireView();
        assertEquals("Footwear", ((TextView) block.findViewById(R.id.titleText)).getText().toString());
        block.findViewById(R.id.seeAllButton).performClick();
        // Only create is run on the replayed intent, which is enough to read categoryId and the
        // title.
        CommonCategoryActivity c = Robolectric.buildActivity(CommonCategoryActivity.class, shadow(m).getNextStartedActivity()).create().get();
        // The block for collection C1 opens the category by its stored id "1".
        assertEquals("1", c.categoryId);
        assertEquals("Footwear", c.getTitle());
    }

    @Test
    public void cat1_themeShowsPagedCollections() throws Exception {
        // Layout "4" must map to AllCollectionType4Fragment, otherwise the cast throws. The 3
        // expected items come from the demo collections file.
        RecyclerView l = list((AllCollectionType4Fragment) home("4"));
        until(() -> l.getAdapter().getItemCount() == 3);
    }
}
