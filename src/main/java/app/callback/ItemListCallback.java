/*
 * Receives filtered list results and moves them to the main thread. There, ListUpdateRunnable
 * applies them to a BaseListFragment with the stored progress handle, progress view and clear
 * flag.
 */
package app.callback;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.matkit.base.fragment.BaseListFragment;

import java.util.List;

import util.FilterResultListener;
import common.ProgressHandle;

public final class ItemListCallback implements FilterResultListener {
    public final BaseListFragment fragment;
    public final ProgressHandle adapterHolder;
    public final View progressView;
    /**
     * When true, the adapter is emptied and scrolled to the top before the new items are added.
     */
    public final boolean clearList;

    @Override
    public final void onFiltersLoaded(List items, String pageToken, Integer count, Boolean hasMore, List filters, int total) {
        // Items, hasMore and the page token are forwarded; the token becomes the fragment's next
        // cursor. The work is posted to the main looper because Android views and adapters must be
        // changed on that thread.
        new Handler(Looper.getMainLooper()).post(new ListUpdateRunnable(this.fragment, this.adapterHolder, items, hasMore, this.progressView, this.clearList, pageToken));
    }

    public ItemListCallback(BaseListFragment fragment, ProgressHandle adapterHolder, View progressView, boolean clearList) {
        this.fragment = fragment;
        this.adapterHolder = adapterHolder;
        this.progressView = progressView;
        this.clearList = clearList;
    }
}
