/*
 * Runs one of two jobs chosen by an int. Mode 0 passes a stored username and password to the login
 * activity. Any other mode handles the reply to a pages query: it maps each usable node to a page,
 * saves the pages to the default Realm in one transaction and reports the outcome to a
 * BooleanResultCallback. When the call failed or returned no nodes, it logs the request instead.
 */
package app.handlers;

import com.matkit.base.activity.CommonLoginActivity;

import common.ShopifyMapper;
import model.Page;
import app.shop.callbacks.BooleanResultCallback;
import app.shop.callbacks.ErrorLogger;
import storefront.CallResult;
import storefront.RequestBuilder;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.Iterator;
import java.util.List;

public final class LoginOrPagesRunnable implements Runnable {
    public final int action;
    public final Object target;
    public final Object firstArg;
    public final Object secondArg;

    public LoginOrPagesRunnable(Object obj, Object obj2, Object obj3, int action) {
        this.action = action;
        this.target = obj;
        this.firstArg = obj2;
        this.secondArg = obj3;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                CommonLoginActivity activity = (CommonLoginActivity) this.target;
                String username = (String) this.firstArg;
                String password = (String) this.secondArg;
                activity.loginWith(username, password);
                return;
            default:
                CallResult result = (CallResult) this.target;
                BooleanResultCallback callback = (BooleanResultCallback) this.firstArg;
                RequestBuilder.ApiRequest request = (RequestBuilder.ApiRequest) this.secondArg;
                if (result instanceof CallResult.Success) {
                    CallResult.Success successResult = (CallResult.Success) result;
                    // Both data and its node list must be non-null; otherwise the call counts as
                    // failed and falls through to the logging below.
                    if (successResult.response.data != null && ((RequestBuilder.QueryResponse) successResult.response.data).getNodes() != null) {
                        List<RequestBuilder.Node> list = ((RequestBuilder.QueryResponse) successResult.response.data).getNodes();
                        // Example: nodes [page with id, null, page without id] leave one page in
                        // this list.
                        RealmList pages = new RealmList<>();
                        for (RequestBuilder.Node next : list) {
                            // Null nodes and nodes without an id are skipped. Every other node
                            // must be a RequestBuilder.PageNode, or the cast throws.
                            if (!(next == null || next.getId() == null)) {
                                pages.add(ShopifyMapper.toPage((RequestBuilder.PageNode) next, true));
                            }
                        }
                        try {
                            Realm realm = Realm.getDefaultInstance();
                            // Realm throws if a transaction is begun while another is open on the
                            // same thread, so an open one is committed first.
                            if (realm.isInTransaction()) {
                                realm.commitTransaction();
                            }
                            realm.beginTransaction();
                            Iterator<Page> iterator = pages.iterator();
                            while (iterator.hasNext()) {
                                // copyToRealmOrUpdate inserts new pages and overwrites stored ones
                                // with the same primary key, so fetching a page again replaces it.
                                realm.copyToRealmOrUpdate(iterator.next());
                            }
                            realm.commitTransaction();
                        } catch (Exception e) {
                            // A failed write is only printed; the callback below still reports
                            // true because the query itself succeeded.
                            e.printStackTrace();
                        }
                        callback.onResult(true);
                        return;
                    }
                    ErrorLogger.logRequestError(request, result, "Shopify", "getPagesByIDs", (String) null);
                    callback.onResult(false);
                    return;
                }
                ErrorLogger.logRequestError(request, result, "Shopify", "getPagesByIDs", (String) null);
                callback.onResult(false);
                return;
        }
    }
}
