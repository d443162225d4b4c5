// Stand-in for the Bugsnag SDK (Bugsnag): once started, keeps the events their callback lets through, so a test can read them.
package com.bugsnag.android;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Bugsnag {

    public static final List<Event> sent = new CopyOnWriteArrayList<>();

    private static volatile boolean started;

    public static void start(android.content.Context context) {
        started = true;
    }

    public static void notify(Throwable error, p.d2_2 onError) {
        if (!started) {
            throw new IllegalStateException("You must call Bugsnag.start before any other Bugsnag methods");
        }
        Event event = new Event(error);
        if (onError.a(event)) {
            sent.add(event);
        }
    }
}
