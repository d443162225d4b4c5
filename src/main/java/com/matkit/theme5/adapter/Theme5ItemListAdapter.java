package com.matkit.theme5.adapter;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.matkit.base.activity.CustomizeProductDetailActivity;
import com.matkit.base.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

import app.shop.callbacks.CheckoutApi;
import data.ListItem;
import io.realm.Realm;
import model.Product;

/** Rows of a theme 5 product list; pages are appended as they arrive. */
public class Theme5ItemListAdapter extends BaseListAdapter {

    public final List<ListItem> items = new ArrayList<>();

    public void addItems(List<ListItem> newItems) {
        int start = items.size();
        items.addAll(newItems);
        notifyItemRangeInserted(start, newItems.size());
        // Products a list names only by id (the backend's list) are fetched and stored, then shown.
        ArrayList<String> missing = new ArrayList<>();
        for (ListItem item : newItems) {
            if (Realm.getDefaultInstance().where(Product.class).equalTo("id", item.productId).findFirst() == null) {
                missing.add(item.productId);
            }
        }
        CheckoutApi.fetchInBatches(missing, stored -> {
            if (stored) {
                // A product the store does not return (no longer published) is left out.
                items.removeIf(item -> missing.contains(item.productId)
                        && Realm.getDefaultInstance().where(Product.class).equalTo("id", item.productId).findFirst() == null);
                notifyDataSetChanged();
            }
        });
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A stored product shows its title and price, and a tap opens its page.
        String id = items.get(position).productId;
        Product product = Realm.getDefaultInstance().where(Product.class).equalTo("id", id).findFirst();
        ((TextView) holder.itemView).setText(product == null ? id : product.title + "  " + product.price + " " + product.currencyCode);
        holder.itemView.setOnClickListener(v -> v.getContext().startActivity(
                new Intent(v.getContext(), CustomizeProductDetailActivity.class).putExtra("productId", id)));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
