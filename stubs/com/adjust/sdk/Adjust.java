// Stand-in for the Adjust SDK: records the events it is asked to track so a test can read them.
package com.adjust.sdk;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Entry point of the SDK.
 */
public final class Adjust {

    /** Tracked events, in order. */
    public static final List<AdjustEvent> trackedEvents = new CopyOnWriteArrayList<>();

    private Adjust() {
    }

    /** Like the SDK, drops an event without a token. */
    public static void trackEvent(AdjustEvent event) {
        if (event == null || event.eventToken == null || event.eventToken.isEmpty()) {
            Log.e("Adjust", "Missing Event Token");
            return;
        }
        trackedEvents.add(event);
    }
}
