/*
 * kind is fixed at construction and picks both the branch and the type that target is cast to, so
 * a mismatched pair throws ClassCastException only when clicked. Most branches make one call. The
 * shipping branch guards against clicks while checkout is in progress, then chooses among edit,
 * create and continue paths from the address mode, guest status, login state and saved-address
 * state.
 */
package app.handlers;

import android.view.View;

import com.matkit.MatkitApplication;
import com.matkit.base.activity.CommonCheckoutActivity;
import com.matkit.base.activity.CommonChooseAdressActivity;
import com.matkit.base.activity.CommonSearchFilterActivity;
import com.matkit.base.fragment.CommonShippingFragment;
import com.matkit.theme5.activity.Theme5MainActivity;

import app.bus.EventHub;

import java.util.ArrayList;

import events.FilterSourceEvent;
import app.callback.ShippingButtonRunnable;
import util.AlertDialogBuilder;
import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * kind selects both the action and the target type: 0 is the address activity, 1 the search filter
 * activity, 2 SimpleExoPlayer, 3 the shipping fragment, 4 the dialog builder, anything else
 * Theme5MainActivity.
 */
public final class MultiActionAddressClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MultiActionAddressClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                CommonChooseAdressActivity activity = (CommonChooseAdressActivity) this.target;
                // Passes an empty string to continueToCheckout, where MultiActionClickListener's
                // kind 0 passes "review".
                activity.continueToCheckout("");
                return;
            case 1:
                CommonSearchFilterActivity filterActivity = (CommonSearchFilterActivity) this.target;
                ArrayList arrayList = filterActivity.filterValues;
                // A null or empty filterValues list posts a SEARCH source event; any values post
                // CATEGORY.
                if (arrayList == null || arrayList.size() <= 0) {
                    EventHub.getInstance().post(new FilterSourceEvent("SEARCH"));
                    return;
                } else {
                    EventHub.getInstance().post(new FilterSourceEvent("CATEGORY"));
                    return;
                }
            case 2:
                // Seeks ten seconds forward.
                SimpleExoPlayer view = (SimpleExoPlayer) this.target;
                view.Y(view.S() + 10000);
                return;
            case 3:
                CommonShippingFragment commonShippingFragment = (CommonShippingFragment) this.target;
                // A detached fragment skips the progress check and the button update, but the mode
                // switch below still runs.
                if (commonShippingFragment.getActivity() != null) {
                    // While the checkout progress bar is visible (0 is View.VISIBLE) the click
                    // does nothing, so a click during a pending request is dropped.
                    if (((CommonCheckoutActivity) commonShippingFragment.getActivity()).progressBar.getVisibility() == 0) {
                        return;
                    }
                    if (commonShippingFragment.getActivity() != null) {
                        // Click handlers run on the UI thread, where runOnUiThread runs the
                        // runnable at once, so the button update happens before the address action
                        // below.
                        commonShippingFragment.getActivity().runOnUiThread(new ShippingButtonRunnable(commonShippingFragment, 0));
                    }
                }
                String str = commonShippingFragment.addressInfo.mode;
                // "addressEdit" saves an edited address and "addressCreate" creates one; any other
                // mode decides from the saved-address state. Guest checkouts write to the checkout
                // itself in the first two modes.
                switch (str) {
                    case "addressEdit":
                        // Non-guest customers submit the edit through submitAddress, while guests
                        // update the checkout's address.
                        if (!((CommonCheckoutActivity) commonShippingFragment.getActivity()).isGuestCheckout) {
                            commonShippingFragment.submitAddress("addressEdit");
                            return;
                        } else {
                            commonShippingFragment.updateCheckoutAddress();
                            return;
                        }
                    case "addressCreate":
                        if (!((CommonCheckoutActivity) commonShippingFragment.getActivity()).isGuestCheckout) {
                            // addressMode 1 is what MultiActionClickListenerTwo sets when the
                            // choose-address screen switches to its form, and in that case the
                            // selected address is continued with.
                            if (MatkitApplication.instance.addressMode == 1) {
                                commonShippingFragment.continueWithSelectedAddress();
                                return;
                            } else if (commonShippingFragment.requiresAddress && !MatkitApplication.instance.isLoggedIn) {
                                commonShippingFragment.openAddressForm("addressCreate");
                                return;
                            } else {
                                commonShippingFragment.createCustomerAddress();
                                return;
                            }
                        } else {
                            commonShippingFragment.createCheckoutAddress();
                            return;
                        }
                    default:
                        // In any other mode, a guest checkout does nothing.
                        if (((CommonCheckoutActivity) commonShippingFragment.getActivity()).isGuestCheckout) {
                            return;
                        }
                        if (MatkitApplication.instance.addressMode == 1) {
                            commonShippingFragment.continueWithSelectedAddress();
                            return;
                        } else if (commonShippingFragment.requiresAddress && !MatkitApplication.instance.isLoggedIn) {
                            commonShippingFragment.openAddressForm("addressCreate");
                            return;
                        } else if (!MatkitApplication.instance.isLoggedIn || MatkitApplication.instance.defaultAddress != null) {
                            commonShippingFragment.submitAddress(commonShippingFragment.addressInfo.mode);
                            return;
                        } else {
                            commonShippingFragment.createCustomerAddress();
                            return;
                        }
                }
            case 4:
                AlertDialogBuilder builder = (AlertDialogBuilder) this.target;
                // Dismisses the dialog held by the builder's alertBuilder.
                builder.alertBuilder.dialog.dismiss();
                return;
            default:
                Theme5MainActivity main5Activity = (Theme5MainActivity) this.target;
                // Any kind above 4 is treated as the main activity and goes back.
                main5Activity.onBackPressed();
                return;
        }
    }
}
