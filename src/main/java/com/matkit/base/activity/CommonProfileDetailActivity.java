/*
 * Picks a title from the suffix of the fragment class name in the extra, then creates that
 * fragment through the fragment factory inside the window's content view.
 */
package com.matkit.base.activity;

import android.os.Bundle;

import app.R;

/** Hosts one profile section (profile, orders, edit profile), the fragment class named by the extra "fragment". */
public class CommonProfileDetailActivity extends MatkitBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra makes endsWith throw NullPointerException.
        String section = getIntent().getStringExtra("fragment");
        setTitle(section.endsWith("OrderFragment") ? R.string.profile_orders
                : section.endsWith("EditProfileFragment") ? R.string.profile_edit : R.string.screen_profile);
        // After recreation the fragment manager restores the fragment itself; adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            // commitNow attaches the fragment before onCreate returns.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, getSupportFragmentManager()
                    .getFragmentFactory().instantiate(getClassLoader(), section)).commitNow();
        }
    }
}
