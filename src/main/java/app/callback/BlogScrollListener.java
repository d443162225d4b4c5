package app.callback;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.matkit.base.fragment.CommonBlogFragment;

/** Asks for the next page of blog posts once the list shows its last item (scrolled or laid out). */
public final class BlogScrollListener extends RecyclerView.OnScrollListener {
    public final CommonBlogFragment fragment;

    public BlogScrollListener(CommonBlogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (dy >= 0 && !fragment.isLoading && fragment.hasNextPage
                && layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1) {
            // Set before posting, so later scroll events do not ask for the same page again.
            fragment.isLoading = true;
            new Handler(Looper.getMainLooper()).post(new ShowcaseSetupTask(fragment, fragment.lastCursor, 0));
        }
    }
}
