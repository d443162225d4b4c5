package com.matkit.base.activity;

import android.os.Bundle;

/** Hosts one profile section (profile, orders, edit profile), the fragment class named by the extra "fragment". */
public class CommonProfileDetailActivity extends MatkitBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, getSupportFragmentManager()
                    .getFragmentFactory().instantiate(getClassLoader(), getIntent().getStringExtra("fragment"))).commitNow();
        }
    }
}
