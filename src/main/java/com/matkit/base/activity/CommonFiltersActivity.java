/*
 * Loads the filter groups of a collection, either through the filter API or from the server's
 * "/api/product/filters" endpoint. Both paths end in the same `loaded` callback, which lists
 * "categories" followed by each group. A tapped group opens its own page on the back stack, over
 * the list in the same container. The pages and callbacks share state through the public fields,
 * mainly selectedFilters, filterGroups and filtersChanged. Backing out at the top level returns
 * the picked values when something changed.
 */
package com.matkit.base.activity;

import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.matkit.MatkitApplication;
import com.matkit.base.adapter.ChoiceAdapter;
import com.matkit.base.fragment.filters.FilterCategoriesFragment;
import com.matkit.base.fragment.filters.FilterColorTypeFragment;
import com.matkit.base.fragment.filters.FilterListTypeFragment;
import com.matkit.base.fragment.filters.FilterRangeTypeFragment;

import app.R;
import app.handlers.AppUtils;
import app.handlers.CheckoutDialogCallbacks;
import app.handlers.FiltersResultCallback;
import app.shop.callbacks.ProductListRequest;
import app.shop.callbacks.ReviewSortRepository;
import common.SortOption;
import util.AlertDialogBuilder;
import util.FilterRequest;
import app.filters.FilterGroup;
import model.FilterValue;

/** Filters of a collection's products (extra "collectionId"): the groups on offer, the values picked and the filtered results. */
public class CommonFiltersActivity extends MatkitBaseActivity {

    /**
     * The picked values; onBackPressed turns each one into "key=value" for the result.
     */
    public final List<FilterValue> selectedFilters = new ArrayList<>();
    /**
     * The result is set only when this is true; otherwise backing out sets none.
     */
    public boolean filtersChanged;
    public List<FilterGroup> filterGroups = new ArrayList<>();
    public JSONObject filterJson;
    public List resultList;
    public List filterList;
    public int totalCount;
    public String cursor;
    public Boolean hasMore;
    public RecyclerView groupList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen);
        findViewById(R.id.backButton).setOnClickListener(v -> onBackPressed());
        groupList = new RecyclerView(this);
        groupList.setLayoutManager(new LinearLayoutManager(this));
        ((ViewGroup) findViewById(R.id.content)).addView(groupList);
        // The list is hidden while any filter page is on the back stack and shown again when the
        // stack is empty.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> groupList.setVisibility(
                getSupportFragmentManager().getBackStackEntryCount() == 0 ? View.VISIBLE : View.GONE));
        String collectionId = getIntent().getStringExtra("collectionId");
        // The groups are listed even when loading failed, so the categories entry stays available;
        // the error dialog follows.
        FilterRequest loaded = success -> {
            showGroups();
            if (!success) {
                new AlertDialogBuilder(this).show(getString(R.string.ann_error_has_occured), getString(R.string.button_title_ok).toUpperCase(), null, false);
            }
        };
        if (AppUtils.isFilterApiEnabled()) {
            ReviewSortRepository.loadFilteredProducts(collectionId, null, null, new SortOption(null, false),
                    new CheckoutDialogCallbacks(this, loaded));
        } else {
            ProductListRequest.fetch(MatkitApplication.instance.getServerUrl() + "/api/product/filters?collectionId="
                    + collectionId, new FiltersResultCallback(this, loaded));
        }
    }

    /**
     * Entry 0 is always categories, so group positions are shifted by one: tapping entry 2 opens
     * filterGroups.get(1).
     */
    private void showGroups() {
        List<String> names = new ArrayList<>();
        names.add(getString(R.string.screen_categories));
        for (FilterGroup group : filterGroups) {
            names.add(group.name);
        }
        ChoiceAdapter adapter = new ChoiceAdapter(false, index -> {
            FilterGroup group = index == 0 ? null : filterGroups.get(index - 1);
            // The page is chosen in this order: type "PRICE_RANGE" gives a range page, a key
            // containing "color" gives a color page, and anything else gives a list page.
            Fragment page = group == null ? new FilterCategoriesFragment() : "PRICE_RANGE".equals(group.type)
                    ? new FilterRangeTypeFragment() : group.key.contains("color") ? new FilterColorTypeFragment() : new FilterListTypeFragment();
            page.setArguments(AppUtils.createBundle("filterKey", group == null ? null : group.key));
            getSupportFragmentManager().beginTransaction().add(R.id.content, page).addToBackStack(null).commit();
        });
        adapter.setLabels(names);
        groupList.setAdapter(adapter);
    }

    /**
     * Removes every selected value with this key. A null key removes nothing.
     */
    public void removeFilters(String key) {
        selectedFilters.removeIf(value -> key != null && key.equals(value.key));
    }

    /**
     * Replaces the group with the same key, or appends it when none matches. A group whose key is
     * null in the list never matches, so repeated updates of such a group are appended again.
     */
    public void updateFilter(FilterGroup filter) {
        for (int i = 0; i < filterGroups.size(); i++) {
            if (filterGroups.get(i).key != null && filterGroups.get(i).key.equals(filter.key)) {
                filterGroups.set(i, filter);
                return;
            }
        }
        filterGroups.add(filter);
    }

    @Override
    public void onBackPressed() {
        // A back press while a filter page is open only pops that page. At the top level, values
        // {color, red} and {size, M} give the extra ["color=red", "size=M"].
        if (filtersChanged && getSupportFragmentManager().getBackStackEntryCount() == 0) {
            String[] picked = new String[selectedFilters.size()];
            for (int i = 0; i < picked.length; i++) {
                picked[i] = selectedFilters.get(i).key + "=" + selectedFilters.get(i).value;
            }
            setResult(RESULT_OK, new Intent().putExtra("filters", picked));
        }
        super.onBackPressed();
    }
}
