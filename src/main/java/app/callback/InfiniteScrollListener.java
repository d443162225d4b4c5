/*
 * Starts loading the next page of an AllCollectionType4Fragment list when the user scrolls down to
 * its end. It writes the visible, total and first-visible counts into the fragment. The loading
 * view's visibility and the adapter's isLoading flag act as guards against starting a second load.
 */
package app.callback;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.matkit.base.adapter.AllCollectionsType4Adapter;
import com.matkit.base.fragment.AllCollectionType4Fragment;

import org.jetbrains.annotations.NotNull;

public class InfiniteScrollListener extends RecyclerView.OnScrollListener{
    public final AllCollectionType4Fragment fragment;

    public InfiniteScrollListener(AllCollectionType4Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(@NonNull @NotNull RecyclerView recyclerView, int dx, int dy) {
        // Only downward scrolls are considered, and a visible loading view means a load is already
        // under way.
        if (dy > 0) {
            if (fragment.loadingView.getVisibility() == View.GONE) {
                fragment.visibleItemCount = recyclerView.getLayoutManager().getChildCount();
                fragment.totalItemCount = recyclerView.getLayoutManager().getItemCount();
                fragment.firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                AllCollectionsType4Adapter loadingAdapter = (AllCollectionsType4Adapter) recyclerView.getAdapter();
                // The end is reached when the visible items cover the last position. For example,
                // 8 visible items from position 42 in a list of 50 gives 8 + 42 = 50, which
                // triggers loadMore.
                if ((fragment.visibleItemCount + fragment.firstVisibleItem) >= fragment.totalItemCount) {
                    if (!loadingAdapter.isLoading) {
                        // The loading view is shown before loadMore, so later scroll events stop
                        // at the GONE check.
                        fragment.loadingView.setVisibility(View.VISIBLE);
                        fragment.loadMore(loadingAdapter);
                    }
                }
            }
        }
    }
}
