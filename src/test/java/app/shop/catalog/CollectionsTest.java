package app.shop.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.R;
import com.matkit.base.adapter.AllCollectionsType2Adapter;
import com.matkit.base.fragment.AllCollectionType2Fragment;
import com.matkit.base.fragment.AllCollectionType2SubFragment;
import com.matkit.base.fragment.AllCollectionType3Fragment;
import com.matkit.base.fragment.AllCollectionType4Fragment;
import io.realm.Realm;
import model.Category;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Collection screens: all collections paged in, stored ones, one collection, scrolled pages. */
public class CollectionsTest extends Catalog {
    static RecyclerView list(androidx.fragment.app.Fragment f) {
        return f.getView().findViewById(R.id.recyclerView);
    }

    static void store(int n) {
        for (int i = 0; i < n; i++) {
            Category c = new Category();
            c.id = c.collectionId = "C" + i;
            c.name = c.title = "T" + i;
            Realm.getDefaultInstance().Q(c);
        }
    }

    @Test
    public void cat1_pagesIntoCategories() throws Exception {
        answer("collections", cols(true, "A"));
        RecyclerView l = list(host(new AllCollectionType2Fragment()));
        until(() -> server.requests().size() > 1);
        answer("collections", cols(false, "B"));
        AllCollectionsType2Adapter a = (AllCollectionsType2Adapter) l.getAdapter();
        until(() -> a.getItemCount() > 1 && a.items.get(a.getItemCount() - 1).getName().equals("B"));
        assertTrue(server.requests().get(1)[2].contains("after:\\\"cA\\\""));
        assertEquals("[A, B]", names(Realm.getDefaultInstance().where(Category.class).findAll()));
    }

    @Test
    public void cat11_loadFails() throws Exception {
        host(new AllCollectionType2Fragment());
        until(() -> ShadowDialog.getLatestDialog() != null);
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void cat12_storedThenRefreshed() throws Exception {
        store(2);
        answer("collections", cols(false, "A"));
        RecyclerView l = list(host(new AllCollectionType2SubFragment()));
        assertEquals(2, l.getAdapter().getItemCount());
        until(() -> Realm.getDefaultInstance().where(Category.class).findAll().size() == 3);
    }

    AllCollectionType3Fragment one(String id) {
        AllCollectionType3Fragment f = new AllCollectionType3Fragment();
        Bundle b = new Bundle();
        b.putString("collectionId", id);
        f.setArguments(b);
        return host(f);
    }

    @Test
    public void cat13_seeAll() {
        store(1);
        AllCollectionType3Fragment f = one("C0");
        f.getView().findViewById(R.id.seeAllButton).performClick();
        assertEquals("T0", shadow(f.getActivity()).getNextStartedActivity().getStringExtra("title"));
    }

    @Test
    public void cat4_loadOneCollection() throws Exception {
        answer("node", "{\"data\":{\"collection\":{\"__typename\":\"Collection\",\"id\":\"C9\",\"title\":\"Hats\"}}}");
        TextView t = one("C9").getView().findViewById(R.id.titleText);
        until(() -> "Hats".equals(t.getText().toString()));
        assertTrue(lastBody("/graphql").contains("collection:node(id:\\\"C9\\\"){__typename,id,... on Collection{title,image{url,width,height,id}}}"));
    }

    @Test
    public void cat14_scrollLoadsMore() {
        store(25);
        AllCollectionType4Fragment f = host(new AllCollectionType4Fragment());
        RecyclerView l = list(f);
        assertEquals(20, l.getAdapter().getItemCount());
        later();
        l.scrollBy(0, 9999);
        assertEquals(25, l.getAdapter().getItemCount());
        assertEquals(View.GONE, f.loadingView.getVisibility());
    }
}
