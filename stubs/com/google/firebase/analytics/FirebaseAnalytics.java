// Stand-in for Firebase Analytics: records each logged event (name and parameters) so a test can read them.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    public final EventRecorder a = new EventRecorder();

    private FirebaseAnalytics() {
    }

    /**
     * The context is ignored here, while Firebase uses it to build the instance.
     */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public static final class EventRecorder {

        public final List<Pair<String, Bundle>> events = new CopyOnWriteArrayList<>();

        public void zza(String name, Bundle params) {
            events.add(Pair.create(name, params == null ? new Bundle() : new Bundle(params)));
        }
    }
}
