/*
 * Builds a single-choice list from the parallel "storeIds" and "storeNames" extras and keeps the
 * tapped row's Store in selectedStore. The action button's ActionClickListener2 is wired last and
 * gets this activity to act on that choice.
 */
package com.matkit.base.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import app.R;
import app.handlers.ActionClickListener2;

/** Picks one of the shop's stores (extras "storeIds", "storeNames") and saves it. */
public class CommonMultiStoreListActivity extends MatkitBaseActivity {

    /**
     * Holds a store once onCreate has run, because the first row is preset; each row tap replaces
     * it.
     */
    public Store selectedStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        String[] ids = getIntent().getStringArrayExtra("storeIds");
        String[] names = getIntent().getStringArrayExtra("storeNames");
        List<Store> stores = new ArrayList<>();
        // Pairs the arrays by index, so "storeNames" needs at least as many entries as "storeIds";
        // a missing extra throws NullPointerException here.
        for (int i = 0; i < ids.length; i++) {
            stores.add(new Store(ids[i], names[i]));
        }
        ListView list = findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, stores));
        list.setOnItemClickListener((parent, view, position, id) -> selectedStore = stores.get(position));
        // The first store is chosen until the user picks another.
        list.setItemChecked(0, true);
        // With an empty "storeIds" array this get(0) throws IndexOutOfBoundsException, so the
        // caller must pass at least one store.
        selectedStore = stores.get(0);
        findViewById(R.id.backButton).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.actionButton).setOnClickListener(new ActionClickListener2(this, 1));
    }

    /** A store of a multi-store shop. */
    public static class Store {
        public final String id;
        public final String name;

        Store(String id, String name) {
            this.id = id;
            this.name = name;
        }

        @Override
        public String toString() {
            // ArrayAdapter shows each item's toString, so the name is the row text.
            return name;
        }
    }
}
