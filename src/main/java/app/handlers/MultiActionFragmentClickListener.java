/*
 * Click listener whose kind selects one of three actions: request a password reset from the
 * forgot-password screen, add the quick-add sheet's variant to the cart, or handle back on the
 * category fragment according to its host activity. The password branch sends a storefront
 * mutation whose response reaches ForgotPasswordResultCallback.
 */
package app.handlers;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.matkit.MatkitApplication;
import com.matkit.base.activity.CommonForgotPasswordActivity;
import com.matkit.base.activity.CommonProfileDetailActivity;
import com.matkit.base.activity.MatkitBaseActivity;
import com.matkit.base.fragment.QuickAddToCartBottomSheetFragment;
import com.matkit.theme5.activity.Theme5MainActivity;
import com.matkit.theme5.activity.Theme5MainTabbarActivity;
import com.matkit.theme5.fragment.Theme5CategoryFragment;

import app.bus.EventHub;

import api.GraphResultHandler;
import graphql.GraphCall;
import network.RealGraphCall;
import api.RecoverPasswordQuery;
import events.CategoryBackEvent;
import app.R;
import storefront.RequestBuilder;
import tasks.ProfileCloseTask;
import util.AlertDialogBuilder;
import app.handlers.AppUtils;

public final class MultiActionFragmentClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MultiActionFragmentClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                CommonForgotPasswordActivity activity = (CommonForgotPasswordActivity) this.target;
                // The keyboard is hidden before validation, so it is gone whether the alert or the
                // request follows.
                AppUtils.hideKeyboard(activity);
                String email = activity.emailInput.getText().toString();
                // An empty input, or one that fails Patterns.EMAIL_ADDRESS such as "name" with no
                // @, shows an alert and sends nothing.
                if (TextUtils.isEmpty(email) || !AppUtils.isValidEmail(email)) {
                    new AlertDialogBuilder(activity).show(activity.getString(R.string.application_alert_message_invalid_email),
                            activity.getString(R.string.button_title_ok).toUpperCase(), null, false);
                    return;
                }
                ForgotPasswordResultCallback callback = new ForgotPasswordResultCallback(activity, 2);
                // The recover-password mutation carries the app's @inContext country and language
                // directives; enqueue returns at once and the handler reports later through the
                // callback.
                RequestBuilder.MutationRequest query = RequestBuilder.mutation(AppUtils.getQueryDirectives(), new RecoverPasswordQuery(email));
                GraphCall call = MatkitApplication.instance.getGraphClient().mutateGraph(query);
                GraphResultHandler handler = new GraphResultHandler(query, callback, 0);
                RealGraphCall requestExecutor = (RealGraphCall) call;
                requestExecutor.enqueue(handler);
                return;
            case 1:
                QuickAddToCartBottomSheetFragment quickAddToCartBottomSheetFragment = (QuickAddToCartBottomSheetFragment) this.target;
                // Bundle, customisation and callback are all null, so no result comes back here.
                // addToCart returns early on a null variant or a quantity of 0 or less; for
                // example, quantity 0 adds nothing.
                AppUtils.addToCart((MatkitBaseActivity) quickAddToCartBottomSheetFragment.getActivity(), quickAddToCartBottomSheetFragment.product, quickAddToCartBottomSheetFragment.variant, null, quickAddToCartBottomSheetFragment.quantity, quickAddToCartBottomSheetFragment.selectedOptions, null, null, "QuickAddToCart");
                return;
            default:
                Theme5CategoryFragment categoryFragment = (Theme5CategoryFragment) this.target;
                // On the main activity, back means selecting tab 0, showing the bottom navigation
                // and hiding the back button (0 is VISIBLE, 8 is GONE).
                if (categoryFragment.getActivity() instanceof Theme5MainActivity) {
                    ((Theme5MainActivity) categoryFragment.getActivity()).selectTab(0);
                    ((Theme5MainActivity) categoryFragment.getActivity()).bottomNavigation.setVisibility(0);
                    ((Theme5MainActivity) categoryFragment.getActivity()).backButton.setVisibility(8);
                    return;
                } else if (categoryFragment.getActivity() instanceof CommonProfileDetailActivity) {
                    // new Handler() uses the click thread's looper, so ProfileCloseTask runs 50 ms
                    // later, after finish() below has been called on the profile screen.
                    new Handler().postDelayed(ProfileCloseTask.INSTANCE, 50);
                    categoryFragment.getActivity().finish();
                    return;
                } else if (categoryFragment.getActivity() instanceof Theme5MainTabbarActivity) {
                    // In the tabbar activity a CategoryBackEvent is posted on the EventHub; any
                    // other host does nothing.
                    EventHub.getInstance().post(new CategoryBackEvent());
                    return;
                } else {
                    return;
                }
        }
    }
}
