// Stand-in for Firebase Analytics: records each logged event (name and parameters) so a test can read them.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One instance per process; events are kept in the order they were logged.
 */
public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    /** The measurement client that events are logged through. */
    public final EventRecorder a = new EventRecorder();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        Objects.requireNonNull(context);
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /** Keeps logged events. */
    public static final class EventRecorder {

        /** Event name with a copy of its parameters (empty when none were given). */
        public final List<Pair<String, Bundle>> events = new CopyOnWriteArrayList<>();

        /** Logs an event. */
        public void zza(String name, Bundle params) {
            events.add(Pair.create(name, params == null ? new Bundle() : new Bundle(params)));
        }
    }
}
