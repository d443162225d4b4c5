package app.shop.callbacks;

import app.handlers.InitialConfigRunnable;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import h9.AutomaticCollectionConfig;

import io.realm.RealmList;
import io.swagger.client.model.InitialDataConfigDto;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import s9.BoolCallback;
import s9.LoadCallback;
import s9.ShopifyConverter;

/**
 * Callback adapters that forward results. Several re-post onto the main looper so listeners run on
 * the UI thread.
 */
public class ReviewSortRepository {
    /**
     * Only the success flag reaches the BoolCallback; any data payload is dropped.
     */
    public static class BoolCallbackAdapter implements ResultCallback {
        public final BoolCallback callback;

        public BoolCallbackAdapter(BoolCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onResult(boolean success, @Nullable Object... data) {
            callback.onResult(success);
        }
    }

    /**
     * Each result is posted to the main thread together with the shared counter and the expected
     * total. CountingDispatchTask does the counting.
     */
    public static class CountingMainThreadCallback implements ResultCallback {
        public final AtomicInteger counter;
        public final int total;
        public final BoolCallback callback;

        public CountingMainThreadCallback(AtomicInteger counter, int total, BoolCallback callback) {
            this.counter = counter;
            this.total = total;
            this.callback = callback;
        }

        @Override
        public void onResult(boolean success, @Nullable Object... data) {
            // Posting to the main looper means the callback runs on the UI thread, whatever thread
            // delivered the result.
            Handler mainThreadHandler = new Handler(Looper.getMainLooper());
            mainThreadHandler.post(new CountingDispatchTask(counter, success, total, callback));
        }
    }

    public static class InitialConfigCallback implements ResultCallback {
        public final ReviewSortRepository repository;
        public final InitialDataConfigDto config;

        public InitialConfigCallback(ReviewSortRepository repository, InitialDataConfigDto config) {
            this.repository = repository;
            this.config = config;
        }

        @Override
        public void onResult(boolean success, @Nullable Object... data) {
            Handler mainThreadHandler = new Handler(Looper.getMainLooper());
            // The result and the config captured at construction are handed to
            // InitialConfigRunnable on the main thread.
            mainThreadHandler.post(new InitialConfigRunnable(this, success, config, 1));
        }

        public static class ConfigDispatchTask implements Runnable {
            public final InitialConfigCallback config;

            public ConfigDispatchTask(InitialConfigCallback config) {
                this.config = config;
            }

            @Override
            public void run() {
                dispatchConfig(config.repository);
            }
        }
    }

    /**
     * Handles one page of products for an automatic collection. Products accumulate until the
     * collection's limit is reached or no next page remains, then list items are cached per
     * collection.
     */
    public static class AutomaticProductsTask implements Runnable {
        public final ca.b_2 result;
        public final ca.o_2.ga query;
        public final AtomicBoolean done;
        public final LoadCallback callback;
        public final RealmList existing;
        public final AutomaticCollectionConfig config;
        public final List products;
        public final HashMap cache;

        public AutomaticProductsTask(ca.b_2 result, ca.o_2.ga query, AtomicBoolean done, LoadCallback callback, RealmList existing, AutomaticCollectionConfig config, List products, HashMap cache) {
            this.result = result;
            this.query = query;
            this.done = done;
            this.callback = callback;
            this.existing = existing;
            this.config = config;
            this.products = products;
            this.cache = cache;
        }

