/*
 * Click listener with two actions: kind 0 switches the choose-address screen from its address list
 * to a new-address form, and any other kind applies a filter fragment's selections to its filters
 * activity and goes back.
 */
package app.handlers;

import android.view.View;

import com.matkit.MatkitApplication;
import com.matkit.base.activity.CommonChooseAdressActivity;
import com.matkit.base.activity.CommonFiltersActivity;
import com.matkit.base.fragment.filters.FilterListTypeFragment;

public final class MultiActionClickListenerTwo implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MultiActionClickListenerTwo(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                CommonChooseAdressActivity activity = (CommonChooseAdressActivity) this.target;
                // addressMode 1 is read by the shipping step in MultiActionAddressClickListener,
                // which then continues with the selected address. Visibility 8 is GONE and 0 is
                // VISIBLE.
                MatkitApplication.instance.addressMode = 1;
                activity.addressListLayout.setVisibility(8);
                activity.addressFormLayout.setVisibility(0);
                // The pickers are set up each time the form is shown, from the activity's current
                // country and province lists.
                activity.setupCountryPicker(activity.countryInput, activity.countries);
                activity.setupProvincePicker(activity.provinceInput, activity.provinces);
                return;
            default:
                // Old values for the fragment's filterKey are removed before its selections are
                // added, so reapplying does not leave stale values; filtersChanged is set before
                // going back.
                FilterListTypeFragment fragment = (FilterListTypeFragment) this.target;
                ((CommonFiltersActivity) fragment.getActivity()).removeFilters(fragment.filterKey);
                ((CommonFiltersActivity) fragment.getActivity()).selectedFilters.addAll(fragment.selectedFilters);
                ((CommonFiltersActivity) fragment.getActivity()).filtersChanged = true;
                fragment.getActivity().onBackPressed();
                return;
        }
    }
}
