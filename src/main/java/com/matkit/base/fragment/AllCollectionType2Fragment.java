/*
 * Sets up a vertical list with an empty adapter and starts a collections load. The same new list
 * object goes both to the load and to CollectionsCallback, along with the adapter. The adapter is
 * not given items here, and the callback is the only other code that is handed it.
 */
package com.matkit.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.matkit.base.adapter.AllCollectionsType2Adapter;

import java.util.ArrayList;

import app.R;
import app.handlers.CollectionsCallback;
import app.shop.callbacks.ReviewSortRepository;

/** All storefront collections (every page) as a list. */
public class AllCollectionType2Fragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        RecyclerView list = view.findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        AllCollectionsType2Adapter adapter = new AllCollectionsType2Adapter();
        list.setAdapter(adapter);
        ArrayList collections = new ArrayList();
        // Both arguments refer to one list object, so the callback sees whatever the load puts
        // into it.
        ReviewSortRepository.loadCollectionsPage(getContext(), null, new CollectionsCallback(this, collections, adapter), collections);
        return view;
    }
}
