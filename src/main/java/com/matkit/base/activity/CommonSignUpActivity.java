package com.matkit.base.activity;

/** Sign-up screen, started for result 600 from login with the extra "from". */
public class CommonSignUpActivity extends MatkitBaseActivity {
}
