/*
 * Coordinates start-up loading and catalog queries for the app. An instance holds the start-up
 * state: a memory cache keyed by names such as initialData, theme and launchData, backend answers
 * saved in SharedPreferences as the key plus "Json", and a saved set of pending ids. The
 * constructor also sets the static context and current fields used by the static steps.
 * loadInitialData starts the start-up chain, each step hands off to callbacks or runnables posted
 * on the main looper, and handleInitialData finally notifies startListener. The static methods
 * build storefront GraphQL queries for collections and products and enqueue them with handlers
 * that read the answers.
 */
package app.shop.callbacks;

import app.callback.BlogResponseCallback;
import app.handlers.AppUtils;
import app.handlers.InitialConfigRunnable;
import app.model.ProductReviewSort;
import app.playback.GraphQlTypeAdapter;
import app.shop.util.CategoryRepository;

import com.facebook.applinks.AppLinkData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.matkit.MatkitApplication;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;
import io.swagger.client.model.ThemeConfigDTO;
import model.LaunchData;
import model.ProductFilter;
import graphql.AddressId;
import query.GraphQlWriter;
import shared.ApiErrorListener;
import shared.CompletionCallback;
import util.SettingsManager;
import storefront.CallResult;
import storefront.RequestBuilder;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;


import io.realm.RealmList;
import io.swagger.client.model.InitialDataConfigDto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import common.ShopifyMapper;
import data.ListItem;
import deeplink.DeferredLink;
import listeners.ProductListCallback;
import app.handlers.MultiActionRunnable;
import common.SortOption;
import org.json.JSONObject;
import util.FilterResultListener;
import model.Product;

public class ReviewSortRepository {
    /**
     * Set by every constructor call, so it holds the context of the most recently created
     * repository; checkDeferredLink uses it.
     */
    public static Context context;
    /**
     * Collection page size, and the upper bound for the products page size in
     * loadNextProductsPage.
     */
    private static final int COLLECTIONS_PAGE = 250;
    /**
     * Number of items saved per saveCollections call in saveItemBatch.
     */
    private static final int ITEM_BATCH = 50;
    /**
     * Latest constructed instance; onItemsSaved uses it to go on with loadShop after the last
     * batch and does nothing more when it is null.
     */
    private static ReviewSortRepository current;

    public SharedPreferences preferences;
    public ApiErrorListener errorListener;
    /**
     * Insertion-ordered set mirrored in preferences under pendingIds by savePendingIds and
     * refreshPendingIds.
     */
    public final Set<String> pendingIds = new LinkedHashSet<>();
    /**
     * Values are stored untyped and cast on read, for example initialData to InitialDataConfigDto
     * and reviewSort to a list of ProductReviewSort.
     */
    public final Map<String, Object> cache = new HashMap<>();
    public final CompletionCallback startListener;
    private Gson gson;

    public ReviewSortRepository(Context context, CompletionCallback startListener, ApiErrorListener errorListener) {
        ReviewSortRepository.context = context;
        current = this;
        this.preferences = MatkitApplication.instance.preferences;
        this.startListener = startListener;
        this.errorListener = errorListener;
        // Loads the saved pending ids at construction, replacing whatever the set held.
        refreshPendingIds();
    }

    /**
     * Creates one Gson on first use and reuses it for every later save and read.
     */
    public Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    /**
     * Both outcomes leave the network thread: a failure posts InitialDataLoadTask with the
     * exception and status code, and a success posts applyInitialData.
     */
    public void loadInitialData() {
        new ApiClient().executeAsync("GET", "/config/initialData", null, null, InitialDataConfigDto.class,
                new Answer<InitialDataConfigDto>() {
                    @Override
                    public void onFailure(ApiException e, int statusCode, Map<String, List<String>> headers) {
                        new Handler(Looper.getMainLooper()).post(new InitialDataLoadTask(ReviewSortRepository.this, e, statusCode));
                    }

                    @Override
                    public void onSuccess(InitialDataConfigDto config, int statusCode, Map<String, List<String>> headers) {
                        new Handler(Looper.getMainLooper()).post(() -> applyInitialData(config));
                    }
                });
    }

