package com.matkit.base.fragment.filters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.matkit.base.activity.CommonFiltersActivity;

import app.R;
import app.filters.FilterGroup;
import app.handlers.ShippingFilterClickListener;
import model.FilterValue;

/** A price range filter (argument "filterKey"); its first value holds the offered range "min:max". */
public class FilterRangeTypeFragment extends Fragment {
    public FilterGroup filter;
    public EditText minInput;
    public EditText maxInput;
    public Float minValue;
    public Float maxValue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter_range, container, false);
        String key = getArguments() == null ? null : getArguments().getString("filterKey");
        for (FilterGroup group : ((CommonFiltersActivity) requireActivity()).filterGroups) {
            if (group.key != null && group.key.equals(key)) {
                filter = group;
            }
        }
        String[] range = filter.values.get(0).value.split(":");
        minValue = Float.parseFloat(range[0]);
        maxValue = Float.parseFloat(range[1]);
        minInput = view.findViewById(R.id.minInput);
        maxInput = view.findViewById(R.id.maxInput);
        minInput.setHint(String.valueOf(minValue));
        maxInput.setHint(String.valueOf(maxValue));
        // A range picked before shows again.
        for (FilterValue picked : ((CommonFiltersActivity) requireActivity()).selectedFilters) {
            if (picked.key != null && picked.key.equals(filter.values.get(0).key)) {
                minInput.setText(picked.value.split(":")[0]);
                maxInput.setText(picked.value.split(":")[1]);
            }
        }
        view.findViewById(R.id.applyButton).setOnClickListener(new ShippingFilterClickListener(this, 3));
        return view;
    }
}
