/*
 * Applies a product list response to a BaseListFragment on the UI thread, where ResponseCallback
 * posts it. It hides the progress view, stores the JSON response on the fragment, optionally
 * clears the adapter and appends the parsed products. It then sets hasMore by cursor paging or by
 * page-index paging, as AppConfig selects.
 */
package app.callback;

import android.view.View;

import com.matkit.base.adapter.BaseListAdapter;
import com.matkit.base.fragment.BaseListFragment;
import com.matkit.theme5.adapter.Theme5ItemListAdapter;

import data.AppConfig;
import data.ListItem;

import java.util.ArrayList;

import org.json.JSONObject;

import parser.PageResult;
import parser.ProductParser;

public final class ListResponseRunnable implements Runnable {
    public final ResponseCallback callback;
    public final View progressView;
    public final boolean success;
    /**
     * When success is true, args[0] must be the response JSONObject.
     */
    public final Object[] args;
    public final boolean clearList;

    @Override
    public final void run() {
        // Any exception, such as a failed cast when the adapter is not a Theme5ItemListAdapter, is
        // caught and dropped, and the list stays as far as the update got.
        try {
            // The progress view is hidden whether or not the request succeeded.
            this.progressView.setVisibility(View.GONE);
            if (this.success) {
                BaseListFragment fragment = this.callback.fragment;
                fragment.responseJson = (JSONObject) this.args[0];
                // When set, clearList empties the adapter and scrolls back to the top before the
                // new page is added.
                if (this.clearList) {
                    ((Theme5ItemListAdapter) fragment.adapter).clear();
                    this.callback.fragment.recyclerView.scrollToPosition(0);
                }
                BaseListAdapter adapter = this.callback.fragment.adapter;
                ArrayList<ListItem> list = ProductParser.parseProducts(this.callback.fragment.responseJson);
                ((Theme5ItemListAdapter) adapter).addItems(list);
                // With cursor paging, hasMore depends on the parsed products and the response's
                // next-page flag. Otherwise parsePage works it out from the response and the
                // fragment's current pageIndex.
                if (AppConfig.isCursorPaging()) {
                    this.callback.fragment.hasMore = ProductParser.parseProducts(this.callback.fragment.responseJson) != null && ProductParser.hasNextPage(this.callback.fragment.responseJson);
                } else {
                    PageResult pageResult = ProductParser.parsePage(this.callback.fragment.responseJson, this.callback.fragment.pageIndex);
                    this.callback.fragment.hasMore = pageResult.hasMore;
                }
            }
        } catch (Exception e) {}
    }

    public ListResponseRunnable(ResponseCallback callback, View progressView, boolean success, Object[] args, boolean clearList) {
        this.callback = callback;
        this.progressView = progressView;
        this.success = success;
        this.args = args;
        this.clearList = clearList;
    }
}
