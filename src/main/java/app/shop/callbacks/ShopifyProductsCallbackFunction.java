/*
 * Receives the CallResult of a products request and posts an AutomaticProductsTask with it to the
 * main thread. The task also gets the request, a shared finished flag, the completion listener, a
 * RealmList, the filter parameters, a product list and a product map. All processing happens in
 * the task; this function only moves the result and returns Unit.
 */
package app.shop.callbacks;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import shared.CompletionCallback;
import model.ProductFilter;
import storefront.CallResult;
import storefront.RequestBuilder;

public final class ShopifyProductsCallbackFunction implements Function1 {

    public final RequestBuilder.ApiRequest request;
    /**
     * Shared AtomicBoolean handed to the task; it is neither read nor changed here.
     */
    public final AtomicBoolean finished;
    public final CompletionCallback listener;
    /**
     * The realm list, filter, product list and map are passed by reference, so the task works on
     * the same objects the caller holds.
     */
    public final io.realm.RealmList realm;
    public final ProductFilter params;
    public final List products;
    public final HashMap productMap;

    public ShopifyProductsCallbackFunction(RequestBuilder.ApiRequest request,
            AtomicBoolean finished, CompletionCallback listener,
            io.realm.RealmList realm, ProductFilter params,
            List products, HashMap productMap) {
        this.request = request;
        this.finished = finished;
        this.listener = listener;
        this.realm = realm;
        this.params = params;
        this.products = products;
        this.productMap = productMap;
    }

    @Override
    public Object invoke(Object p1) {
        RequestBuilder.ApiRequest req = request;
        AtomicBoolean flag = finished;
        CompletionCallback cb = listener;
        io.realm.RealmList rlm = realm;
        ProductFilter pms = params;
        List list = products;
        HashMap map = productMap;
        CallResult result = (CallResult) p1;
        ReviewSortRepository.AutomaticProductsTask task =
                new ReviewSortRepository.AutomaticProductsTask(
                        result, req, flag, cb, rlm, pms, list, map);
        new Handler(Looper.getMainLooper()).post(task);
        return Unit.INSTANCE;
    }
}
