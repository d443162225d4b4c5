// Stand-in for the Adjust SDK: records the events it is asked to track so a test can read them.
package com.adjust.sdk;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Adjust {

    public static final List<AdjustEvent> trackedEvents = new CopyOnWriteArrayList<>();

    public static void trackEvent(AdjustEvent event) {
        if (event == null || event.eventToken == null || event.eventToken.isEmpty()) {
            Log.e("Adjust", "Missing Event Token");
            return;
        }
        trackedEvents.add(event);
    }
}