    public void applyInitialData(InitialDataConfigDto config) {
        // The config is saved under initialDataJson, the key plus "Json" naming get uses, so
        // hasCached("initialData") also sees it.
        preferences.edit().putString("initialDataJson", getGson().toJson(config)).apply();
        cache.put("initialData", config);
        SettingsManager.getInstance().setConfig(config);
        // These categories are what CollectionsPageLoader passes to ShopifyMapper.toCategory.
        MatkitApplication.instance.categoryDtos = config.getCategories();
        get("theme", "/config/theme", ThemeConfigDTO.class, new InitialConfigCallback(this, config));
    }

    /**
     * GETs path from the backend; the answer is cached under key, saved as key + "Json" when not empty (a saved one
     * serves when the call fails), and handed to callback (on the network thread).
     */
    private void get(String key, String path, Class<?> type, ResultCallback callback) {
        new ApiClient().executeAsync("GET", path, null, null, type, new Answer<Object>() {
            @Override
            public void onFailure(ApiException e, int statusCode, Map<String, List<String>> headers) {
                // The answer saved at an earlier start serves, as the start data's does; one that cannot be read is none.
                Object saved = null;
                try {
                    // With nothing saved, getString gives null and Gson returns null for it, so
                    // that case also reports false.
                    saved = getGson().fromJson(preferences.getString(key + "Json", null), type);
                } catch (RuntimeException unreadable) {
                }
                if (saved == null) {
                    callback.onResult(false);
                } else {
                    // A saved answer goes through onSuccess, so it is cached and saved again and
                    // the callback sees success=true with no sign it came from preferences.
                    onSuccess(saved, statusCode, headers);
                }
            }

            @Override
            public void onSuccess(Object result, int statusCode, Map<String, List<String>> headers) {
                // A null result is not saved, so any earlier saved copy remains, but the null
                // still replaces the memory entry.
                if (result != null) {
                    preferences.edit().putString(key + "Json", getGson().toJson(result)).apply();
                }
                cache.put(key, result);
                callback.onResult(true, result);
            }
        });
    }

    /**
     * A null or empty list skips the batch saves and goes straight to loadShop; otherwise saving
     * starts at batch 0, and onItemsSaved calls loadShop after the last batch.
     */
    public void continueInitialData(List list, InitialDataConfigDto config) {
        cache.put("initialData", config);
        if (list == null || list.isEmpty()) {
            loadShop(this);
        } else {
            saveItemBatch(0, list);
        }
    }

    /** Next start step after the theme: the languages the backend offers, then the category settings. */
    public static void dispatchConfig(ReviewSortRepository repository) {
        // The start config must already be cached under initialData; its categories are read when
        // the languages answer arrives.
        InitialDataConfigDto config = (InitialDataConfigDto) repository.cache.get("initialData");
        // The languages answer, success or failure, is cached by get and then posted to the main
        // looper in an InitialDataApplyTask.
        repository.get("languages", "/config/languages", ArrayList.class, (success, data) -> new Handler(Looper.getMainLooper())
                .post(new InitialDataApplyTask(repository, success, data, config.getCategories(), config)));
    }

    private static void loadShop(ReviewSortRepository repository) {
        // Asks for the shop name, primary domain and currency code; the answer goes to
        // MainThreadDispatcherFunction together with the repository.
        RequestBuilder.ApiRequest request = RequestBuilder.graphQuery(AppUtils.getQueryDirectives(), query -> {
            query.addField("shop");
            query.builder.append("{name,primaryDomain{host,url},paymentSettings{currencyCode}}");
        });
        MatkitApplication.instance.getGraphClient().newCall(request)
                .enqueue(new MainThreadDispatcherFunction(repository, request, 1));
    }

