/*
 * Shows text rows, each with a check mark for picked positions. A tap updates the picked set,
 * redraws every row and then tells the caller which position was tapped. In single mode a tap
 * replaces the pick; in multiple mode it toggles. Picks are stored as positions, so setLabels
 * clears them along with the labels.
 */
package com.matkit.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.IntConsumer;

import app.R;

/** Text rows to pick one or several of; picked rows are marked. */
public class ChoiceAdapter extends RecyclerView.Adapter<ChoiceAdapter.Holder> {
    private final List<String> labels = new ArrayList<>();
    private final boolean multiple;
    private final IntConsumer onChoose;
    /** Positions of the picked rows. */
    public final Set<Integer> chosen = new LinkedHashSet<>();

    public ChoiceAdapter(boolean multiple, IntConsumer onChoose) {
        this.multiple = multiple;
        this.onChoose = onChoose;
    }

    public void setLabels(List<String> newLabels) {
        labels.clear();
        labels.addAll(newLabels);
        // The picks are indices into the old labels, so a new list starts with none.
        chosen.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choice, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.label.setText(labels.get(position));
        // INVISIBLE keeps the mark's space, so a row's text does not shift when it is picked.
        holder.check.setVisibility(chosen.contains(position) ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, not at bind time, because holders are reused for
            // other rows.
            int index = holder.getAdapterPosition();
            // For example, in multiple mode {1, 3} becomes {1} after a tap on 3 and {1, 3, 2}
            // after a tap on 2. In single mode {1} stays {1} after a tap on 1 and becomes {2}
            // after a tap on 2.
            if (multiple && chosen.contains(index)) {
                chosen.remove(index);
            } else {
                if (!multiple) {
                    chosen.clear();
                }
                chosen.add(index);
            }
            notifyDataSetChanged();
            // The callback runs after the set has changed, so the caller sees the new picks in
            // chosen.
            onChoose.accept(index);
        });
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView label;
        final View check;

        Holder(View view) {
            super(view);
            label = view.findViewById(R.id.choiceLabel);
            check = view.findViewById(R.id.choiceCheck);
        }
    }
}
