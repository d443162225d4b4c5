/*
 * Logs a customer in with e-mail and password: login checks the e-mail, and loginWith sends a
 * customerAccessTokenCreate mutation whose response goes to LoginCallback. finishLogin resets the
 * state of any earlier customer, marks the app logged in and closes with RESULT_OK. A sign-up that
 * returns RESULT_OK for request code 600 logs in with the returned credentials.
 */
package com.matkit.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.matkit.MatkitApplication;

import app.R;
import app.handlers.AddressLoginClickListener;
import app.handlers.AppUtils;
import app.handlers.LoginFilterClickListener;
import app.handlers.LoginOrPagesRunnable;
import app.handlers.LoginSignUpClickListener;
import app.handlers.MultiActionClickListener;
import app.playback.LoginCallback;
import app.shop.callbacks.CheckoutApi;
import app.shop.callbacks.GraphMutationCallback;
import app.shop.util.CategoryRepository;
import io.realm.Realm;
import query.GraphQlWriter;
import storefront.RequestBuilder;
import util.AlertDialogBuilder;

/** Customer login with e-mail and password (storefront customer access token). */
public class CommonLoginActivity extends MatkitBaseActivity {

    public String source;
    public EditText emailInput;
    public EditText passwordInput;
    public View loginButton;
    public View signUpButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        source = getIntent().getStringExtra("from");
        emailInput = findViewById(R.id.emailInput);
        passwordInput = findViewById(R.id.passwordInput);
        loginButton = findViewById(R.id.loginButton);
        signUpButton = findViewById(R.id.signUpButton);
        loginButton.setOnClickListener(new AddressLoginClickListener(this, 1));
        signUpButton.setOnClickListener(new LoginSignUpClickListener(this, 0));
        findViewById(R.id.backButton).setOnClickListener(new MultiActionClickListener(this, 1));
        findViewById(R.id.goButton).setOnClickListener(new LoginFilterClickListener(this, 0));
        findViewById(R.id.forgotButton).setOnClickListener(v -> startActivity(new Intent(this, CommonForgotPasswordActivity.class)));
    }

    public void login() {
        login(null, null);
    }

    public void login(String email, String password) {
        String user = email != null ? email : emailInput.getText().toString();
        if (!AppUtils.isValidEmail(user)) {
            loginButton.setEnabled(true);
            new AlertDialogBuilder(this).show(getString(R.string.application_alert_message_invalid_email),
                    getString(R.string.button_title_ok).toUpperCase(), null, false);
            return;
        }
        loginWith(user, password != null ? password : passwordInput.getText().toString());
    }

    public void loginWith(String email, String password) {
        RequestBuilder.MutationRequest mutation = credentials("customerAccessTokenCreate", email, password,
                "customerAccessToken{accessToken,expiresAt}");
        MatkitApplication.instance.getGraphClient().mutateGraph(mutation)
                .enqueue(new GraphMutationCallback(mutation, new LoginCallback(this)));
    }

    /**
     * Builds field(input:{email:…,password:…}){selection,customerUserErrors{code,field,message}}.
     * The two values are written through GraphQlWriter.appendString, while field and selection are
     * appended as given, so they must already be valid GraphQL.
     */
    public static RequestBuilder.MutationRequest credentials(String field, String email, String password, String selection) {
        return RequestBuilder.mutation(AppUtils.getQueryDirectives(), request -> {
            request.addField(field);
            request.queryBuilder.append("(input:{email:");
            GraphQlWriter.appendString(request.queryBuilder, email);
            request.queryBuilder.append(",password:");
            GraphQlWriter.appendString(request.queryBuilder, password);
            request.queryBuilder.append("}){" + selection + ",customerUserErrors{code,field,message}}");
        });
    }

    /**
     * The isLoggedIn check runs before the flag is set, so it sees the state from before this
     * login. The fetch's callback is empty, so its outcome does not hold up finishing.
     */
    public void finishLogin() {
        MatkitApplication app = MatkitApplication.instance;
        // A login over another customer (a store page's login link) drops that customer's addresses and checkout.
        if (app.isLoggedIn) {
            app.defaultAddress = app.selectedAddress = app.shippingAddress = null;
            AppUtils.clearCheckout();
        }
        app.isLoggedIn = true;
        // Attaches the customer to the checkout in progress (starts one when there is none).
        CheckoutApi.fetchOrdersByCustomer(CategoryRepository.getCustomer(Realm.getDefaultInstance()).getAccessToken(),
                (success, args) -> { });
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Enabled again after any result, cancelled ones included.
        signUpButton.setEnabled(true);
        // A new account from sign-up logs in with its credentials.
        if (requestCode == 600 && resultCode == RESULT_OK) {
            emailInput.setText(data.getStringExtra("email"));
            // Posting runs the login after this result has been handled, with the e-mail already
            // shown in the field.
            signUpButton.post(new LoginOrPagesRunnable(this, data.getStringExtra("email"), data.getStringExtra("password"), 0));
        }
    }
}