    /** Looks for a deferred deep link; CategoryLoadRunnable opens it or goes on with handleInitialData. */
    public void checkDeferredLink() {
        // A missing link is passed on as null, so the runnable gets only the cached start data;
        // the fetch's reply leaves its own thread by posting to the main looper.
        AppLinkData.fetchDeferredAppLinkData(context, link -> new Handler(Looper.getMainLooper()).post(new CategoryLoadRunnable(this,
                link == null ? null : new DeferredLink(link.getTargetUri()), cache.get("initialData"), cache.get("theme"),
                cache.get("launchData"), 0)));
    }

    /**
     * Replaces all three cache entries, then posts a SyncCompletionRunnable with true so
     * startListener hears of completion on the main thread.
     */
    public void handleInitialData(InitialDataConfigDto config, ThemeConfigDTO theme, LaunchData launchData) {
        cache.put("initialData", config);
        cache.put("theme", theme);
        cache.put("launchData", launchData);
        new Handler(Looper.getMainLooper()).post(new SyncCompletionRunnable(true, startListener));
    }

    public static void onItemsSaved(int index, List items) {
        // Example with 120 items: batch 0 covers 0 to 49 and 50 < 120 starts batch 1 (50 to 99);
        // 100 < 120 starts batch 2 (100 to 119); 150 is not below 120, so loadShop follows.
        if ((index + 1) * ITEM_BATCH < items.size()) {
            saveItemBatch(index + 1, items);
        } else if (current != null) {
            loadShop(current);
        }
    }

    // Later batches go on through the main looper, so a long list does not nest saves and a failed
    // batch is passed over; only the first one must be saved.
    private static void saveItemBatch(int index, List items) {
        // Batch bounds are from = index * 50 and end = min(from + 50, size); subList is a view on
        // items, so the list must not change while batches are still saving.
        int from = index * ITEM_BATCH;
        CategoryRepository.saveCollections(items.subList(from, Math.min(from + ITEM_BATCH, items.size())),
                index == 0 ? new ItemIndexCallback(index, items) : new ItemIndexPostCallback(index, items));
    }

    public void savePendingIds() {
        // A copy is stored, so later changes to pendingIds do not touch the set given to
        // preferences; the stored set keeps no order.
        preferences.edit().putStringSet("pendingIds", new HashSet<>(pendingIds)).apply();
    }

    public void refreshPendingIds() {
        // Clearing first drops ids no longer saved; on a first run the empty default leaves the
        // set empty.
        pendingIds.clear();
        pendingIds.addAll(preferences.getStringSet("pendingIds", new HashSet<>()));
    }

    public boolean hasCached(String key) {
        // True when the memory cache has the key, even with a null value, or a saved key plus
        // "Json" copy exists.
        return cache.containsKey(key) || preferences.contains(key + "Json");
    }

    /**
     * Looks in memory, then in reviewSortJson, then falls back to an empty list; the result is
     * cached and a copy is published on the application as reviewSorts.
     */
    public void applySort() {
        List<ProductReviewSort> sorts = (List<ProductReviewSort>) cache.get("reviewSort");
        if (sorts == null) {
            String json = preferences.getString("reviewSortJson", null);
            sorts = json == null ? new ArrayList<>()
                    : getGson().fromJson(json, new TypeToken<ArrayList<ProductReviewSort>>() { }.getType());
            cache.put("reviewSort", sorts);
        }
        MatkitApplication.instance.reviewSorts = new ArrayList<>(sorts);
    }

    public void reload() {
        // Removing the memory entry makes applySort read reviewSortJson again.
        cache.remove("reviewSort");
        applySort();
    }

    public void loadReviewSorts() {
        // The options arrive as a list of strings; SortOptionsCallback turns them into
        // ProductReviewSort objects for BlogResponseCallback, with an empty log tag.
        new ApiClient().executeAsync("GET", "/integration/productReview/sortOptions", null, null,
                new TypeToken<List<String>>() { }.getType(), new SortOptionsCallback("", new BlogResponseCallback(this, 1)));
    }

