package com.matkit.base.activity;

import android.os.Bundle;
import android.view.View;

import com.matkit.MatkitApplication;
import com.matkit.base.fragment.CommonReviewFragment;
import com.matkit.base.fragment.CommonShippingFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.R;
import app.events.ShippingEvent;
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
        finishOnSelect = getIntent().getBooleanExtra("finishOnSelect", false);
        isGuestCheckout = !MatkitApplication.instance.isLoggedIn;
        if (savedInstanceState == null) {
            shippingFragment = new CommonShippingFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.content, shippingFragment).commit();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /** The address is on the checkout: its shipping rates are listed. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStep(ShippingEvent event) {
        CheckoutApi.fetchWithTimeout(this, new ShippingRateCallback(shippingFragment));
    }

    public void showReview() {
        getSupportFragmentManager().beginTransaction().replace(R.id.content, new CommonReviewFragment()).addToBackStack(null).commit();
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
