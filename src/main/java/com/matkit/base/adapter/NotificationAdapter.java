package com.matkit.base.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.R;
import app.model.NotificationModel;
import app.shop.callbacks.NotificationReadCallback;
import io.swagger.client.ApiClient;

/** The customer's notifications, newest page appended at the end; a tap marks one read. */
public class NotificationAdapter extends RecyclerView.Adapter<TextHolder> {
    public List<NotificationModel> items;
    /** Redraw every row when a page is added (instead of announcing only the new range). */
    public boolean refreshAll;

    /** activity is the screen that shows the list. */
    public NotificationAdapter(FragmentActivity activity, List<NotificationModel> items, Boolean refreshAll) {
        this.items = items != null ? items : new ArrayList<>();
        this.refreshAll = refreshAll;
    }

    @NonNull
    @Override
    public TextHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TextHolder(TextHolder.inflate(parent, R.layout.item_text));
    }

    @Override
    public void onBindViewHolder(@NonNull TextHolder holder, int position) {
        NotificationModel item = items.get(position);
        holder.text.setText(Objects.toString(item.title, "") + "\n" + Objects.toString(item.message, ""));
        holder.text.setAlpha(item.read ? 0.6f : 1f);
        holder.itemView.setOnClickListener(v -> {
            item.read = true;
            notifyItemChanged(position, "read");
            new ApiClient().executeAsync("POST", "/notification/read/" + item.id, null, null, null,
                    new NotificationReadCallback(null, item.id, "notifications"));
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
