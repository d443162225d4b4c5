/*
 * Click handler with four modes chosen by an int. Mode 0 returns the chosen shipping rate, mode 1
 * goes back from the size guide, and mode 2 locks a review's vote buttons and sends feedback. Any
 * other value applies a price range filter: it normalises both bounds, caps them at the fragment's
 * maximum, writes them back into the inputs, stores a value built from them on the filters
 * activity and closes the fragment.
 */
package app.handlers;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.matkit.MatkitApplication;
import com.matkit.base.activity.CommonFiltersActivity;
import com.matkit.base.activity.CommonSelectShippingActivity;
import com.matkit.base.activity.SizeGuideActivity;
import com.matkit.base.adapter.ReviewListAdapter;
import com.matkit.base.fragment.filters.FilterRangeTypeFragment;

import app.common.ExtraSerializer;
import app.handlers.AppUtils;
import model.FilterValue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

public final class ShippingFilterClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ShippingFilterClickListener(Object obj, int action) {
        this.action = action;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                CommonSelectShippingActivity selectShippingActivity = (CommonSelectShippingActivity) this.target;
                Intent intent = selectShippingActivity.getIntent();
                ExtraSerializer serializer = new ExtraSerializer();
                // The rate is serialized under the key shipppingRate, and the intent extra uses
                // the same key, so whatever reads it must use that exact spelling.
                serializer.values.put("shipppingRate", selectShippingActivity.selectedRate);
                selectShippingActivity.setResult(500, intent.putExtra("shipppingRate", serializer.serialize()));
                selectShippingActivity.finish();
                return;
            case 1:
                ComponentActivity facilitiesActivity = (SizeGuideActivity) this.target;
                facilitiesActivity.onBackPressed();
                return;
            case 2:
                ReviewListAdapter.ReviewHolder viewHolder = (ReviewListAdapter.ReviewHolder) this.target;
                // Both buttons are disabled and dimmed to half opacity before sending, so this row
                // sends only one vote.
                viewHolder.yesButton.setEnabled(false);
                viewHolder.yesButton.setAlpha(0.5f);
                viewHolder.noButton.setEnabled(false);
                viewHolder.noButton.setAlpha(0.5f);
                ReviewListAdapter adapter = viewHolder.adapter;
                // The review is looked up by the holder's reviewIndex in the adapter's current
                // list, and false is passed as the feedback value.
                ReviewListAdapter.sendFeedback(adapter, adapter.context, adapter.reviews.get(viewHolder.reviewIndex), false);
                return;
            default:
                FilterRangeTypeFragment rangeTypeFragment = (FilterRangeTypeFragment) this.target;
                FilterValue filterValue = new FilterValue();
                // The name and key come from the filter's first value, so a filter with no values
                // throws IndexOutOfBoundsException.
                filterValue.name = rangeTypeFragment.filter.values.get(0).name;
                filterValue.key = rangeTypeFragment.filter.values.get(0).key;
                // An empty input falls back to the fragment's bound, and commas and hyphens both
                // become dots. Example: typed 12,5 becomes 12.5 and then 12.50 below.
                String minText = (!TextUtils.isEmpty(rangeTypeFragment.minInput.getText()) ? rangeTypeFragment.minInput.getText().toString().replace(",", ".") : String.valueOf(rangeTypeFragment.minValue).replace(",", ".")).replace("-", ".");
                String maxText = (!TextUtils.isEmpty(rangeTypeFragment.maxInput.getText()) ? rangeTypeFragment.maxInput.getText().toString().replace(",", ".") : String.valueOf(rangeTypeFragment.maxValue).replace(",", ".")).replace("-", ".");
                // The US locale forces a dot as the decimal separator whatever the device locale
                // is; the text must parse as a float, and this parse is outside the try below.
                String minFormatted = String.format(new Locale("en", "US"), "%.2f", new Object[]{Float.parseFloat(minText)});
                String maxFormatted = String.format(new Locale("en", "US"), "%.2f", new Object[]{Float.parseFloat(maxText)});
                if (!TextUtils.isEmpty(minFormatted) && !TextUtils.isEmpty(maxFormatted)) {
                    try {
                        // Only the upper bound caps the values. With maxValue 100, a typed max of
                        // 150 formats as 150.00, so the field is set to 100.00.
                        if (Float.parseFloat(minFormatted) > rangeTypeFragment.maxValue.floatValue()) {
                            rangeTypeFragment.minInput.setText(String.format(new Locale("en", "US"), "%.2f", new Object[]{rangeTypeFragment.maxValue}));
                        } else {
                            rangeTypeFragment.minInput.setText(minFormatted);
                        }
                        if (Float.parseFloat(maxFormatted) > rangeTypeFragment.maxValue.floatValue()) {
                            rangeTypeFragment.maxInput.setText(String.format(new Locale("en", "US"), "%.2f", new Object[]{rangeTypeFragment.maxValue}));
                        } else {
                            rangeTypeFragment.maxInput.setText(maxFormatted);
                        }
                    } catch (Exception ignored) {
                    }
                }
                // Reading the fields again picks up any capped value written above, so the range
                // uses what the user now sees.
                if (!TextUtils.isEmpty(rangeTypeFragment.minInput.getText())) {
                    minFormatted = String.format(new Locale("en", "US"), "%.2f", new Object[]{Float.parseFloat(rangeTypeFragment.minInput.getText().toString().replace(",", "."))});
                }
                if (!TextUtils.isEmpty(rangeTypeFragment.maxInput.getText())) {
                    maxFormatted = String.format(new Locale("en", "US"), "%.2f", new Object[]{Float.parseFloat(rangeTypeFragment.maxInput.getText().toString().replace(",", "."))});
                }
                // Example: fields 10.00 and 100.00 give the value 10.00:100.00 and a label with
                // the currency symbol before 10,00 and before 100,00, joined by a dash.
                filterValue.value = minFormatted.replace(",", ".") + ":" + maxFormatted.replace(",", ".");
                filterValue.label = MatkitApplication.instance.getCurrency().symbol + minFormatted.replace(".", ",") + " - " + MatkitApplication.instance.getCurrency().symbol + maxFormatted.replace(".", ",");
                ((CommonFiltersActivity) rangeTypeFragment.getActivity()).updateFilter(rangeTypeFragment.filter);
                if (AppUtils.isFilterApiEnabled()) {
                    new ArrayList();
                    // Drop any earlier price filter so only the new range stays selected
                    Iterator<FilterValue> iterator = ((CommonFiltersActivity) rangeTypeFragment.getActivity()).selectedFilters.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().key.equals("filter.v.price")) {
                            iterator.remove();
                        }
                    }
                }
                // With the filter API the new range is always added. Otherwise it is added only
                // when both fields are filled and a rounded bound differs from the fragment's
                // defaults. Example: minValue 0, maxValue 100 and fields 0.00 and 100.00 add
                // nothing.
                if (AppUtils.isFilterApiEnabled()) {
                    ((CommonFiltersActivity) rangeTypeFragment.getActivity()).selectedFilters.add(filterValue);
                } else if (!TextUtils.isEmpty(rangeTypeFragment.minInput.getText()) && !TextUtils.isEmpty(rangeTypeFragment.maxInput.getText()) && (Math.round(Float.parseFloat(String.valueOf(rangeTypeFragment.minInput.getText()))) != rangeTypeFragment.minValue.intValue() || Math.round(Float.parseFloat(String.valueOf(rangeTypeFragment.maxInput.getText()))) != Math.round(rangeTypeFragment.maxValue))) {
                    ((CommonFiltersActivity) rangeTypeFragment.getActivity()).selectedFilters.add(filterValue);
                }
                ((CommonFiltersActivity) rangeTypeFragment.getActivity()).filtersChanged = true;
                // filtersChanged is set on every path, even when no value was added, and then the
                // fragment is closed with a back press.
                rangeTypeFragment.getActivity().onBackPressed();
                return;
        }
    }
}
