// Stand-in for Firebase Messaging (FirebaseMessagingService): turns the register RPC's reply into a new token, and hands on received messages.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Tasks;

import app.playback2.CallbackAdapter;
import messaging.GmsRpc;

public abstract class FirebaseMessagingService extends Service {

    static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";
    static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

    public abstract void onNewToken(String token);

    public void onMessageReceived(RemoteMessage message) {
    }

    // The reply Bundle (extra "rpc") is read by the continuation Firebase Messaging puts on the register call.
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (ACTION_NEW_TOKEN.equals(intent.getAction())) {
            Continuation reply = new CallbackAdapter(new GmsRpc(null), 0);
            try {
                onNewToken((String) reply.then(Tasks.forResult(intent.getBundleExtra("rpc"))));
            } catch (Exception e) {
                Log.w("FirebaseMessaging", "Token fetch failed: " + e.getMessage());
            }
        } else if (ACTION_RECEIVE.equals(intent.getAction())) {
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
