// Stand-in for Firebase Messaging: the RPC channel and the executor its callbacks run on; reads proxied notifications when the messaging host builds it.
package com.google.firebase.messaging;

import java.util.concurrent.Executor;

import app.playback.ActionCallbackAdapter;
import messaging.GmsRpc;

public final class FirebaseMessaging {

    public static final a_2 l = new a_2();

    public final GmsRpc d;
    public final Executor g;

    public FirebaseMessaging(GmsRpc rpc, Executor executor) {
        this.d = rpc;
        this.g = executor;
        // At start, the notifications shown while the app was away are read one by one.
        rpc.rpc.getProxiedNotificationData().addOnSuccessListener(executor, new ActionCallbackAdapter(this));
    }
}
