/*
 * Forwards a named analytics event and its parameter bundle to the shared Firebase event logger,
 * through one process-wide instance of this class.
 */
package app.shop.util;

import android.os.Bundle;

import common.FirebaseEventLogger;

/** Logs screen actions (e.g. "address_create") as analytics events. */
public final class EventTracker {

    private static final EventTracker INSTANCE = new EventTracker();

    private EventTracker() {
    }

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    public void logEvent(String name, Bundle params) {
        // The name and bundle are passed unchanged to the logger's firebaseAnalytics member.
        FirebaseEventLogger.getInstance().firebaseAnalytics.a.zza(name, params);
    }
}
