package com.matkit.base.adapter;

import java.util.List;

import model.Category;

/** Collection rows added a page at a time. */
public class AllCollectionsType4Adapter extends AllCollectionsType2Adapter {
    public boolean isLoading;

    public void addItems(List<Category> page) {
        int start = items.size();
        items.addAll(page);
        notifyItemRangeInserted(start, page.size());
    }
}
