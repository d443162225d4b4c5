// Stand-in for the Bugsnag SDK (Bugsnag): keeps the events their callback lets through, so a test can read them.
package com.bugsnag.android;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Bugsnag {

    public static final List<Event> sent = new CopyOnWriteArrayList<>();

    public static void notify(Throwable error, OnErrorCallback onError) {
        Event event = new Event(error);
        if (onError.onError(event)) {
            sent.add(event);
        }
    }
}
