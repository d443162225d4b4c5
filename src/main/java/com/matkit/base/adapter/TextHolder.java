/*
 * Wraps one list row for a RecyclerView, keeping only its rowText view; inflate makes row views
 * for onCreateViewHolder.
 */
package com.matkit.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.R;

/** A row with one line of text (layout item_text). */
public class TextHolder extends RecyclerView.ViewHolder {
    public final TextView text;

    public TextHolder(View view) {
        super(view);
        text = view.findViewById(R.id.rowText);
    }

    public static View inflate(ViewGroup parent, int layout) {
        // False leaves the row unattached, because the RecyclerView adds it itself and fails on a
        // view that already has a parent.
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }
}
