/*
 * Shows each order line as "quantity x title". Tapping a line that has a variant with a product
 * shows a loading dialog that cannot be cancelled and records the product id on the holder. It
 * then starts a product fetch whose callbacks get the holder and the dialog. Tapping a line
 * without a variant or product does nothing.
 */
package com.matkit.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import android.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.R;
import app.handlers.CheckoutDialogCallbacks;
import app.shop.callbacks.CheckoutApi;
import storefront.RequestBuilder;

/** Lines of an order; a tap loads the line's product while a wait dialog shows. */
public class OrderDetailShopifyAdapter extends RecyclerView.Adapter<OrderDetailShopifyAdapter.ViewHolder> {
    /**
     * Passed to every holder, which builds its loading dialog with it.
     */
    private final Context context;
    private final List<RequestBuilder.LineItemNode> lines;

    public OrderDetailShopifyAdapter(Context context, List<RequestBuilder.LineItemNode> lines) {
        this.context = context;
        this.lines = lines;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(context, TextHolder.inflate(parent, R.layout.item_text));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RequestBuilder.LineItemNode line = lines.get(position);
        // For example, quantity 2 of a line titled Shirt shows "2 x Shirt".
        holder.row.text.setText(line.getQuantity() + " x " + line.getTitle());
        holder.itemView.setOnClickListener(v -> holder.loadProduct(line));
    }

    @Override
    public int getItemCount() {
        return lines.size();
    }

    /** One order line. */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        /** The screen showing the order (a MatkitBaseActivity). */
        public final Context context;
        final TextHolder row;
        /** The product of the line last tapped. */
        public String productId;

        ViewHolder(Context context, View view) {
            super(view);
            this.context = context;
            row = new TextHolder(view);
        }

        void loadProduct(RequestBuilder.LineItemNode line) {
            // Both checks guard the id chain read below. A null at either step returns before any
            // dialog is shown.
            if (line.getVariant() == null || line.getVariant().getProduct() == null) {
                return;
            }
            // The dialog cannot be dismissed by the user. Only code holding it, such as the
            // CheckoutDialogCallbacks it is handed to, can close it.
            AlertDialog dialog = new AlertDialog.Builder(context).setMessage(R.string.loading).setCancelable(false).show();
            // The id is set before the fetch starts, so the callbacks can read it from the holder.
            productId = line.getVariant().getProduct().getId().id;
            CheckoutApi.fetchAndCollect(productId, new CheckoutDialogCallbacks(this, dialog));
        }
    }
}
