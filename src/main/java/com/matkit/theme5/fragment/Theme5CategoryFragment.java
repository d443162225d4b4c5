/*
 * Shows one category's products as a list that grows page by page. onViewCreated reads the
 * arguments, binds the views, shows the skeleton and asks for the first page. load works out the
 * collection id and requests products after a cursor. Each answer reaches showPage on the UI
 * thread, which stores the products, turns them into list items and reads whether more pages
 * exist. It hands all of this to CategoryLoadRunnable, then checks the list's end again so that
 * short pages chain further requests. loadListener is non-null while a follow-up page is being
 * asked for, which blocks a second request.
 */
package com.matkit.theme5.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.matkit.base.activity.CommonCategoryActivity;
import com.matkit.base.activity.CommonFiltersActivity;
import com.matkit.base.view.MatkitTextView;
import com.matkit.theme5.adapter.Theme5ItemListAdapter;

import java.util.ArrayList;
import java.util.List;

import app.R;
import app.handlers.MultiActionFragmentClickListener;
import app.shop.callbacks.CategoryLoadRunnable;
import app.shop.callbacks.ReviewSortRepository;
import app.shop.util.CategoryRepository;
import io.realm.Realm;
import storefront.RequestBuilder;
import loading.LoadMoreListener;
import model.Category;
import skeleton.SkeletonScreen;
import skeleton.ViewSkeletonScreen;

/** Product list of one category (arguments "categoryId", "collectionId"), loaded page by page while scrolling. */
public class Theme5CategoryFragment extends Fragment {

    public String categoryId;
    public String collectionId;
    public List<Category> subCategories = new ArrayList<>();
    public MatkitTextView subCategoryTextView;
    public View progressView;
    public View emptyView;
    public View filterLayout;
    public LinearLayout contentLayout;
    public SkeletonScreen skeletonScreen;
    public Theme5ItemListAdapter adapter;
    public String cursor;
    public int page;
    public Boolean hasMore;
    public LoadMoreListener loadListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_theme5_category, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            categoryId = getArguments().getString("categoryId");
            collectionId = getArguments().getString("collectionId");
        }
        subCategoryTextView = view.findViewById(R.id.subCategoryText);
        progressView = view.findViewById(R.id.progressBar);
        emptyView = view.findViewById(R.id.emptyView);
        filterLayout = view.findViewById(R.id.filterLayout);
        contentLayout = view.findViewById(R.id.contentLayout);
        RecyclerView list = view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new Theme5ItemListAdapter();
        list.setAdapter(adapter);
        // The skeleton covers the content before the first request starts, so the empty list is
        // not seen while it loads.
        skeletonScreen = new ViewSkeletonScreen(contentLayout, progressView);
        skeletonScreen.show();
        view.findViewById(R.id.backButton).setOnClickListener(new MultiActionFragmentClickListener(this, 2));
        // The category screen has a back button of its own, and this one serves other hosts only.
        if (getActivity() instanceof CommonCategoryActivity) {
            view.findViewById(R.id.backButton).setVisibility(View.GONE);
        }
        // The category screen gets the chosen filters back (the main screen's tab lists all products, which show no Filter button).
        view.findViewById(R.id.filterButton).setOnClickListener(v -> requireActivity().startActivityForResult(
                new Intent(getContext(), CommonFiltersActivity.class).putExtra("collectionId", collectionId), 400));
        // Only downward scrolls (dy > 0) can trigger a page; scrolling up near the end asks for
        // nothing.
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                if (dy > 0) {
                    loadMoreAtEnd(view);
                }
            }
        });
        load(null);
    }

    /** Asks for the next page while the list's end is in view, also when a page does not fill the list. */
    private void loadMoreAtEnd(RecyclerView list) {
        // Three guards: no follow-up request is pending, hasMore is exactly TRUE (null, before any
        // page, counts as no more) and the list cannot scroll further down. For example, a first
        // page of ten rows that fills half the screen leaves canScrollVertically(1) false, so the
        // next page is asked for without any scroll.
        if (loadListener == null && Boolean.TRUE.equals(hasMore) && !list.canScrollVertically(1)) {
            // The listener clears the field itself when it is called back, which lets the next
            // page be requested.
            loadListener = success -> loadListener = null;
            load(cursor);
        }
    }

    private void load(String after) {
        progressView.setVisibility(View.VISIBLE);
        // Without a collection id, the stored category supplies one, or the category id itself is
        // used when no category is stored. Once set, later pages skip this lookup.
        if (TextUtils.isEmpty(collectionId)) {
            Category category = CategoryRepository.getCategory(Realm.getDefaultInstance(), categoryId);
            collectionId = category != null ? category.getCollectionId() : categoryId;
        }
        // With neither id known, showPage gets no products, so the list receives null items and no
        // further page.
        if (collectionId == null) {
            showPage(null, null);
        } else {
            // The answer may arrive off the main thread; progressView.post runs showPage on the UI
            // thread, where it can touch views.
            ReviewSortRepository.loadCategoryProducts(requireActivity(), collectionId, after,
                    (node, products) -> progressView.post(() -> showPage(node, products)));
        }
    }

    private void showPage(Object node, Object products) {
        List items = null;
        // next starts as the current cursor and more as false, so a failed answer (null products)
        // keeps the position and stops paging.
        String next = cursor;
        boolean more = false;
        if (products != null) {
            CategoryRepository.saveProducts((List) products, (ok, args) -> { });
            items = ReviewSortRepository.toItems((List) products);
            // The node is either a collection whose products connection holds the page info, or
            // that connection itself.
            RequestBuilder.Connection page = node instanceof RequestBuilder.CollectionNode
                    ? ((RequestBuilder.CollectionNode) node).getProducts() : (RequestBuilder.Connection) node;
            more = page.getPageInfo().hasNextPage();
            // The cursor of the next request comes from this page, with the current cursor passed
            // along.
            next = ReviewSortRepository.lastCursor(page, cursor);
        }
        new CategoryLoadRunnable(this, subCategories, items, more, next, 1).run();
        // A failed page is asked for again on the next scroll.
        RecyclerView list = contentLayout.findViewById(R.id.list);
        if (items != null) {
            list.post(() -> loadMoreAtEnd(list));
        }
    }

    /**
     * Joins the subcategory names, e.g. "Shoes · Bags", and hides the view when there are none.
     */
    public void bindSubCategories(MatkitTextView textView) {
        List<String> names = new ArrayList<>();
        for (Category category : subCategories) {
            names.add(category.getName());
        }
        textView.setText(TextUtils.join(" · ", names));
        textView.setVisibility(names.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
