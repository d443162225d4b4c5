/*
 * Shows each collection's shown name as a one-line text row. setItems replaces the whole list and
 * redraws every row. A subclass appends pages to the same items list, so both rely on rows reading
 * it by position.
 */
package com.matkit.base.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.R;
import app.handlers.AppUtils;
import model.Category;

/** Collection rows; a tap opens the collection's product list. */
public class AllCollectionsType2Adapter extends RecyclerView.Adapter<TextHolder> {
    /**
     * The list is public and final so the paging subclass can append to it. Only its contents
     * change.
     */
    public final List<Category> items = new ArrayList<>();

    public void setItems(List<Category> categories) {
        items.clear();
        // The entries are copied into this list, so later changes to the caller's list do not
        // reach the rows.
        items.addAll(categories);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TextHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TextHolder(TextHolder.inflate(parent, R.layout.item_text));
    }

    @Override
    public void onBindViewHolder(@NonNull TextHolder holder, int position) {
        Category category = items.get(position);
        String name = category.getShownName();
        holder.text.setText(name);
        // The collection's id and shown name are passed, with "TYPE1" and "PRODUCT" fixed and both
        // null arguments passed as is.
        holder.itemView.setOnClickListener(v -> AppUtils.openProductList(v.getContext(), "TYPE1", category.getId(),
                name, null, null, "PRODUCT"));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