    // GraphQL errors next to data (e.g. some ids not found) are read like a clean answer.
    public static boolean isPartialSuccess(CallResult result) {
        return result instanceof CallResult.Success && ((CallResult.Success) result).response.data != null;
    }

    public static void loadCollectionsPage(Context context, String cursor, CompletionCallback callback, ArrayList collections) {
        // The first page writes (first:250) with no after argument; later pages add ",after:" and
        // the cursor written by GraphQlWriter.appendString. The same collections list is handed on
        // to every page.
        RequestBuilder.ApiRequest request = RequestBuilder.graphQuery(AppUtils.getQueryDirectives(), query -> {
            query.addField("collections");
            query.builder.append("(first:").append(COLLECTIONS_PAGE);
            if (cursor != null) {
                query.builder.append(",after:");
                GraphQlWriter.appendString(query.builder, cursor);
            }
            query.builder.append("){edges{cursor,node{id,title,handle,description,image{url}}},pageInfo{hasNextPage}}");
        });
        MatkitApplication.instance.getGraphClient().newCall(request)
                .enqueue(new CollectionsPageLoader(request, callback, collections, context));
    }

    public static void loadCollection(String collectionId, CompletionCallback callback) {
        // collection:node aliases the node lookup as collection, so answers by id and by handle
        // both arrive under collection.
        loadCollection("collection:node", "(id:", collectionId, callback);
    }

    /** Stores the collection with this handle among the categories. */
    public static void loadCollectionByHandle(String handle, CompletionCallback callback) {
        loadCollection("collection", "(handle:", handle, callback);
    }

    private static void loadCollection(String field, String by, String key, CompletionCallback callback) {
        // Writes field(by key){...} with the key through GraphQlWriter.appendString.
        RequestBuilder.ApiRequest request = RequestBuilder.graphQuery(AppUtils.getQueryDirectives(), query -> {
            query.addField(field);
            query.builder.append(by);
            GraphQlWriter.appendString(query.builder, key);
            query.builder.append("){");
            new RequestBuilder.SelectionBuilder(query.builder).addFields(GraphQlTypeAdapter.INSTANCE_3);
            // The stored category is found again by its handle.
            query.builder.append(",... on Collection{handle}}");
        });
        MatkitApplication.instance.getGraphClient().newCall(request).enqueue(new MainThreadCollectionDispatcher(request, callback));
    }

    public static void loadNextProductsPage(AtomicBoolean done, List products, HashMap cache, CompletionCallback callback,
                                            ProductFilter config, RealmList existing, String cursor) {
        // The page size is the smaller of the filter's limit and 250, for example 30 for a limit
        // of 30 and 250 for a limit of 600. The products gathered so far travel to
        // ShopifyProductsCallbackFunction as existing.
        RequestBuilder.ApiRequest request = RequestBuilder.graphQuery(AppUtils.getQueryDirectives(), query ->
                collectionProducts(query, config.collection.getCollectionId(), Math.min(config.limit, COLLECTIONS_PAGE),
                        config.sortKey, config.reverse, cursor));
        MatkitApplication.instance.getGraphClient().newCall(request)
                .enqueue(new ShopifyProductsCallbackFunction(request, done, callback, existing, config, products, cache));
    }

    public static void loadCategoryProducts(Activity activity, String collectionId, String cursor, ProductListCallback callback) {
        Integer size = AppUtils.getPageSize();
        boolean all = AppUtils.isAllProductsCategory(collectionId);
        // The all-products category queries the top-level products connection through
        // ProductsFragment; any other id queries that collection's products with the store page
        // size and no sort.
        RequestBuilder.ApiRequest request = RequestBuilder.graphQuery(AppUtils.getQueryDirectives(), all
                ? new ProductsFragment(new ProductFilter(), cursor)
                : query -> collectionProducts(query, collectionId, size, null, null, cursor));
        MatkitApplication.instance.getGraphClient().newCall(request).enqueue(all ? result -> {
            // A non-success result or null data gives a null page, and the callback then receives
            // null for both arguments on the UI thread.
            RequestBuilder.Connection page = result instanceof CallResult.Success && ((CallResult.Success) result).response.data != null
                    ? (RequestBuilder.Connection) ((CallResult.Success) result).response.data.getField("products") : null;
            activity.runOnUiThread(() -> callback.onResult(page, page == null ? null : ShopifyMapper.toProducts(page.getEdges())));
            return kotlin.Unit.INSTANCE;
        } : new ShopifyCategoryProductsFunction(request, callback, activity));
    }

