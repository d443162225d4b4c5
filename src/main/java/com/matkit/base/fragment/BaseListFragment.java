package com.matkit.base.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.matkit.base.activity.CommonCategoryActivity;
import com.matkit.base.adapter.BaseListAdapter;
import com.matkit.base.fragment.filters.FilterCategoriesFragment;
import com.matkit.theme5.adapter.Theme5ItemListAdapter;

import org.json.JSONObject;

import java.util.ArrayList;

import app.R;
import app.callback.ItemListCallback;
import app.callback.ProductLoadCallback;
import app.callback.ResponseCallback;
import app.shop.callbacks.ProductListRequest;
import app.shop.callbacks.ReviewSortRepository;
import app.shop.util.CategoryRepository;
import common.SortOption;
import model.Category;
import progress.ProgressController;
import storefront.RequestBuilder;
import app.handlers.AppUtils;
import app.handlers.StaticClickListener;

/** Products of a category (arguments "categoryId", "sortType", "filters") or found by a search text ("query"), paged while scrolling. */
public class BaseListFragment extends BaseFragment {
    public static final String TAG = "BaseListFragment";

    public JSONObject responseJson;
    public BaseListAdapter adapter;
    public RecyclerView recyclerView;
    public boolean hasMore;
    /** Number of the last requested page, starting at 1. */
    public int pageIndex = 1;
    public String pageCursor;
    public String categoryId;
    public String sortType;
    /** The search text, or null. */
    public String query;
    public int pageSize;
    /** The chosen filters as storefront product filters, or null. */
    public ArrayList<RequestBuilder.ProductFilter> filters;
    private View progressView;

    /** The products of a category with the criteria a search or filters screen hands back ("sort", "query", "filters"). */
    public static BaseListFragment withCriteria(String categoryId, Intent criteria) {
        Bundle arguments = AppUtils.createBundle("categoryId", categoryId);
        arguments.putString("sortType", criteria.getStringExtra("sort"));
        arguments.putString("query", criteria.getStringExtra("query"));
        arguments.putStringArray("filters", criteria.getStringArrayExtra("filters"));
        BaseListFragment fragment = new BaseListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        categoryId = arguments.getString("categoryId");
        sortType = arguments.getString("sortType");
        query = arguments.getString("query");
        if (arguments.getStringArray("filters") != null) {
            filters = new ArrayList<>();
            for (String filter : arguments.getStringArray("filters")) {
                // Each is "key=value": a picked category is listed itself. The storefront's filters take a price range
                // ("min:max") as min and max, and any other value as the filter's input.
                String value = filter.substring(filter.indexOf('=') + 1);
                String[] range = value.split(":");
                if (filter.startsWith(FilterCategoriesFragment.KEY + "=")) {
                    categoryId = value;
                } else if (AppUtils.isFilterApiEnabled()) {
                    filters.add(new RequestBuilder.ProductFilter(filter.startsWith("filter.v.price=")
                            ? "{\"price\":{\"min\":" + range[0] + ",\"max\":" + range[1] + "}}" : value));
                }
            }
        }
        // On the category screen the list's category, a picked one too, names the screen and its search goes on with it.
        if (getActivity() instanceof CommonCategoryActivity) {
            ((CommonCategoryActivity) getActivity()).categoryId = categoryId;
            Category shown = CategoryRepository.findCategory(categoryId);
            if (shown != null) {
                requireActivity().setTitle(shown.getShownName());
            }
        }
        pageSize = AppUtils.getPageSize();
        progressView = view.findViewById(R.id.progressView);
        progressView.setOnClickListener(StaticClickListener.listInstance);
        recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new Theme5ItemListAdapter();
        recyclerView.setAdapter(adapter);
        RecyclerView.OnScrollListener nextPage = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView list, int dx, int dy) {
                boolean atEnd = layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1;
                if (dy > 0 && atEnd && hasMore && progressView.getVisibility() != View.VISIBLE) {
                    pageIndex++;
                    load(false);
                }
            }
        };
        recyclerView.addOnScrollListener(nextPage);
        // A page that does not fill the list asks for the next one itself; a list that stays empty says so.
        View empty = view.findViewById(R.id.emptyView);
        ((TextView) empty).setText(R.string.screen_no_products);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                empty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                recyclerView.post(() -> nextPage.onScrolled(recyclerView, 0, 1));
            }

            // Rows left out after a fetch (the store no longer returns them) count the same way.
            @Override
            public void onChanged() {
                onItemRangeInserted(0, 0);
            }
        });
        load(true);
        return view;
    }

    private void load(boolean first) {
        Category category = CategoryRepository.findCategory(categoryId);
        boolean allProducts = AppUtils.isAllProductsCategory(categoryId);
        // A search text, or any criteria for all products, asks the backend's list for the products it finds.
        if (!TextUtils.isEmpty(query) || allProducts) {
            progressView.setVisibility(View.VISIBLE);
            String url = ProductListRequest.buildUrl(query, sortType, pageIndex, pageSize);
            // A search within a category names the category's own query too (the text takes the query's place).
            if (category != null && category.getQuery() != null && !allProducts) {
                url += "&collection=" + Uri.encode(category.getQuery());
            }
            ProductListRequest.fetch(url, new ResponseCallback(this, progressView, first));
            return;
        }
        if (AppUtils.isFilterApiEnabled() && category != null) {
            ReviewSortRepository.loadFilteredProducts(category.getCollectionId(), filters, first ? null : pageCursor,
                    new SortOption(null, false), new ItemListCallback(this, new ProgressController(progressView), progressView, first));
        } else {
            new ProductLoadCallback(this, progressView, first).onComplete(true);
        }
    }
}
