/*
 * Holds a request outcome in final fields so that run can later turn it into a single
 * ResultCallback call. Success and failure each produce exactly one callback.
 */
package app.shop.callbacks;

import io.realm.Realm;

import app.shop.util.CategoryRepository;
import storefront.CallResult;
import storefront.RequestBuilder;

/**
 * Main-thread handler for the blog-article fetch. It reports results[0], key and flag on
 * success. On failure it logs and reports false.
 */
public final class BlogArticlesTask implements Runnable {

    public final boolean success;
    public final ResultCallback callback;
    /**
     * Only index 0 is read, and only on the success path, so a successful outcome needs at least
     * one element.
     */
    public final Object[] results;
    public final String key;
    public final boolean flag;
    public final RequestBuilder.ApiRequest context;
    public final CallResult result;

    public BlogArticlesTask(boolean success, ResultCallback callback, Object[] results, String key, boolean flag, RequestBuilder.ApiRequest context, CallResult result) {
        this.success = success;
        this.callback = callback;
        this.results = results;
        this.key = key;
        this.flag = flag;
        this.context = context;
        this.result = result;
    }

    @Override
    public final void run() {
        boolean success = this.success;
        ResultCallback callback = this.callback;
        Object[] results = this.results;
        String key = this.key;
        boolean flag = this.flag;
        RequestBuilder.ApiRequest context = this.context;
        CallResult result = this.result;

        // The branch depends only on the captured success flag. Context and result are used only
        // on the failure path, for logging.
        if (success) {
            CategoryRepository.getBlogArticles(Realm.getDefaultInstance());
            // The page is reported whether or not any articles are stored.
            callback.onResult(true, new Object[]{
                    results[0], key, flag});
        } else {
            ErrorLogger.logRequestError(context, result, "Shopify", "getBlogArticleByIds", null);
            // Failure receivers get an empty array, so reading index 0 there would throw.
            callback.onResult(false, new Object[]{});
        }
    }
}
