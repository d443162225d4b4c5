/*
 * Applies one page of filtered list results to a BaseListFragment on the main thread. It first
 * marks the progress handle complete. When items arrived, it sets hasMore, hides the progress
 * view, optionally clears the list, appends the items and stores the page token as the fragment's
 * cursor.
 */
package app.callback;

import android.text.TextUtils;
import android.view.View;

import com.matkit.base.fragment.BaseListFragment;
import com.matkit.theme5.adapter.Theme5ItemListAdapter;

import common.ProgressHandle;

import java.util.List;

import progress.ProgressController;

public final class ListUpdateRunnable implements Runnable {
    public final BaseListFragment fragment;
    public final ProgressHandle callback;
    public final List items;
    public final Boolean hasMore;
    public final View progressView;
    public final boolean clearList;
    public final String pageToken;


    @Override
    public final void run() {
        // The handle is marked complete even when items is null, and it is cast to
        // ProgressController.
        if (this.callback != null) {
            ((ProgressController) this.callback).setComplete(true);
        }
        if (this.items != null) {
            try {
                this.fragment.hasMore = this.hasMore;
                this.progressView.setVisibility(View.GONE);
                if (this.clearList) {
                    ((Theme5ItemListAdapter) this.fragment.adapter).clear();
                    this.fragment.recyclerView.scrollToPosition(0);
                }
                ((Theme5ItemListAdapter) this.fragment.adapter).addItems(this.items);
                this.fragment.pageCursor = this.pageToken;
                // A token made only of digits is also used as the page number, so "3" sets
                // pageIndex to 3. A cursor such as "abc" leaves pageIndex unchanged.
                if (TextUtils.isDigitsOnly(this.pageToken)) {
                    this.fragment.pageIndex = Integer.parseInt(this.fragment.pageCursor);
                }
                // The whole list is redrawn after every page, not only the appended range.
                this.fragment.adapter.notifyDataSetChanged();
            } catch (Exception e) {}
        }
    }

    public ListUpdateRunnable(BaseListFragment fragment, ProgressHandle callback, List items, Boolean hasMore, View progressView, boolean clearList, String pageToken) {
        this.fragment = fragment;
        this.callback = callback;
        this.items = items;
        this.hasMore = hasMore;
        this.progressView = progressView;
        this.clearList = clearList;
        this.pageToken = pageToken;
    }
}
