/*
 * Routes a paged result to one of two receivers chosen by mode. Mode 0 treats the target as a blog
 * fragment and merges a page of posts into its list; any other mode hands the result to a review
 * repository through DataUpdateTask on the main looper. In mode 0 this callback updates the
 * fragment's cursor, has-next flag, empty view, adapter, scroll listener and isLoading flag, so
 * the fragment depends on it to finish each load.
 */
package app.callback;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.matkit.base.fragment.CommonBlogFragment;

import app.shop.callbacks.ResultCallback;
import app.shop.callbacks.ReviewSortRepository;

public final class BlogResponseCallback implements ResultCallback {
    /**
     * Selects the branch in onResult: 0 is the blog page path, and every other value is the review
     * path.
     */
    public final int mode;
    /**
     * A CommonBlogFragment when mode is 0, otherwise a ReviewSortRepository; if the two are
     * mismatched, the cast in onResult throws ClassCastException.
     */
    public final Object target;

    public BlogResponseCallback(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onResult(boolean success, Object[] response) {
        switch(this.mode) {
            case 0: {
                CommonBlogFragment fragment = (CommonBlogFragment) this.target;
                new io.realm.RealmList<>();
                // A successful response is read as posts at index 0, a cursor string at 1 and a
                // Boolean has-next flag at 2. A null cursor or flag leaves the fragment's previous
                // value in place.
                if (success && response != null && response.length > 0) {
                    io.realm.RealmList posts = (io.realm.RealmList) response[0];
                    if (response[1] != null) {
                        fragment.lastCursor = (String) response[1];
                    }
                    if (response[2] != null) {
                        fragment.hasNextPage = (Boolean) response[2];
                    }
                    // An empty page shows the empty view but keeps the posts already in blogList.
                    if (posts.size() == 0) {
                        fragment.emptyView.setVisibility(View.VISIBLE);
                    } else {
                        fragment.emptyView.setVisibility(View.GONE);
                        io.realm.RealmList newPosts = (io.realm.RealmList) response[0];
                        CommonBlogFragment.BlogAdapter adapter = fragment.blogAdapter;
                        fragment.blogList.addAll(newPosts);
                        // After a refresh the whole list is redrawn; otherwise only the appended
                        // range is announced, starting at the old size. For example, with 20 posts
                        // shown and 10 new ones, blogList grows to 30 and items 30 - 10 = 20
                        // through 29 are inserted.
                        if (fragment.isRefresh) {
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.notifyItemRangeInserted(fragment.blogList.size() - newPosts.size(), newPosts.size());
                        }
                        fragment.isRefresh = false;
                    }
                } else if (fragment.blogList.size() <= 0) {
                    // A failed or empty-array response shows the empty view only when nothing has
                    // been loaded yet.
                    fragment.emptyView.setVisibility(View.VISIBLE);
                }
                // The list keeps one page listener: the one added with the page before goes.
                fragment.recyclerView.clearOnScrollListeners();
                fragment.recyclerView.addOnScrollListener(new BlogScrollListener(fragment));
                // isLoading is reset after every mode 0 outcome, whether the load succeeded or
                // failed.
                fragment.isLoading = false;
                break;
            }
            default: {
                ReviewSortRepository repository = (ReviewSortRepository) this.target;
                // Results are posted to the main looper for DataUpdateTask.
                new Handler(Looper.getMainLooper()).post(new DataUpdateTask(repository, success, response));
            }
        }

    }
}
