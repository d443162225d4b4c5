// Stand-in for Play services cloud messaging (Rpc): hands out the notifications shown while the app was away, one per call.
package com.google.android.gms.cloudmessaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Channel to the messaging service.
 */
public final class Rpc {

    /** Notifications waiting to be handed to the app, oldest first. */
    public final Queue<CloudMessage> proxied = new ConcurrentLinkedQueue<>();

    /** The next waiting notification, or a null result when none is left. */
    public Task<CloudMessage> getProxiedNotificationData() {
        return Tasks.forResult(proxied.poll());
    }
}
