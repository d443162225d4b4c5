package com.matkit.base.activity;

import android.os.Bundle;

import app.R;
import app.handlers.WebNavClickListener;

/** Category screen, opened with the extra "categoryId" (a local id, or "all"). */
public class CommonCategoryActivity extends MatkitBaseActivity {

    public String categoryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen);
        categoryId = getIntent().getStringExtra("categoryId");
        findViewById(R.id.backButton).setOnClickListener(new WebNavClickListener(this, 0));
    }
}
