/*
 * Runs on the main thread with the answer to the shop query. When the answer carries a currency
 * code, it sets the app's currency and stores the shop's name and primary domain. Otherwise it
 * logs the request as failed. In both cases it then checks for a deferred link.
 */
package handlers;

import com.matkit.MatkitApplication;

import app.shop.callbacks.ErrorLogger;
import app.shop.callbacks.ReviewSortRepository;
import graphql.ResponseNode;
import io.realm.Realm;
import model.Shop;
import storefront.CallResult;
import storefront.RequestBuilder;

/** Main-thread end of the shop query (kind 1): keeps the shop and its currency, then checks for a deferred link. */
public final class RepositoryResultRunnable implements Runnable {
    public final ReviewSortRepository repository;
    public final CallResult result;
    public final RequestBuilder.ApiRequest request;

    public RepositoryResultRunnable(ReviewSortRepository repository, CallResult result, RequestBuilder.ApiRequest request,
                                    int kind) {
        this.repository = repository;
        this.result = result;
        this.request = request;
    }

    @Override
    public void run() {
        ResponseNode shop = null;
        // Only a successful call without GraphQL errors is read; any other result leaves shop null
        // and takes the error branch.
        if (result instanceof CallResult.Success && !((CallResult.Success) result).response.hasErrors) {
            shop = (ResponseNode) ((RequestBuilder.QueryResponse) ((CallResult.Success) result).response.data).getField("shop");
        }
        ResponseNode settings = shop == null ? null : (ResponseNode) shop.getField("paymentSettings");
        // A shop without payment settings or a currency code counts as a failure, and nothing is
        // stored.
        if (settings != null && settings.getField("currencyCode") != null) {
            MatkitApplication.instance.currencyCode = (String) settings.getField("currencyCode");
            ResponseNode domain = (ResponseNode) shop.getField("primaryDomain");
            Shop saved = new Shop();
            // The fixed id "shop" makes copyToRealmOrUpdate replace the single stored row instead
            // of adding another.
            saved.id = "shop";
            saved.name = (String) shop.getField("name");
            // When primaryDomain is missing, both the domain and the shop url are stored as null.
            saved.domain = domain == null ? null : (String) domain.getField("host");
            saved.shopUrl = domain == null ? null : (String) domain.getField("url");
            Realm.getDefaultInstance().executeTransaction(realm -> realm.copyToRealmOrUpdate(saved));
        } else {
            ErrorLogger.logRequestError(request, result, "Shopify", "getShop", null);
        }
        // The deferred link is checked whether or not the shop was stored.
        repository.checkDeferredLink();
    }
}
