package com.matkit.base.activity;

import app.handlers.BranchCallbackHandler;
import io.branch.referral.Branch;

/** Deep-link entry: the link SDK's answer opens the screen the link points at. */
public class BranchActivity extends MatkitBaseActivity {

    @Override
    protected void onStart() {
        super.onStart();
        Branch.initSession(new BranchCallbackHandler(this), getIntent().getData());
    }
}
