/*
 * Tests the product and collection loaders that run outside any screen. Each test answers a
 * GraphQL node or nodes request and calls a loader whose completion callback sets or bumps the
 * shared done counter. stored waits for that counter before counting Realm rows. once then pauses
 * and checks that the completion fired exactly one time. call builds a byIds query for P0 with the
 * given appender and enqueues it on the app's graph client, with the callback made from the
 * request.
 */
package app.shop.catalog;

import static org.junit.Assert.*;

import app.batch.BatchProductQuery;
import app.handlers.AppUtils;
import app.playback.GraphQlTypeAdapter;
import app.shop.callbacks.*;
import app.shop.util.CategoryRepository;
import com.matkit.MatkitApplication;
import data.ListItem;
import graphql.AddressId;
import io.realm.Realm;
import java.util.*;
import java.util.concurrent.atomic.*;
import kotlin.jvm.functions.Function1;
import model.*;
import org.junit.Test;
import storefront.RequestBuilder;

/** Products and collections by ids and automatic collections, from their repository or client entries or their callbacks. */
public class ProductsTest extends Catalog {
    /**
     * Shared by all callbacks and helpers in a test; completions set it or increment it.
     */
    final AtomicInteger done = new AtomicInteger();

    /**
     * Builds n nodes of the given type with ids P0 to Pn-1. substring(1) drops the leading comma,
     * so n must be at least 1.
     */
    void nodes(String type, int n) throws Exception {
        String s = "";
        for (int i = 0; i < n; i++) {
            s += ",{'__typename':'" + type + "','id':'P" + i + "'}";
        }
        answer("nodes", "{'data':{'nodes':[" + s.substring(1) + "]}}");
    }

    /**
     * Returns the same ids the nodes answer carries, so requested and returned products match.
     */
    static ArrayList<String> ids(int n) {
        ArrayList<String> l = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            l.add("P" + i);
        }
        return l;
    }

    int stored(Class<?> c) throws Exception {
        until(() -> done.get() > 0);
        return Realm.getDefaultInstance().where(c).findAll().size();
    }

    /** The completion was reported, and only once. */
    void once() throws Exception {
        // The pause and the queue drain give a late second completion time to arrive before the
        // count is checked.
        Thread.sleep(200);
        later();
        assertEquals(1, done.get());
    }

    void call(RequestBuilder.ModelAppender m, java.util.function.Function<RequestBuilder.ApiRequest, Function1> f) {
        // Asks only for P0, but the stored count follows whatever nodes answer is registered.
        RequestBuilder.ApiRequest r = RequestBuilder.graphQuery(AppUtils.getQueryDirectives(), q -> q.byIds(List.of(new AddressId("P0")), m));
        MatkitApplication.instance.getGraphClient().newCall(r).enqueue(f.apply(r));
    }

    @Test
    public void cat29_fewIds() throws Exception {
        nodes("Product", 3);
        // Three ids need a single request, which completes by setting done to 1.
        CheckoutApi.fetchInBatches(ids(3), ok -> done.set(1));
        assertEquals(3, stored(Product.class));
    }

    @Test
    public void cat30_batches() throws Exception {
        nodes("Product", 30);
        // 60 ids go out as two requests, as asserted below, and each is answered with the same 30
        // nodes. Realm ends with 30 distinct products, and the completion still fires once.
        CheckoutApi.fetchInBatches(ids(60), ok -> done.incrementAndGet());
        Thread.sleep(500);
        assertEquals(30, stored(Product.class));
        assertEquals(2, server.requests().size());
        once();
    }

    @Test
    public void cat34_byIds() throws Exception {
        nodes("Product", 2);
        // The first element of the callback's argument array is the loaded list; its size, 2, is
        // written into done.
        CheckoutApi.fetchProductsById(ids(2), (ok, a) -> done.set(((List) a[0]).size()));
        stored(Product.class);
        assertEquals(2, done.get());
    }

    @Test
    public void cat36_countedBatch() throws Exception {
        nodes("Product", 2);
        // A dispatcher counting toward a total of 1 reports after its single batch.
        call(BatchProductQuery.INSTANCE, r -> new ProductsFetchDispatcherFunction(r, new AtomicInteger(), 1, ok -> done.incrementAndGet()));
        assertEquals(2, stored(Product.class));
        once();
    }

    @Test
    public void cat3_collectionsByIds() throws Exception {
        nodes("Collection", 1);
        AtomicReference<Object> result = new AtomicReference<>();
        // Captures the parsed result once so it can be fed to two callbacks by hand.
        call(GraphQlTypeAdapter.INSTANCE_3, r -> v -> { result.set(v); return null; });
        until(() -> result.get() != null);
        // Both batches of a run answer before the main thread saves: only the last save reports.
        AtomicInteger pending = new AtomicInteger();
        for (int i = 0; i < 2; i++) {
            // Both callbacks share one pending counter and a total of 2. The first invoke does not
            // report and the second does, and the repeated collection is still saved only once.
            new CollectionsByIdsCallback(null, pending, 2, ok -> done.incrementAndGet(), new ArrayList()).invoke(result.get());
        }
        assertEquals(1, stored(Category.class));
        once();
    }

    @Test
    public void cat21_automaticCollection() throws Exception {
        answer("node", page(0, true));
        ProductFilter p = new ProductFilter();
        // With a limit of 40, the page answer yields 40 items. They are cached under the
        // collection object, the first being P0, and also appended to got.
        p.limit = 40;
        p.collection = new Category();
        p.collection.collectionId = "C7";
        HashMap cache = new HashMap();
        ArrayList got = new ArrayList();
        ReviewSortRepository.loadNextProductsPage(new AtomicBoolean(), got, cache, ok -> done.set(1), p, null, null);
        stored(Product.class);
        assertEquals(40, ((List) cache.get(p.collection)).size());
        assertEquals(40, got.size());
        assertEquals("P0", ((ListItem) ((List) cache.get(p.collection)).get(0)).productId);
    }

    @Test
    public void cat7_mergeCollections() throws Exception {
        List items = List.of(new Category());
        // The merge map holds one ListItem under "C", and saving the collection stores exactly
        // that one item.
        CategoryRepository.saveCollections(items, new CollectionsMergeCallback(items, new HashMap(Map.of("C", List.of(new ListItem()))), ok -> done.set(1)));
        assertEquals(1, stored(ListItem.class));
    }
}
