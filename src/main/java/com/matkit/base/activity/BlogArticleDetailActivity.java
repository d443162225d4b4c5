package com.matkit.base.activity;

import android.os.Bundle;

import app.R;
import app.handlers.ActionClickListener2;

/** Blog article screen; its back button closes it. */
public class BlogArticleDetailActivity extends MatkitBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen);
        findViewById(R.id.backButton).setOnClickListener(new ActionClickListener2(this, 0));
    }
}
