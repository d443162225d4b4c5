package com.matkit.base.activity;

import android.os.Bundle;
import android.view.View;

import com.matkit.MatkitApplication;
import com.matkit.base.fragment.CommonShippingFragment;

import app.R;

/** Checkout screen: hosts the shipping step. */
public class CommonCheckoutActivity extends MatkitBaseActivity {

    public String source;
    public boolean finishOnSelect;
    public boolean isGuestCheckout;
    public View progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout);
        progressBar = findViewById(R.id.progressBar);
        source = getIntent().getStringExtra("from");
        finishOnSelect = getIntent().getBooleanExtra("finishOnSelect", false);
        isGuestCheckout = !MatkitApplication.instance.isLoggedIn;
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.content, new CommonShippingFragment()).commit();
        }
    }
}