    public static void loadFilteredProducts(String collectionId, ArrayList filters, String cursor, SortOption sort,
                                            FilterResultListener listener) {
        RequestBuilder.ApiRequest request = RequestBuilder.graphQuery(AppUtils.getQueryDirectives(), query ->
                query.byId(new AddressId(collectionId), selection -> {
                    selection.onType("Collection");
                    new RequestBuilder.ProductsField(selection.builder).products(new ProductFiltersQuery(filters, cursor, sort));
                    selection.builder.append("{filters{id,label,type,values{id,label,input}},pageInfo{hasNextPage},edges{cursor,node{");
                    new ProductFieldsDefinition().a(new RequestBuilder.ProductQuery(selection.builder));
                    selection.builder.append("}}}}");
                }));
        MatkitApplication.instance.getGraphClient().newCall(request).enqueue(result -> {
            try {
                RequestBuilder.Connection page = ((RequestBuilder.CollectionNode) ((RequestBuilder.QueryResponse)
                        ((CallResult.Success) result).response.data).getNode()).getProducts();
                // The products are stored, so that their rows show them.
                List<Product> products = ShopifyMapper.toProducts(page.getEdges());
                // The empty lambda ignores the save's outcome; the listing goes on either way.
                CategoryRepository.saveProducts(products, (ok, args) -> { });
                List<ListItem> items = toItems(products);
                List<JSONObject> groups = new ArrayList<>();
                // Each filter group becomes a JSONObject from its toString(); text that is not
                // valid JSON throws and sends the whole call to the failure path.
                for (Object group : (List) page.getField("filters")) {
                    groups.add(new JSONObject(group.toString()));
                }
                // Called directly from the result callback, while only the failure path is posted
                // to the main looper; the item count is passed twice.
                listener.onFiltersLoaded(items, lastCursor(page, cursor), items.size(), page.getPageInfo().hasNextPage(), groups, items.size());
            } catch (Exception e) {
                // Any failure lands here, including a non-Success result failing the cast or a
                // null node or page.
                new Handler(Looper.getMainLooper()).post(new MultiActionRunnable(listener, 1));
            }
            return kotlin.Unit.INSTANCE;
        });
    }

    /**
     * Each product becomes a PRODUCT row whose id and productId are both the product id, in the
     * same order.
     */
    public static List<ListItem> toItems(List<Product> products) {
        List<ListItem> items = new ArrayList<>();
        for (Product product : products) {
            ListItem item = new ListItem();
            item.id = item.productId = product.getId();
            item.type = "PRODUCT";
            items.add(item);
        }
        return items;
    }

    public static String lastCursor(RequestBuilder.Connection page, String cursor) {
        List edges = page.getEdges();
        // An empty page returns the cursor passed in, so the next request starts from the same
        // position.
        return edges.isEmpty() ? cursor : ((RequestBuilder.Edge) edges.get(edges.size() - 1)).getCursor();
    }

