package com.matkit.base.activity;

import app.handlers.BranchCallbackHandler;
import io.branch.referral.e_2;

/** Deep-link entry: the link SDK's answer opens the screen the link points at. */
public class BranchActivity extends MatkitBaseActivity {

    @Override
    protected void onStart() {
        super.onStart();
        e_2.initSession(new BranchCallbackHandler(this), getIntent().getData());
    }
}
