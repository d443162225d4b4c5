// Stand-in for Firebase Messaging: the RPC channel and the executor its callbacks run on.
package com.google.firebase.messaging;

import java.util.concurrent.Executor;

import messaging.GmsRpc;

public final class FirebaseMessaging {

    /** The token store. */
    public static final a_2 l = new a_2();

    /** Channel to the messaging service. */
    public final GmsRpc d;
    /** Runs the callbacks of messaging tasks. */
    public final Executor g;

    public FirebaseMessaging(GmsRpc rpc, Executor executor) {
        this.d = rpc;
        this.g = executor;
    }
}