    /**
     * Example: first 20, reverse true, no sort key and no cursor writes
     * products(first:20,reverse:true) followed by the pageInfo and edges selection. The sort key
     * is written with append, so its string form goes in unquoted.
     */
    private static void collectionProducts(RequestBuilder.ApiRequest query, String collectionId, int first, Object sortKey,
                                           Boolean reverse, String cursor) {
        query.byId(new AddressId(collectionId), selection -> {
            StringBuilder builder = selection.builder;
            selection.onType("Collection");
            builder.append("products(first:").append(first);
            if (sortKey != null) {
                builder.append(",sortKey:").append(sortKey);
            }
            if (reverse != null) {
                builder.append(",reverse:").append(reverse);
            }
            if (cursor != null) {
                builder.append(",after:");
                GraphQlWriter.appendString(builder, cursor);
            }
            builder.append("){pageInfo{hasNextPage},edges{cursor,node{");
            new ProductFieldsDefinition().a(new RequestBuilder.ProductQuery(builder));
            builder.append("}}}}");
        });
    }

    /**
     * Only the success flag reaches the CompletionCallback; any data payload is dropped.
     */
    public static class BoolCallbackAdapter implements ResultCallback {
        /**
         * Passes only the success flag on, on the calling thread.
         */
        public final CompletionCallback callback;

        public BoolCallbackAdapter(CompletionCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onResult(boolean success, @Nullable Object... data) {
            callback.onComplete(success);
        }
    }

    /**
     * Posts each result to the main looper as a CountingDispatchTask with the shared counter, the
     * success flag and the expected total; counting and the call to the CompletionCallback are
     * left to that task.
     */
    public static class CountingMainThreadCallback implements ResultCallback {
        public final AtomicInteger counter;
        public final int total;
        public final CompletionCallback callback;

        public CountingMainThreadCallback(AtomicInteger counter, int total, CompletionCallback callback) {
            this.counter = counter;
            this.total = total;
            this.callback = callback;
        }

        @Override
        public void onResult(boolean success, @Nullable Object... data) {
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
            // Receives the theme outcome from get on the network thread. The theme itself is not
            // passed on, as get has already cached it under theme.
            Handler mainThreadHandler = new Handler(Looper.getMainLooper());
            mainThreadHandler.post(new InitialConfigRunnable(this, success, config, 1));
        }

        public static class ConfigDispatchTask implements Runnable {
            public final InitialConfigCallback config;

            public ConfigDispatchTask(InitialConfigCallback config) {
                this.config = config;
            }

            @Override
            public void run() {
                // Runs the next start step, dispatchConfig, for the wrapped callback's repository.
                dispatchConfig(config.repository);
            }
        }
    }

    /**
     * Main-thread handler for one page of a collection's products. It gathers pages until
     * config.limit is reached or no page remains, then adds the products to the shared list and
     * stores list items for the collection in the shared cache. done is set only on the error
     * paths, and every path that ends the chain reports true to the callback.
     */
    public static class AutomaticProductsTask implements Runnable {
        public final CallResult result;
        public final RequestBuilder.ApiRequest query;
        public final AtomicBoolean done;
        public final CompletionCallback callback;
        public final RealmList existing;
        public final ProductFilter config;
        public final List products;
        public final HashMap cache;

