/*
 * Turns the answer to a page query into a stored Page and reports the outcome through a
 * BooleanResultCallback. A successful response with a page field is mapped by ShopifyMapper.toPage
 * and saved through CategoryRepository.savePage. When already on the main thread the save starts
 * directly; otherwise the page and a wrapper callback are posted there in a PageTaskRunnable. A
 * failed call, or a response without a page, reports false at once.
 */
package app.shop.callbacks;

import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.shop.util.CategoryRepository;
import common.PageSaveCallback;
import common.ShopifyMapper;
import common.ThreadUtils;
import graphql.ResponseNode;
import model.Page;
import runnables.PageTaskRunnable;
import storefront.CallResult;
import storefront.RequestBuilder;

public final class PageContentCallbackFunction implements Function1 {

    public final BooleanResultCallback callback;

    public PageContentCallbackFunction(BooleanResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public Object invoke(Object p1) {
        BooleanResultCallback cb = callback;
        CallResult result = (CallResult) p1;

        if (result instanceof CallResult.Success) {
            CallResult.Success success =
                    (CallResult.Success) result;
            ResponseNode data =
                    success.response.data;
            if (data != null
                    && (RequestBuilder.PageNode) ((RequestBuilder.QueryResponse) data).getField("page") != null) {
                Page page = ShopifyMapper.toPage(
                        (RequestBuilder.PageNode) ((RequestBuilder.QueryResponse) success.response.data).getField("page"),
                        false);
                // The save path reports through this wrapper, and the catch below also uses it to
                // report false.
                PageResultCallback wrapper = new PageResultCallback(cb);
                try {
                    // On the main thread savePage is called here; from any other thread the same
                    // page and wrapper are posted to the main looper in a PageTaskRunnable with
                    // mode 2.
                    if (ThreadUtils.isMainThread()) {
                        CategoryRepository.savePage(page,
                                new PageSaveCallback(wrapper, page));
                    } else {
                        new Handler(Looper.getMainLooper())
                                .post(new PageTaskRunnable
                                        (page, wrapper, 2));
                    }
                } catch (Exception e) {
                    // Only exceptions thrown while starting or posting the save land here.
                    wrapper.onComplete(false);
                }
            } else {
                cb.onResult(false);
            }
        } else {
            cb.onResult(false);
        }
        return Unit.INSTANCE;
    }
}
