/*
 * Selects a shipping rate when its row is tapped. It marks the row's check image as selected,
 * records the rate at the row's position on the activity and asks the adapter to rebind all rows.
 */
package app.handlers;

import android.view.View;

import com.matkit.base.activity.CommonSelectShippingActivity;

import app.R;

import java.util.Objects;

public final class ShippingRateSelectListener implements View.OnClickListener {
    public final CommonSelectShippingActivity.ShippingRateAdapter adapter;
    public final CommonSelectShippingActivity.ShippingRateAdapter.ShippingRateViewHolder viewHolder;
    public final int position;

    @Override
    public final void onClick(View view) {
        CommonSelectShippingActivity.ShippingRateAdapter adapter = this.adapter;
        CommonSelectShippingActivity.ShippingRateAdapter.ShippingRateViewHolder viewHolder = this.viewHolder;
        int i = this.position;
        Objects.requireNonNull(adapter);
        viewHolder.checkImage.setImageDrawable(adapter.activity.getResources().getDrawable(R.drawable.selected));
        // position is the index captured when the listener was built, and it is read against the
        // adapter's rates list when the click happens.
        adapter.activity.selectedRate = adapter.rates.get(i);
        adapter.notifyDataSetChanged();
    }

    public ShippingRateSelectListener(CommonSelectShippingActivity.ShippingRateAdapter adapter,
            CommonSelectShippingActivity.ShippingRateAdapter.ShippingRateViewHolder viewHolder, int position) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.position = position;
    }
}