        public AutomaticProductsTask(CallResult result, RequestBuilder.ApiRequest query, AtomicBoolean done, CompletionCallback callback, RealmList existing, ProductFilter config, List products, HashMap cache) {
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
            if (result instanceof CallResult.Success) {
                storefront.QueryResult graphResponse = ((CallResult.Success) result).response;
                // When graphResponse.hasErrors is set, done is set and the callback still gets
                // success=true. The exception is when isPartialSuccess holds; then the response is read
                // as data below.
                if (graphResponse.hasErrors && !ReviewSortRepository.isPartialSuccess(result)) {
                    ErrorLogger.logRequestError(query, result, "Shopify", "loadAutomaticProducts", null);
                    done.set(true);
                    callback.onComplete(true);
                    return;
                }
                RequestBuilder.QueryResponse responseData = (RequestBuilder.QueryResponse) ((CallResult.Success) result).response.data;
                RequestBuilder.CollectionNode products = (RequestBuilder.CollectionNode) responseData.getNode();
                // A missing node, products or edges, or an empty edge list, ends with success and
                // nothing cached.
                if (products == null || products.getProducts() == null || products.getProducts().getEdges() == null || products.getProducts().getEdges().size() <= 0) {
                    callback.onComplete(true);
                    return;
                }
                List edges = products.getProducts().getEdges();
                // Cursor of the last edge, used if another page is requested.
                String cursor = ((RequestBuilder.ProductEdge) edges.get(edges.size() - 1)).getCursor();
                RealmList newProducts = new RealmList<>();
                RealmList<Product> realmList = ShopifyMapper.toProducts(products.getProducts().getEdges());
                // Append only as many products as still fit under the collection's limit
                if (this.existing != null) {
                    newProducts.addAll(this.existing);
                    int existingSize = this.existing.size();
                    // Example: limit 30, 20 existing and 25 new give 45 > 30, so subList(0, 10)
                    // adds 10 and the total is 30.
                    if (realmList.size() + existingSize > this.config.limit.intValue()) {
                        newProducts.addAll(realmList.subList(0, this.config.limit.intValue() - this.existing.size()));
                    } else {
                        newProducts.addAll(realmList);
                    }
                } else {
                    newProducts.addAll(realmList);
                }

                int newSize = newProducts.size();
                // Another page is fetched only while under the limit and the server reports more;
                // the merged list travels on as existing.
                if (newSize < this.config.limit.intValue() && products.getProducts().getPageInfo().hasNextPage()) {
                    ReviewSortRepository.loadNextProductsPage(this.done, this.products, this.cache, this.callback, this.config, newProducts, cursor);
                } else {
                    // The shared products list is filled only once, when the chain ends.
                    this.products.addAll(newProducts);
                    List items = new RealmList<>();
                    if (newProducts.size() > 0) {
                        Iterator products2 = newProducts.iterator();
                        while (products2.hasNext()) {
                            Product migProduct = (Product) products2.next();
                            ListItem homeCollectionListItem = new ListItem();
                            // The item id joins the collection id, the product id and the current
                            // time, so the same product gets a new id on each load.
                            homeCollectionListItem.id = this.config.collection.getId() + migProduct.getId() + System.currentTimeMillis();
                            homeCollectionListItem.productId = migProduct.getId();
                            homeCollectionListItem.type = "PRODUCT";
                            items.add(homeCollectionListItem);
                        }
                    }
                    // Keyed by the collection object itself, replacing any earlier list for it.
                    this.cache.put(this.config.collection, items);
                    this.callback.onComplete(true);
                }
            } else {
                ErrorLogger.logRequestError(query, result, "Shopify", "loadAutomaticProducts", null);
                done.set(true);
                callback.onComplete(true);
            }
        }
    }

    public static class BoolCallbackDelegate implements ResultCallback {
        public final CompletionCallback callback;

        public BoolCallbackDelegate(CompletionCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onResult(boolean success, @Nullable Object... data) {
            // Like BoolCallbackAdapter, passes only the flag on, on the calling thread.
            callback.onComplete(success);
        }
    }

    /**
     * Re-posts to the main thread so the CompletionCallback runs on the UI thread; the data payload is
     * not passed on.
     */
    public static class MainThreadCallback implements ResultCallback {
        public final CompletionCallback callback;

        public MainThreadCallback(CompletionCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onResult(boolean success, @Nullable Object... data) {
            Handler mainThreadHandler = new Handler(Looper.getMainLooper());
            mainThreadHandler.post(new CallbackDispatchTask(success, callback));
        }
    }

    /**
     * Same as MainThreadCallback.
     */
    public static class MainThreadBoolCallback implements ResultCallback {
        public final CompletionCallback callback;

        public MainThreadBoolCallback(CompletionCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onResult(boolean success, @Nullable Object... data) {
            Handler mainThreadHandler = new Handler(Looper.getMainLooper());
            mainThreadHandler.post(new CallbackDispatchTask(success, callback));
        }
    }

    /** A backend callback that ignores progress. */
    public abstract static class Answer<T> implements ApiCallback<T> {
        @Override
        public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {
        }

        @Override
        public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {
        }
    }
}
