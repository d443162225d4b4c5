/*
 * Shows one input hinted as an e-mail address and gives the action button to
 * MultiActionFragmentClickListener with this activity. The input is kept in a public field that
 * code holding the activity can read.
 */
package com.matkit.base.activity;

import android.os.Bundle;
import android.widget.EditText;

import app.R;
import app.handlers.MultiActionFragmentClickListener;

/** Asks for an email address and sends the storefront's password-reset mail to it. */
public class CommonForgotPasswordActivity extends MatkitBaseActivity {

    public EditText emailInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form);
        emailInput = findViewById(R.id.input);
        emailInput.setHint(R.string.screen_email);
        findViewById(R.id.actionButton).setOnClickListener(new MultiActionFragmentClickListener(this, 0));
    }
}
