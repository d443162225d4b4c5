package com.matkit.base.fragment.filters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.matkit.base.activity.CommonFiltersActivity;
import com.matkit.base.adapter.ChoiceAdapter;

import java.util.ArrayList;
import java.util.List;

import app.R;
import app.filters.FilterGroup;
import app.handlers.MultiActionClickListenerTwo;
import model.FilterValue;

/** The values of one filter (argument "filterKey") to pick several of. */
public class FilterListTypeFragment extends Fragment {
    public String filterKey;
    public final List<FilterValue> selectedFilters = new ArrayList<>();
    protected View applyButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter_list, container, false);
        filterKey = getArguments() == null ? null : getArguments().getString("filterKey");
        CommonFiltersActivity activity = (CommonFiltersActivity) requireActivity();
        List<FilterValue> values = new ArrayList<>();
        for (FilterGroup group : activity.filterGroups) {
            if (group.key != null && group.key.equals(filterKey)) {
                values.addAll(group.values);
            }
        }
        List<String> labels = new ArrayList<>();
        for (FilterValue value : values) {
            labels.add(value.label);
        }
        ChoiceAdapter adapter = new ChoiceAdapter(true, index -> {
            if (!selectedFilters.remove(values.get(index))) {
                selectedFilters.add(values.get(index));
            }
        });
        adapter.setLabels(labels);
        for (int i = 0; i < values.size(); i++) {
            if (activity.selectedFilters.contains(values.get(i))) {
                adapter.chosen.add(i);
                selectedFilters.add(values.get(i));
            }
        }
        RecyclerView list = view.findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        view.findViewById(R.id.clearButton).setOnClickListener(v -> {
            selectedFilters.clear();
            adapter.chosen.clear();
            adapter.notifyDataSetChanged();
        });
        applyButton = view.findViewById(R.id.applyButton);
        applyButton.setOnClickListener(new MultiActionClickListenerTwo(this, 1));
        return view;
    }
}
