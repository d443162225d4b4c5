package com.matkit.base.activity;

/**
 * Sign-up screen, started for result 600 from login with the extra "from" (plus product extras
 * when opened for a service).
 */
public class CommonSignUpActivity extends MatkitBaseActivity {
}
