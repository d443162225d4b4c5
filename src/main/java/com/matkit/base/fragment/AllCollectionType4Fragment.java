package com.matkit.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.matkit.base.adapter.AllCollectionsType4Adapter;

import java.util.ArrayList;
import java.util.List;

import app.R;
import app.callback.InfiniteScrollListener;
import app.handlers.AppUtils;
import app.shop.callbacks.ReviewSortRepository;
import app.shop.util.CategoryRepository;
import io.realm.Realm;
import model.Category;
import util.AlertDialogBuilder;

/** All collections, a page at a time as the list is scrolled. */
public class AllCollectionType4Fragment extends BaseFragment {

    public View loadingView;
    public int visibleItemCount;
    public int totalItemCount;
    public int firstVisibleItem;
    private RecyclerView list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        loadingView = view.findViewById(R.id.progressView);
        list = view.findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        AllCollectionsType4Adapter adapter = new AllCollectionsType4Adapter();
        list.setAdapter(adapter);
        list.addOnScrollListener(new InfiniteScrollListener(this));
        // The store's collections are loaded and stored first, then shown a page at a time.
        ReviewSortRepository.loadCollectionsPage(getContext(), null, ok -> {
            loadMore(adapter);
            if (!ok) {
                list.post(() -> new AlertDialogBuilder(getActivity()).show(getString(R.string.ann_error_has_occured), getString(R.string.button_title_ok).toUpperCase(), null, false));
            }
        }, new ArrayList());
        return view;
    }

    /** Appends the next page of stored categories on the next frame (the list may not change in its scroll callback). */
    public void loadMore(AllCollectionsType4Adapter adapter) {
        adapter.isLoading = true;
        loadingView.post(() -> {
            int pageSize = AppUtils.getPageSize();
            List<Category> all = CategoryRepository.getCategories(Realm.getDefaultInstance());
            int start = adapter.items.size();
            adapter.addItems(all.subList(Math.min(start, all.size()), Math.min(start + pageSize, all.size())));
            loadingView.setVisibility(View.GONE);
            adapter.isLoading = false;
            // A page that does not fill the list asks for the next one itself.
            list.post(() -> {
                if (!list.canScrollVertically(1) && adapter.items.size() < all.size()) {
                    loadMore(adapter);
                }
            });
        });
    }
}
