package com.matkit.base.activity;

import android.app.Activity;
import android.os.Bundle;

/** Loads the configuration of a previewed store; errors are shown on the screen in front. */
public class PreviewConfigActivity extends MatkitBaseActivity {

    public Activity currentActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentActivity = this;
    }
}
