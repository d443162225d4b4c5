package com.matkit.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.matkit.MatkitApplication;

import app.R;
import app.handlers.AddressLoginClickListener;
import app.handlers.AppUtils;
import app.handlers.LoginSignUpClickListener;
import app.handlers.MultiActionClickListener;
import app.playback2.LoginCallback;
import app.shop.callbacks.GraphMutationCallback;
import query.GraphQlWriter;
import storefront.RequestBuilder;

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
    }

    public void login() {
        login(null, null);
    }

    public void login(String email, String password) {
        loginWith(email != null ? email : emailInput.getText().toString(),
                password != null ? password : passwordInput.getText().toString());
    }

    public void loginWith(String email, String password) {
        RequestBuilder.ApiRequest2 mutation = RequestBuilder.mutation(AppUtils.getQueryDirectives(), request -> {
            request.addField("customerAccessTokenCreate");
            request.queryBuilder.append("(input:{email:");
            GraphQlWriter.appendString(request.queryBuilder, email);
            request.queryBuilder.append(",password:");
            GraphQlWriter.appendString(request.queryBuilder, password);
            request.queryBuilder.append("}){customerAccessToken{accessToken,expiresAt},"
                    + "customerUserErrors{code,field,message}}");
        });
        MatkitApplication.instance.getGraphClient().mutateGraph(mutation)
                .enqueue(new GraphMutationCallback(mutation, new LoginCallback(this)));
    }

    public void finishLogin() {
        MatkitApplication.instance.isLoggedIn = true;
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        signUpButton.setEnabled(true);
        if (requestCode == 600 && resultCode == RESULT_OK) {
            finishLogin();
        }
    }
}
