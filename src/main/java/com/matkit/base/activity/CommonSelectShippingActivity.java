/*
 * Shows the checkout's shipping rates in a RecyclerView and marks the one matching selectedRate.
 * The list starts empty and is filled when CheckoutApi.fetchWithTimeout reports success; on
 * failure an alert shows the returned message or a generic error. selectedRate starts as the
 * checkout's current shipping line. ShippingRateSelectListener on each row gets the adapter, the
 * holder and the position to act on a tap.
 */
package com.matkit.base.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.matkit.MatkitApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.R;
import app.handlers.ShippingFilterClickListener;
import app.handlers.ShippingRateSelectListener;
import app.shop.callbacks.CheckoutApi;
import storefront.RequestBuilder;
import util.AlertDialogBuilder;

/** Picks one of the checkout's shipping rates and returns it with result code 500. */
public class CommonSelectShippingActivity extends MatkitBaseActivity {

    /**
     * Compared with each row by its "handle" field, not by object identity, so a fetched rate
     * matches the checkout's own shipping line.
     */
    public RequestBuilder.ShippingRate selectedRate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_shipping);
        // A checkout dropped after a failed reload is started again, with nothing to pick from yet.
        if (MatkitApplication.instance.checkout == null) {
            MatkitApplication.instance.initCheckout();
            finish();
            return;
        }
        // Shared with the adapter; the fetch callback adds to this same list, so it must not be
        // replaced by a new one.
        List<RequestBuilder.ShippingRate> rates = new ArrayList<>();
        selectedRate = MatkitApplication.instance.checkout.getShippingLine();
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        ShippingRateAdapter adapter = new ShippingRateAdapter(this, rates);
        list.setAdapter(adapter);
        // The callback may come from another thread, so the list change and the redraw both run on
        // the UI thread, where the adapter reads the list.
        CheckoutApi.fetchWithTimeout(this, (success, args) -> runOnUiThread(() -> {
            if (success) {
                // args[0] is expected to be the fetched List of ShippingRate; the unchecked cast
                // relies on that.
                rates.addAll((List<RequestBuilder.ShippingRate>) args[0]);
                // Without this the RecyclerView keeps showing the empty list.
                adapter.notifyDataSetChanged();
            } else {
                // The first argument is shown as the message when it exists and is not null;
                // otherwise the generic error string is shown.
                new AlertDialogBuilder(this).show(args.length > 0 && args[0] != null ? String.valueOf(args[0]) : getString(R.string.ann_error_has_occured),
                        getString(R.string.button_title_ok).toUpperCase(), null, false);
            }
        }));
        findViewById(R.id.backButton).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.actionButton).setOnClickListener(new ShippingFilterClickListener(this, 0));
    }

    /** Rows of shipping rates; the selected one carries a check mark. */
    public static class ShippingRateAdapter extends RecyclerView.Adapter<ShippingRateAdapter.ShippingRateViewHolder> {
        public final CommonSelectShippingActivity activity;
        public final List<RequestBuilder.ShippingRate> rates;

        public ShippingRateAdapter(CommonSelectShippingActivity activity, List<RequestBuilder.ShippingRate> rates) {
            this.activity = activity;
            this.rates = rates;
        }

        @NonNull
        @Override
        public ShippingRateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Rows are plain horizontal LinearLayouts built in code; the holder adds the check and
            // title views to them.
            return new ShippingRateViewHolder(new LinearLayout(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(@NonNull ShippingRateViewHolder holder, int position) {
            RequestBuilder.ShippingRate rate = rates.get(position);
            RequestBuilder.Money price = rate.getPrice();
            // The title, two spaces, the amount, a space and the currency code: an amount of 5.00
            // in USD gives "Standard  5.00 USD". Without a price only the title shows.
            holder.titleText.setText(price == null ? rate.getTitle()
                    : rate.getTitle() + "  " + price.getAmount() + " " + price.getCurrencyCode());
            // Two rates that both lack a "handle" also count as a match, because
            // Objects.equals(null, null) is true.
            boolean selected = activity.selectedRate != null
                    && Objects.equals(rate.getField("handle"), activity.selectedRate.getField("handle"));
            // Resource id 0 clears the image, so a recycled row loses an old check mark.
            holder.checkImage.setImageResource(selected ? R.drawable.selected : 0);
            // Set on every bind, so the listener carries the position this holder now shows.
            holder.itemView.setOnClickListener(new ShippingRateSelectListener(this, holder, position));
        }

        @Override
        public int getItemCount() {
            // Grows only when the fetch callback adds rates.
            return rates.size();
        }

        /** One rate: check mark and title with price. */
        public static class ShippingRateViewHolder extends RecyclerView.ViewHolder {
            public final ImageView checkImage;
            public final TextView titleText;

            ShippingRateViewHolder(LinearLayout row) {
                super(row);
                checkImage = new ImageView(row.getContext());
                titleText = new TextView(row.getContext());
                row.addView(checkImage);
                row.addView(titleText);
            }
        }
    }
}
