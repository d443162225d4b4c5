package com.matkit.base.activity;

import android.os.Bundle;

import app.R;
import app.handlers.ShippingFilterClickListener;

/** Size guide of a product; the back button closes it. */
public class SizeGuideActivity extends MatkitBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen);
        findViewById(R.id.backButton).setOnClickListener(new ShippingFilterClickListener(this, 1));
    }
}
