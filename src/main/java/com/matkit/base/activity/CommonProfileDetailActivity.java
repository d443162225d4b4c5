package com.matkit.base.activity;

/** Hosts one profile section (orders, addresses, a category list) opened from the profile. */
public class CommonProfileDetailActivity extends MatkitBaseActivity {
}
