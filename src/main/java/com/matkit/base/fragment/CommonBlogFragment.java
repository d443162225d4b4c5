/*
 * Shows a blog's articles as text rows backed by blogList. onCreateView reads the "blogId"
 * argument and sets the list up with an adapter over blogList. It then marks the fragment as
 * refreshing and loading and posts ShowcaseSetupTask to the main thread's queue, so the task runs
 * after the view has been returned. The adapter reads blogList by position, so any code that
 * changes the list must also notify blogAdapter for rows to update.
 */
package com.matkit.base.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.matkit.base.adapter.TextHolder;

import java.util.ArrayList;
import java.util.List;

import app.R;
import app.callback.ShowcaseSetupTask;
import app.handlers.AppUtils;
import model.Article;

/** Articles of one blog (argument "blogId", the blog's handle), a page at a time. */
public class CommonBlogFragment extends BaseFragment {
    public String blogId;
    public String lastCursor;
    public boolean hasNextPage;
    public boolean isRefresh;
    public boolean isLoading;
    /**
     * Final, so it is only ever changed in place; the adapter holds no copy and reads this object
     * directly.
     */
    public final List<Article> blogList = new ArrayList<>();
    public BlogAdapter blogAdapter;
    public RecyclerView recyclerView;
    public View emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        blogId = getArguments() == null ? null : getArguments().getString("blogId");
        emptyView = view.findViewById(R.id.emptyView);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        blogAdapter = new BlogAdapter();
        recyclerView.setAdapter(blogAdapter);
        // Both flags are set before the post so they already hold when ShowcaseSetupTask runs,
        // which is only after onCreateView returns.
        isRefresh = true;
        isLoading = true;
        new Handler(Looper.getMainLooper()).post(new ShowcaseSetupTask(this, null, 0));
        return view;
    }

    /** Rows of blogList; a tap opens the article's store link on the article screen. */
    public class BlogAdapter extends RecyclerView.Adapter<TextHolder> {
        @NonNull
        @Override
        public TextHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TextHolder(TextHolder.inflate(parent, R.layout.item_text));
        }

        @Override
        public void onBindViewHolder(@NonNull TextHolder holder, int position) {
            Article article = blogList.get(position);
            holder.text.setText(article.getTitle());
            // The listener is set again on every bind, so a reused row opens the article that is
            // now bound to it, not the one it showed before.
            holder.itemView.setOnClickListener(v -> AppUtils.openBlog(android.net.Uri.parse(article.getUrl()), getContext(), false));
        }

        @Override
        public int getItemCount() {
            return blogList.size();
        }
    }
}
