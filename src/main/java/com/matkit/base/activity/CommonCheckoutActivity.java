package com.matkit.base.activity;

import android.os.Bundle;
import android.view.View;

import com.matkit.MatkitApplication;
import com.matkit.base.fragment.CommonReviewFragment;
import com.matkit.base.fragment.CommonShippingFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.R;
import app.events.ShippingEvent;
import app.handlers.BranchCallbackHandler;
import app.shipping.ShippingRateCallback;
import app.shop.callbacks.CheckoutApi;

/** Checkout screen: the shipping step, then the review step. */
public class CommonCheckoutActivity extends MatkitBaseActivity {

    public String source;
    public boolean finishOnSelect;
    public boolean isGuestCheckout;
    public View progressBar;
    public CommonShippingFragment shippingFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout);
        progressBar = findViewById(R.id.progressBar);
        source = getIntent().getStringExtra("from");
        // An address added from the account goes back there once saved.
        finishOnSelect = getIntent().getBooleanExtra("finishOnSelect", getIntent().getBooleanExtra("fromAccount", false));
        isGuestCheckout = !MatkitApplication.instance.isLoggedIn;
        // The form sets the checkout's e-mail first: a customer still logged in from an earlier start has none yet.
        if (MatkitApplication.instance.checkout == null) {
            MatkitApplication.instance.initCheckout();
        }
        if (savedInstanceState == null) {
            shippingFragment = new CommonShippingFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.content, shippingFragment, "shipping").commit();
        } else {
            shippingFragment = (CommonShippingFragment) getSupportFragmentManager().findFragmentByTag("shipping");
        }
    }

    @Override
    protected boolean subscribes() {
        return true;
    }

    /** The address is on the checkout: its shipping rates are listed. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStep(ShippingEvent event) {
        // The rates are the step that a saved address returns to, so back from here leaves the checkout.
        source = null;
        if (!isGuestCheckout && MatkitApplication.instance.shippingAddress != null) {
            // The address is saved now, so sending the form again edits it rather than adding it again.
            shippingFragment.shippingAddress = MatkitApplication.instance.shippingAddress;
            shippingFragment.addressInfo.mode = "addressEdit";
            // A customer's checkout ships to the default address, so the address just saved becomes it first.
            CheckoutApi.updateCheckoutCustomer(MatkitApplication.instance.shippingAddress, new BranchCallbackHandler(shippingFragment));
            return;
        }
        CheckoutApi.fetchWithTimeout(this, new ShippingRateCallback(shippingFragment));
    }

    public void showReview() {
        // The shipping step stays as it was under the review, for going back to it.
        getSupportFragmentManager().beginTransaction().hide(shippingFragment).add(R.id.content, new CommonReviewFragment())
                .addToBackStack(null).commit();
    }

    /** Going back from the address just saved (source set to "MY_ACCOUNT") returns to the checkout's shipping rates. */
    @Override
    public void onBackPressed() {
        if ("MY_ACCOUNT".equals(source) && !finishOnSelect && shippingFragment != null && shippingFragment.isVisible()) {
            source = null;
            onStep(null);
            return;
        }
        super.onBackPressed();
    }
}
