package com.matkit.base.activity;

import android.os.Bundle;

import app.R;
import app.handlers.ButtonClickListener;

/** Order tracking screen; the close button finishes it. */
public class CommonOrderTrackInfoActivity extends MatkitBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen);
        findViewById(R.id.backButton).setOnClickListener(new ButtonClickListener(this, 2));
    }
}
