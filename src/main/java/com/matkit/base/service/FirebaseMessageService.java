package com.matkit.base.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.matkit.MatkitApplication;
import com.matkit.base.activity.BranchActivity;
import com.matkit.base.activity.PreviewConfigActivity;

import app.R;
import app.profile.Profile;
import app.push.PushTokenRequest;
import app.push.RequestQueue;
import app.shop.callbacks.AuthenticateCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.model.AuthenticateDto;
import io.swagger.client.model.AuthenticateResponseDto;

/** Push messaging service: a new push token registers this installation with the backend; a message is shown. */
public class FirebaseMessageService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        AuthenticateDto dto = new AuthenticateDto(deviceId, token);
        new ApiClient().executeAsync("POST", "/authenticate", null, dto, AuthenticateResponseDto.class,
                new AuthenticateCallback(this, dto, "FirebaseMessageService"));
        registerToken(this, token);
    }

    /** The push backend gets the token and whether notifications are allowed now. */
    public static void registerToken(Context context, String token) {
        MatkitApplication.instance.preferences.edit().putString("pushToken", token).apply();
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        RequestQueue.enqueue(new PushTokenRequest(token, new Profile(deviceId, null, null)));
    }

    // Tapping the notification opens the message's link through the deep-link screen, or the app without a link.
    @Override
    public void onMessageReceived(RemoteMessage message) {
        NotificationManager manager = getSystemService(NotificationManager.class);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel("push", getString(R.string.app_name), 3));
        }
        String link = message.getData().get("link");
        Intent open = link == null ? new Intent(this, PreviewConfigActivity.class)
                : new Intent(this, BranchActivity.class).setData(Uri.parse(link));
        // Each message keeps a notification of its own.
        int id = (int) System.currentTimeMillis();
        manager.notify(id, new NotificationCompat.Builder(this, "push")
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(message.getData().get("title")).setContentText(message.getData().get("body")).setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(this, id, open, PendingIntent.FLAG_IMMUTABLE)).build());
    }
}
