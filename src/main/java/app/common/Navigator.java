/*
 * Routes store links to the app's native screens. A product handle is first looked up in the local
 * Realm store and, when missing there, asked of the storefront by handle; a collection handle is
 * looked up locally only. A link that cannot be matched is added to the visited URLs and loaded in
 * the web view, when one is given. Every screen start goes through start, which falls back to the
 * application context and a new task when there is no activity.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.matkit.MatkitApplication;
import com.matkit.base.activity.CommonCategoryActivity;
import com.matkit.base.activity.CommonLoginActivity;
import com.matkit.base.activity.CommonSignUpActivity;
import com.matkit.base.activity.CustomizeProductDetailActivity;

import app.handlers.AppUtils;
import app.shop.callbacks.ShopifyEntityCallbackFunction;
import app.shop.util.CategoryRepository;

import io.realm.Realm;

import java.util.Collection;

import model.Category;
import model.Product;
import query.GraphQlWriter;
import storefront.RequestBuilder;

/** Opens store links (from web pages and deep links) on the app's own screens. */
public final class Navigator {
    public static void openProduct(Activity activity, String handle, String url, Collection<String> visitedUrls,
                                   WebView webView, boolean newTask) {
        // findFirst returns null when no stored product has the handle, and the first match when
        // several do.
        Product product = Realm.getDefaultInstance().where(Product.class).equalTo("handle", handle).findFirst();
        if (product == null) {
            // A product not stored yet is looked up by its handle; one the storefront does not know stays on the web
            // (from a deep link nothing opens).
            RequestBuilder.ApiRequest r = RequestBuilder.graphQuery(AppUtils.getQueryDirectives(), q -> {
                q.addField("productByHandle");
                q.builder.append("(handle:");
                GraphQlWriter.appendString(q.builder, handle);
                q.builder.append("){");
                new RequestBuilder.SelectionBuilder(q.builder).addField("title");
                q.builder.append('}');
            });
            // The answer is delivered through a main-looper handler, so the screen start or web
            // view load runs on the UI thread.
            MatkitApplication.instance.getGraphClient().newCall(r).enqueueOn(new Handler(Looper.getMainLooper()),
                    new ShopifyEntityCallbackFunction((ok, a) -> {
                        if (ok) {
                            // The callback's first value is passed on as the productId extra.
                            start(activity, CustomizeProductDetailActivity.class, newTask, "productId", (String) a[0]);
                        } else {
                            stayInWebView(url, visitedUrls, webView);
                        }
                    }));
            return;
        }
        start(activity, CustomizeProductDetailActivity.class, newTask, "productId", product.id);
    }

    public static void openCollection(Activity activity, String handle, String url, Collection<String> visitedUrls,
                                      WebView webView, boolean newTask) {
        // A collection unknown to the local store is never fetched; the link falls back to the web
        // view.
        Category category = CategoryRepository.findCategory(Realm.getDefaultInstance(), handle);
        if (category == null) {
            stayInWebView(url, visitedUrls, webView);
            return;
        }
        start(activity, CommonCategoryActivity.class, newTask, "categoryId", category.getId());
    }

    /**
     * The login and sign-up screens both get the extra from=url.
     */
    public static void openLogin(Fragment fragment) {
        fragment.startActivity(new Intent(fragment.requireContext(), CommonLoginActivity.class)
                .putExtra("from", "url"));
    }

    public static void openRegister(Fragment fragment) {
        fragment.startActivity(new Intent(fragment.requireContext(), CommonSignUpActivity.class)
                .putExtra("from", "url"));
    }

    private static void stayInWebView(String url, Collection<String> visitedUrls, WebView webView) {
        // The url is recorded whether or not a web view is present; with none, nothing is loaded.
        visitedUrls.add(url);
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    private static void start(Activity activity, Class<? extends Activity> screen, boolean newTask, String key,
                              String value) {
        // With no activity, the application context starts the screen. Android allows that only
        // for a new task, so this case always gets FLAG_ACTIVITY_NEW_TASK.
        Context host = activity != null ? activity : MatkitApplication.instance;
        Intent intent = new Intent(host, screen).putExtra(key, value);
        if (newTask || activity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        host.startActivity(intent);
    }
}
