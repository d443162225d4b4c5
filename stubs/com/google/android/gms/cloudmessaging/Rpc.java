// Stand-in for Play services cloud messaging (Rpc): hands out the notifications shown while the app was away, one per call.
package com.google.android.gms.cloudmessaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class Rpc {

    public final Queue<CloudMessage> proxied = new ConcurrentLinkedQueue<>();

    public Task<CloudMessage> getProxiedNotificationData() {
        return Tasks.forResult(proxied.poll());
    }
}
