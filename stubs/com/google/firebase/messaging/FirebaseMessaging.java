// Stand-in for Firebase Messaging: the RPC channel and the executor its callbacks run on.
package com.google.firebase.messaging;

import java.util.concurrent.Executor;

import messaging.GmsRpc;

public final class FirebaseMessaging {

    public static final a_2 l = new a_2();

    public final GmsRpc d;
    public final Executor g;

    public FirebaseMessaging(GmsRpc rpc, Executor executor) {
        this.d = rpc;
        this.g = executor;
    }
}
