/*
 * Shows each menu title as a text row and routes taps. The row whose text equals the
 * menu_language_currency string gets a MenuClickListener; every other row passes its position to
 * onRow. The titles are held as given, and the activity supplies the string used for the match.
 */
package com.matkit.base.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.function.IntConsumer;

import app.R;
import app.handlers.MenuClickListener;

/** Rows of a menu group; the language row opens the language and currency chooser, others go to onRow. */
public class CommonGroupMenuAdapter extends RecyclerView.Adapter<TextHolder> {
    public final Activity activity;
    private final List<String> titles;
    private final IntConsumer onRow;

    public CommonGroupMenuAdapter(Activity activity, List<String> titles, IntConsumer onRow) {
        this.activity = activity;
        this.titles = titles;
        this.onRow = onRow;
    }

    @NonNull
    @Override
    public TextHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TextHolder(TextHolder.inflate(parent, R.layout.item_text));
    }

    @Override
    public void onBindViewHolder(@NonNull TextHolder holder, int position) {
        String title = titles.get(position);
        holder.text.setText(title);
        // The match compares displayed text. The row is found only if the titles use the same
        // string resource in the current language.
        boolean languageRow = title.equals(activity.getString(R.string.menu_language_currency));
        // onRow receives the position captured when the row was bound, which is an index into
        // titles.
        holder.itemView.setOnClickListener(languageRow ? new MenuClickListener(this, 3) : v -> onRow.accept(position));
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }
}
