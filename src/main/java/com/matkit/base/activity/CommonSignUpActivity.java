/*
 * Builds a customerCreate mutation from the typed email and password through
 * CommonLoginActivity.credentials, asking for the new customer's id. It sends the mutation with
 * the app's GraphQL client, and the answer goes through GraphMutationCallback to ResultCallback
 * mode 1.
 */
package com.matkit.base.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.matkit.MatkitApplication;

import app.R;
import app.playback.ResultCallback;
import app.shop.callbacks.GraphMutationCallback;
import storefront.RequestBuilder;

/** Sign-up screen, started for result 600 from login; a new account goes back with its credentials. */
public class CommonSignUpActivity extends MatkitBaseActivity {

    public EditText emailInput;
    public EditText passwordInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        emailInput = findViewById(R.id.emailInput);
        passwordInput = findViewById(R.id.passwordInput);
        findViewById(R.id.signUpButton).setOnClickListener(v -> {
            // The fields are read at tap time, so each tap sends the current text; empty fields
            // are sent as empty strings.
            RequestBuilder.MutationRequest mutation = CommonLoginActivity.credentials("customerCreate",
                    emailInput.getText().toString(), passwordInput.getText().toString(), "customer{id}");
            // enqueue returns at once; the outcome arrives later in the callback.
            MatkitApplication.instance.getGraphClient().mutateGraph(mutation)
                    .enqueue(new GraphMutationCallback(mutation, new ResultCallback(this, 1)));
        });
    }
}
