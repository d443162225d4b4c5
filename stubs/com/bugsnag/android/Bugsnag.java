// Stand-in for the Bugsnag SDK (Bugsnag): keeps the events that their callback lets through, so a test can read them.
package com.bugsnag.android;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import p.d2_2;

public final class Bugsnag {

    public static final List<Event> sent = new CopyOnWriteArrayList<>();

    private Bugsnag() {
    }

    public static void notify(Throwable error, d2_2 onError) {
        Event event = new Event(error);
        if (onError.a(event)) {
            sent.add(event);
        }
    }
}
