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
import app.handlers.LoginFilterClickListener;
import app.playback.CallbackAdapter;
import app.shop.callbacks.ReviewSortRepository;
import app.shop.util.CategoryRepository;
import io.realm.Realm;
import model.Category;
import model.FilterValue;

/** Categories to filter a product list by; redrawn once they were refreshed from the store. */
public class FilterCategoriesFragment extends Fragment {
    /** Filter key of a category pick. */
    public static final String KEY = "category";

    private ChoiceAdapter adapter;
    private final List<Category> categories = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter_list, container, false);
        adapter = new ChoiceAdapter(true, this::toggle);
        RecyclerView list = view.findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        view.findViewById(R.id.clearButton).setOnClickListener(new LoginFilterClickListener(this, 1));
        view.findViewById(R.id.applyButton).setOnClickListener(v -> requireActivity().onBackPressed());
        refreshList();
        ReviewSortRepository.loadCollectionsPage(getContext(), null, new CallbackAdapter(this, 0), new ArrayList());
        return view;
    }

    /** Draws the categories again, marking the picked ones. */
    public void refreshList() {
        List<FilterValue> picked = ((CommonFiltersActivity) requireActivity()).selectedFilters;
        categories.clear();
        categories.addAll(CategoryRepository.getCategories(Realm.getDefaultInstance()));
        List<String> labels = new ArrayList<>();
        for (Category category : categories) {
            labels.add(category.getShownName());
        }
        adapter.setLabels(labels);
        for (int i = 0; i < categories.size(); i++) {
            if (indexOf(picked, categories.get(i).getId()) >= 0) {
                adapter.chosen.add(i);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void toggle(int index) {
        CommonFiltersActivity activity = (CommonFiltersActivity) requireActivity();
        Category category = categories.get(index);
        int existing = indexOf(activity.selectedFilters, category.getId());
        if (existing >= 0) {
            activity.selectedFilters.remove(existing);
        } else {
            // One category at a time: the product list shows one category's products.
            activity.selectedFilters.removeIf(picked -> KEY.equals(picked.key));
            adapter.chosen.removeIf(row -> row != index);
            FilterValue value = new FilterValue();
            value.key = KEY;
            value.name = KEY;
            value.value = category.getId();
            value.label = category.getShownName();
            activity.selectedFilters.add(value);
        }
        activity.filtersChanged = true;
    }

    private static int indexOf(List<FilterValue> values, String categoryId) {
        for (int i = 0; i < values.size(); i++) {
            if (KEY.equals(values.get(i).key) && values.get(i).value != null && values.get(i).value.equals(categoryId)) {
                return i;
            }
        }
        return -1;
    }
}
