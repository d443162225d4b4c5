/*
 * Collects search criteria and hands them back to the caller instead of searching itself. search
 * puts the query, category id, sort and any chosen filters into the result intent and finishes.
 * The filter button starts CommonFiltersActivity with request code 400 for the category's
 * collection, and the "key=value" strings it returns become selectedFilters and trigger search at
 * once. A submitted query also calls search.
 */
package com.matkit.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.R;
import app.handlers.ButtonClickListener;
import app.handlers.MenuClickListener;
import app.callbacks.UiRunnable;
import app.shop.util.CategoryRepository;
import model.Category;
import model.FilterValue;

/** Search criteria for a search integration: query, category (extra "categoryId"), sort and filters. */
public class IntegrationSearchFilterActivity extends MatkitBaseActivity {

    /**
     * Taken from the extra; it may be null and is returned unchanged.
     */
    public String categoryId;
    /**
     * Returned as the "sort" extra; this class never sets it, so it stays null unless other code
     * does.
     */
    public String selectedSort;
    /**
     * Null until filters come back; while null, no "filters" extra is sent.
     */
    public List<FilterValue> selectedFilters;
    public SearchView searchView;
    public TextView filterTitle;
    public TextView sortLabel;
    public TextView priceLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_filter);
        categoryId = getIntent().getStringExtra("categoryId");
        searchView = findViewById(R.id.searchView);
        // The filter button is read as a TextView, so R.id.filterButton must be one in the layout.
        filterTitle = findViewById(R.id.filterButton);
        sortLabel = findViewById(R.id.sortLabel);
        priceLabel = findViewById(R.id.priceLabel);
        findViewById(R.id.backButton).setOnClickListener(new MenuClickListener(this, 1));
        findViewById(R.id.actionButton).setOnClickListener(new ButtonClickListener(this, 3));
        // The filter button asks for the category's filters; scanning belongs to the other search screen.
        filterTitle.setOnClickListener(v -> {
            // When no category is found for the id, the id itself is sent as the collection id.
            Category category = CategoryRepository.findCategory(categoryId);
            startActivityForResult(new Intent(this, CommonFiltersActivity.class)
                    .putExtra("collectionId", category == null ? categoryId : category.getCollectionId()), 400);
        });
        findViewById(R.id.scanButton).setVisibility(View.GONE);
        // Posted so the runnable runs after the search view is attached and laid out.
        searchView.post(new UiRunnable(this, 1));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                search();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chosen filters ("key=value") become the criteria's filters.
        if (requestCode == 400 && resultCode == RESULT_OK) {
            // A new list replaces earlier choices instead of adding to them.
            selectedFilters = new ArrayList<>();
            // Needs a result intent with a "filters" array, and each entry needs an '=': without
            // one, indexOf gives -1 and substring(0, -1) throws. The split is at the first '=', so
            // "color=red" gives key "color" and value "red", and "size=a=b" gives key "size" and
            // value "a=b".
            for (String filter : data.getStringArrayExtra("filters")) {
                FilterValue value = new FilterValue();
                value.key = filter.substring(0, filter.indexOf('='));
                value.value = filter.substring(filter.indexOf('=') + 1);
                selectedFilters.add(value);
            }
            // Returning from the filters screen ends this screen as well.
            search();
        }
    }

    public void search() {
        Intent result = new Intent()
                .putExtra("query", searchView.getQuery().toString())
                .putExtra("categoryId", categoryId)
                .putExtra("sort", selectedSort);
        if (selectedFilters != null) {
            // Rejoins each filter as "key=value", the same form onActivityResult splits; key
            // "color" and value "red" give "color=red".
            String[] values = new String[selectedFilters.size()];
            for (int i = 0; i < values.length; i++) {
                values[i] = selectedFilters.get(i).key + "=" + selectedFilters.get(i).value;
            }
            result.putExtra("filters", values);
        }
        // The caller gets RESULT_OK even when the query is empty and nothing was chosen.
        setResult(RESULT_OK, result);
        finish();
    }
}
