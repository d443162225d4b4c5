package com.matkit.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.matkit.base.adapter.AllCollectionsType2Adapter;

import java.util.ArrayList;
import java.util.List;

import app.R;
import app.playback.SimpleTypeAdapters;
import app.shop.callbacks.ReviewSortRepository;
import app.shop.util.CategoryRepository;
import io.realm.Realm;
import model.Category;
import util.AlertDialogBuilder;

/** Stored collections in a tab; they are refreshed in the background for the next visit, or shown once loaded when none were stored. */
public class AllCollectionType2SubFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        RecyclerView list = view.findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        AllCollectionsType2Adapter adapter = new AllCollectionsType2Adapter();
        List<Category> stored = CategoryRepository.getCategories(Realm.getDefaultInstance());
        adapter.setItems(stored);
        list.setAdapter(adapter);
        // With nothing stored yet (the first start), the rows show once the collections are in.
        ReviewSortRepository.loadCollectionsPage(getContext(), null, stored.isEmpty()
                ? done -> list.post(() -> {
                    adapter.setItems(CategoryRepository.getCategories(Realm.getDefaultInstance()));
                    if (!done) {
                        new AlertDialogBuilder(getActivity()).show(getString(R.string.ann_error_has_occured), getString(R.string.button_title_ok).toUpperCase(), null, false);
                    }
                })
                : SimpleTypeAdapters.INSTANCE_1, new ArrayList());
        return view;
    }
}
