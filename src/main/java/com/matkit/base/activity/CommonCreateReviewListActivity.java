package com.matkit.base.activity;

import android.os.Bundle;

import app.R;
import app.handlers.MultiActionBasketClickListener;

/** Lists the ordered products to review; the back button closes it. */
public class CommonCreateReviewListActivity extends MatkitBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen);
        findViewById(R.id.backButton).setOnClickListener(new MultiActionBasketClickListener(this, 1));
    }
}
