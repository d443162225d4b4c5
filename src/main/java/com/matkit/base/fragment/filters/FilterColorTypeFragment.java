package com.matkit.base.fragment.filters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collection;

import app.handlers.ActionClickListener;
import model.FilterValue;

/** The values of a colour filter (argument "filterKey") to pick several of. */
public class FilterColorTypeFragment extends FilterListTypeFragment {

    /** Key of the colour filter. */
    public String filterName;
    public Collection<FilterValue> selectedValues;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        filterName = filterKey;
        selectedValues = selectedFilters;
        applyButton.setOnClickListener(new ActionClickListener(this, 3));
        return view;
    }
}