        @Override
        public void run() {
            if (result instanceof ca.b_2.b_3) {
                ca.g_2 graphResponse = ((ca.b_2.b_3) result).a;
                // When graphResponse.a is set, done is set and the callback still gets
                // success=true. The exception is when isThrottled holds; then the response is read
                // as data below.
                if (graphResponse.a && !ReviewSortRepository.isThrottled(result)) {
                    LogUtils.log(query, result, "Shopify", "loadAutomaticProducts", null);
                    done.set(true);
                    callback.onComplete(true);
                    return;
                }
                ca.o_2.fa_2 responseData = (ca.o_2.fa_2) ((ca.b_2.b_3) result).a.b;
                ca.o_2.r2_2 products = (ca.o_2.r2_2) responseData.q();
                // A missing or empty edge list completes without touching products or the cache.
                if (products == null || products.n() == null || products.n().n() == null || products.n().n().size() <= 0) {
                    callback.onComplete(true);
                    return;
                }
                List edges = products.n().n();
                String cursor = ((ca.o_2.j9_2) edges.get(edges.size() - 1)).n();
                RealmList newProducts = new RealmList<>();
                RealmList<h9.Product> realmList = ShopifyConverter.toProducts(products.n().n());
                // Append only as many products as still fit under the collection's limit
                if (this.existing != null) {
                    newProducts.addAll(this.existing);
                    int existingSize = this.existing.size();
                    // Example: limit 10, 7 existing, 5 fetched: only the first 3 are appended, for
                    // a total of 10.
                    if (realmList.size() + existingSize > this.config.limit.intValue()) {
                        newProducts.addAll(realmList.subList(0, this.config.limit.intValue() - this.existing.size()));
                    } else {
                        newProducts.addAll(realmList);
                    }
                } else {
                    newProducts.addAll(realmList);
                }

                int newSize = newProducts.size();
                // Another page is fetched only while under the limit and more pages exist.
                // newProducts is passed on as the next call's existing list.
                if (newSize < this.config.limit.intValue() && products.n().p().n()) {
                    ReviewSortRepository.loadNextProductsPage(this.done, this.products, this.cache, this.callback, this.config, newProducts, cursor);
                } else {
                    this.products.addAll(newProducts);
                    List items = new RealmList<>();
                    if (newProducts.size() > 0) {
                        Iterator products2 = newProducts.iterator();
                        while (products2.hasNext()) {
                            h9.Product migProduct = (h9.Product) products2.next();
                            h9.ListItem homeCollectionListItem = new h9.ListItem();
                            // The id joins the collection id, the product id and the current time
                            // in milliseconds. Building the same list twice therefore gives
                            // different ids.
                            homeCollectionListItem.id = this.config.collection.getId() + migProduct.getId() + System.currentTimeMillis();
                            homeCollectionListItem.productId = migProduct.getId();
                            homeCollectionListItem.type = "PRODUCT";
                            items.add(homeCollectionListItem);
                        }
                    }
                    // The cache is keyed by the collection object. An empty item list is stored
                    // too when no products were gathered.
                    this.cache.put(this.config.collection, items);
                    this.callback.onComplete(true);
                }
            } else {
                LogUtils.log(query, result, "Shopify", "loadAutomaticProducts", null);
                done.set(true);
                callback.onComplete(true);
            }
        }
    }

    /**
     * Only the success flag is forwarded; any data is discarded.
     */
    public static class BoolCallbackDelegate implements ResultCallback {
        public final BoolCallback callback;

        public BoolCallbackDelegate(BoolCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onResult(boolean success, @Nullable Object... data) {
            callback.onResult(success);
        }
    }

    /**
     * Re-posts to the main thread so the LoadCallback runs on the UI thread; the data payload is
     * not passed on.
     */
    public static class MainThreadCallback implements ResultCallback {
        public final LoadCallback callback;

        public MainThreadCallback(LoadCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onResult(boolean success, @Nullable Object... data) {
            Handler mainThreadHandler = new Handler(Looper.getMainLooper());
            mainThreadHandler.post(new CallbackDispatchTask(success, callback));
        }
    }

    /**
     * Same as MainThreadCallback, but for a BoolCallback.
     */
    public static class MainThreadBoolCallback implements ResultCallback {
        public final BoolCallback callback;

        public MainThreadBoolCallback(BoolCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onResult(boolean success, @Nullable Object... data) {
            Handler mainThreadHandler = new Handler(Looper.getMainLooper());
            mainThreadHandler.post(new BoolDispatchTask(success, callback));
        }
    }
}
