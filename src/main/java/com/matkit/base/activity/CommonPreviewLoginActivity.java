package com.matkit.base.activity;

import android.os.Bundle;

import app.R;
import app.handlers.MultiActionBasketClickListener;

/** Login step of the store preview; the back button closes it. */
public class CommonPreviewLoginActivity extends MatkitBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen);
        findViewById(R.id.backButton).setOnClickListener(new MultiActionBasketClickListener(this, 2));
    }
}
