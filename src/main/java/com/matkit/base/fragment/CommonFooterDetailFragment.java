/*
 * Shows a footer page in an ObservableWebView, which is the layout's root. It either loads the
 * "url" argument directly or fetches a store page with a GraphQL query, by handle when one is
 * given and otherwise by id. pageField and pageKey record which lookup was used. onResult, the
 * BooleanResultCallback handed to the query callbacks, then finds the stored Page by that same
 * field and key. It loads the page body into the web view with the shop's URL as the base.
 * minScrollY is read from the arguments for the scroll callback.
 */
package com.matkit.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.matkit.MatkitApplication;
import com.matkit.base.view.ObservableWebView;

import java.util.Collections;

import app.R;
import app.handlers.AppUtils;
import app.playback.ScrollCallback;
import app.shop.callbacks.BooleanResultCallback;
import app.shop.callbacks.MainThreadDispatcherFunction;
import app.shop.callbacks.PageContentCallbackFunction;
import app.shop.util.CategoryRepository;
import graphql.AddressId;
import io.realm.Realm;
import model.Page;
import query.GraphQlWriter;
import storefront.RequestBuilder;

/**
 * A footer page that never scrolls up past minScrollY (argument "minScrollY"): a web page (argument "url") or a
 * store content page loaded by "pageHandle" or "pageId".
 */
public class CommonFooterDetailFragment extends BaseFragment implements BooleanResultCallback {

    public ObservableWebView webView;
    public int minScrollY;
    private String pageKey;
    private String pageField;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is cast, so the layout's root view has to be an ObservableWebView.
        webView = (ObservableWebView) inflater.inflate(R.layout.fragment_footer_detail, container, false);
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        // 0 when the argument is absent.
        minScrollY = arguments.getInt("minScrollY");
        webView.setOnScrollChangedListener(new ScrollCallback(this));
        String url = arguments.getString("url");
        // A url and a page key may both be given; the page body then replaces the url's content
        // once it arrives.
        if (url != null) {
            webView.loadUrl(url);
        }
        String handle = arguments.getString("pageHandle");
        String id = arguments.getString("pageId");
        if (handle != null) {
            pageField = "handle";
            pageKey = handle;
            // The handle goes through GraphQlWriter.appendString rather than plain concatenation,
            // giving a query of the form page(handle:<written handle>){id,handle,title,body}.
            RequestBuilder.ApiRequest request = RequestBuilder.graphQuery(AppUtils.getQueryDirectives(), query -> {
                query.addField("page");
                query.builder.append("(handle:");
                GraphQlWriter.appendString(query.builder, handle);
                query.builder.append("){id,handle,title,body}");
            });
            MatkitApplication.instance.getGraphClient().newCall(request).enqueue(new PageContentCallbackFunction(this));
        } else if (id != null) {
            pageField = "id";
            pageKey = id;
            RequestBuilder.ApiRequest request = RequestBuilder.graphQuery(AppUtils.getQueryDirectives(),
                    query -> query.byIds(Collections.singletonList(new AddressId(id)), page -> {
                        page.onType("Page");
                        page.addField("handle");
                        page.addField("title");
                        page.addField("body");
                        page.builder.append('}');
                    }));
            MatkitApplication.instance.getGraphClient().newCall(request)
                    .enqueue(new MainThreadDispatcherFunction(this, request, 0));
        }
        return webView;
    }

    @Override
    public void onResult(boolean success, Object... args) {
        // A failed load skips the store lookup; on success findFirst gives null when no page with
        // that field and key was stored.
        Page page = success ? Realm.getDefaultInstance().where(Page.class).equalTo(pageField, pageKey).findFirst() : null;
        // The page's own links and pictures are on the shop's site; a page not found (told off the main thread) says
        // there is nothing.
        model.Shop shop = CategoryRepository.getShop(Realm.getDefaultInstance());
        // The view's own context is used, which the web view keeps even after the fragment is
        // detached.
        String body = page != null ? page.body : webView.getContext().getString(R.string.list_empty);
        // Posted so the WebView is only touched on its own thread, whichever thread onResult came
        // on.
        webView.post(() -> webView.loadDataWithBaseURL(shop == null ? null : shop.getShopUrl(), body, "text/html", "UTF-8", null));
    }
}
