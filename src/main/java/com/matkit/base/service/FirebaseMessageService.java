package com.matkit.base.service;

import android.provider.Settings;

import com.google.firebase.messaging.FirebaseMessagingService;

import app.shop.callbacks.AuthenticateCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.model.AuthenticateDto;
import io.swagger.client.model.AuthenticateResponseDto;

/** Push messaging service: a new push token registers this installation with the backend. */
public class FirebaseMessageService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        AuthenticateDto dto = new AuthenticateDto(
                Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID), token);
        new ApiClient().executeAsync("POST", "/authenticate", null, dto, AuthenticateResponseDto.class,
                new AuthenticateCallback(this, dto, "FirebaseMessageService"));
    }
}
