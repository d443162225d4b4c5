// Stand-in for Firebase Messaging (FirebaseMessagingService): reads the register call's reply (extra "rpc") into a new token, hands on received messages.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Tasks;

import app.playback.CallbackAdapter;
import messaging.GmsRpc;

public abstract class FirebaseMessagingService extends Service {

    static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    /**
     * Abstract here, unlike Firebase, where it has an empty body.
     */
    public abstract void onNewToken(String token);

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (ACTION_NEW_TOKEN.equals(intent.getAction())) {
            Continuation reply = new CallbackAdapter(new GmsRpc(null), 0);
            try {
                // Firebase takes the token straight from the intent's token extra instead.
                onNewToken((String) reply.then(Tasks.forResult(intent.getBundleExtra("rpc"))));
            } catch (Exception e) {
                Log.w("FirebaseMessaging", e.getMessage());
            }
        } else {
            onMessageReceived(new RemoteMessage(intent.getExtras()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
