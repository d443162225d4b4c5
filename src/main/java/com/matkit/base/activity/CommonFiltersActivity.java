package com.matkit.base.activity;

import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.R;
import app.filters.FilterGroup;
import model.FilterValue;

/** Filters of a product list: the groups on offer, the values picked and the filtered results. */
public class CommonFiltersActivity extends MatkitBaseActivity {

    public final List<FilterValue> selectedFilters = new ArrayList<>();
    public boolean filtersChanged;
    public List<FilterGroup> filterGroups = new ArrayList<>();
    public JSONObject filterJson;
    public List resultList;
    public List filterList;
    public int totalCount;
    public String cursor;
    public Boolean hasMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen);
        findViewById(R.id.backButton).setOnClickListener(v -> onBackPressed());
    }

    public void removeFilters(String key) {
        selectedFilters.removeIf(value -> key != null && key.equals(value.key));
    }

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
