/*
 * One click listener serves several screens. The constructor stores a target and a kind, and
 * onClick casts the target to the type that kind expects before running that screen's action. Kind
 * 0 starts a scan with the portrait capture activity and no beep. Kind 1 restarts scanning. Kind 2
 * switches the shipping screen to its shipping view. Kind 3 applies a color filter and backs out
 * of the fragment. Any other kind treats the target as a SimpleExoPlayer. If the target does not
 * match its kind, the cast throws ClassCastException.
 */
package app.handlers;

import android.view.View;

import com.matkit.MatkitApplication;
import com.matkit.base.activity.CaptureActivityPortrait;
import com.matkit.base.activity.CommonFiltersActivity;
import com.matkit.base.activity.CommonSearchFilterActivity;
import com.matkit.base.activity.ScanActivity;
import com.matkit.base.fragment.CommonShippingFragment;
import com.matkit.base.fragment.filters.FilterColorTypeFragment;

import java.util.Objects;

import app.scan.ScanLauncher;
import com.google.android.exoplayer2.SimpleExoPlayer;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; only 0 to 3 have their own case, and every other value falls
     * to the default.
     */
    public final int kind;
    public final Object target;

    public ActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CommonSearchFilterActivity commonSearchFilterActivity = (CommonSearchFilterActivity) this.target;
                Objects.requireNonNull(commonSearchFilterActivity);
                ScanLauncher scanLauncher = new ScanLauncher(commonSearchFilterActivity);
                // The capture class and the beep setting are set on the launcher before launch()
                // is called.
                scanLauncher.captureActivity = CaptureActivityPortrait.class;
                scanLauncher.setBeepEnabled(false);
                scanLauncher.launch();
                return;
            case 1:
                ScanActivity scanActivity = (ScanActivity) this.target;
                boolean scanActive = ScanActivity.isActive;
                scanActivity.startScan();
                return;
            case 2:
                CommonShippingFragment commonShippingFragment = (CommonShippingFragment) this.target;
                Objects.requireNonNull(commonShippingFragment);
                // shippingType lives on the application-wide instance, so it is reset to 0 for
                // every screen that reads it, not just this fragment.
                MatkitApplication.instance.shippingType = 0;
                // 0 is View.VISIBLE and 8 is View.GONE, so the shipping layout is shown and the
                // pickup layout is hidden.
                commonShippingFragment.shippingLayout.setVisibility(0);
                commonShippingFragment.pickupLayout.setVisibility(8);
                // Both lists are rebound with their own adapters after the switch, the pickup one
                // as well as the shipping one.
                commonShippingFragment.bindShipping(commonShippingFragment.shippingList, commonShippingFragment.shippingAdapter);
                commonShippingFragment.bindPickup(commonShippingFragment.pickupList, commonShippingFragment.pickupAdapter);
                return;
            case 3:
                FilterColorTypeFragment filterColorTypeFragment = (FilterColorTypeFragment) this.target;
                ((CommonFiltersActivity) filterColorTypeFragment.getActivity()).removeFilters(filterColorTypeFragment.filterName);
                ((CommonFiltersActivity) filterColorTypeFragment.getActivity()).selectedFilters.addAll(filterColorTypeFragment.selectedValues);
                ((CommonFiltersActivity) filterColorTypeFragment.getActivity()).filtersChanged = true;
                filterColorTypeFragment.getActivity().onBackPressed();
                return;
            default:
                SimpleExoPlayer player = (SimpleExoPlayer) this.target;
                // The 10000 is a long literal, so the subtraction from S() stays in long
                // arithmetic before the result is passed to Y.
                player.Y(player.S() - 10000L);
                return;
        }
    }
}
