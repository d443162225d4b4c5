/*
 * Search screen whose category list is redrawn from the categories field each time a
 * SearchDataEvent arrives on the main thread. Typed queries and barcode scan results both end in
 * search, which opens a product list over all products. clearFilters empties filterValues and
 * starts the collections load again, as onCreate does at start, but with a different callback.
 */
package com.matkit.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.SearchView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import app.R;
import app.events.SearchDataEvent;
import app.handlers.ActionClickListener;
import app.handlers.AppUtils;
import app.handlers.DismissClickListener;
import app.handlers.MultiActionAddressClickListener;
import app.playback.CallbackAdapter;
import app.playback.ScrollCallback;
import app.scan.ScanLauncher;
import app.shop.callbacks.ReviewSortRepository;
import app.shop.util.AppConstants;
import model.Category;
import model.FilterValue;

/** Search screen: categories synced from the store and sorted, chosen filter values, barcode scan and filters button. */
public class CommonSearchFilterActivity extends MatkitBaseActivity {

    /**
     * Filter values chosen for this screen; clearFilters empties the list.
     */
    public final ArrayList<FilterValue> filterValues = new ArrayList<>();
    /**
     * Read by onSearchData; nothing in this class fills it, so the list shows whatever it holds
     * when the event arrives.
     */
    public final List<Category> categories = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_filter);
        findViewById(R.id.backButton).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.scanButton).setOnClickListener(new ActionClickListener(this, 0));
        findViewById(R.id.filterButton).setOnClickListener(new MultiActionAddressClickListener(this, 1));
        findViewById(R.id.actionButton).setOnClickListener(new DismissClickListener(this, 1));
        ((SearchView) findViewById(R.id.searchView)).setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                search(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves text changes to the default handling, so searching waits
                // for submit.
                return false;
            }
        });
        ReviewSortRepository.loadCollectionsPage(this, null, new ScrollCallback(this), new ArrayList());
    }

    @Override
    protected boolean subscribes() {
        return true;
    }

    /** Shows the categories as they now stand; a tap opens one. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchData(SearchDataEvent event) {
        // Names are added in the same order as categories, so a row's position indexes the
        // matching Category in the click handler.
        List<String> names = new ArrayList<>();
        for (Category category : categories) {
            names.add(category.getName());
        }
        ListView list = findViewById(R.id.categoryList);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> startActivity(
                new Intent(this, CommonCategoryActivity.class).putExtra("categoryId", categories.get(position).getId())));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan, another request code or a null intent is ignored.
        if (requestCode == ScanLauncher.REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            search(data.getStringExtra("SCAN_RESULT"));
        }
    }

    /** Typed or scanned text lists all products that match it. */
    private void search(String query) {
        // The query is passed through as given, so a scan result without a "SCAN_RESULT" extra
        // arrives here as null.
        AppUtils.openProductList(this, "TYPE1", "all", null, query, null, AppConstants.ListType.PRODUCT.toString());
    }

    public void clearFilters() {
        filterValues.clear();
        // Reloads with CallbackAdapter mode 3 instead of the ScrollCallback used at start.
        ReviewSortRepository.loadCollectionsPage(this, null, new CallbackAdapter(this, 3), new ArrayList());
    }
}
