package com.matkit.base.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.R;
import app.callbacks.ResultForwarder;
import app.callbacks.TaskDispatcher;
import app.model.VariantItem;
import io.realm.Realm;

/** The values of one product option (e.g. sizes) and which of them are picked. */
public class VariantAdapter {
    public final List<VariantItem> items;
    /** The values picked so far. */
    public final Set<VariantItem> selected = new LinkedHashSet<>();
    public final VariantItemAdapter adapter = new VariantItemAdapter(this);

    public VariantAdapter(List<VariantItem> items) {
        this.items = new ArrayList<>(items);
        for (VariantItem item : items) {
            if (item.isSelected()) {
                selected.add(item);
            }
        }
        // With none picked every value shows, as a tap's rewrite of the flags has it.
        if (selected.isEmpty()) {
            for (VariantItem item : this.items) {
                item.setSelected(true);
            }
        }
    }

    /** The rows; a tap toggles a value, then the stored selection flags are rewritten. */
    public static class VariantItemAdapter extends RecyclerView.Adapter<TextHolder> {
        public final VariantAdapter parent;

        VariantItemAdapter(VariantAdapter parent) {
            this.parent = parent;
        }

        @NonNull
        @Override
        public TextHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            return new TextHolder(TextHolder.inflate(viewGroup, R.layout.item_text));
        }

        @Override
        public void onBindViewHolder(@NonNull TextHolder holder, int position) {
            VariantItem item = parent.items.get(position);
            holder.text.setText(item.value);
            holder.text.setAlpha(item.isSelected() ? 1f : 0.5f);
            holder.itemView.setOnClickListener(v -> {
                if (!parent.selected.remove(item)) {
                    parent.selected.add(item);
                }
                Realm.getDefaultInstance().executeTransaction(new ResultForwarder(this, 0));
                new TaskDispatcher(this, 1).run();
            });
        }

        @Override
        public int getItemCount() {
            return parent.items.size();
        }
    }
}
