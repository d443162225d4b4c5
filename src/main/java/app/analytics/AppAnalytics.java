package app.analytics;

import android.os.Bundle;

import java.util.HashMap;

import app.shop.util.EventTracker;

/** The app's own analytics: an event goes, with its parameters as text, to the tracker of the app's other events. */
public final class AppAnalytics {
    private static final AppAnalytics INSTANCE = new AppAnalytics();

    private AppAnalytics() {
    }

    public static AppAnalytics getInstance() {
        return INSTANCE;
    }

    public void logEvent(String eventName, HashMap<?, ?> parameters) {
        Bundle bundle = new Bundle();
        parameters.forEach((key, value) -> bundle.putString(String.valueOf(key), String.valueOf(value)));
        EventTracker.getInstance().logEvent(eventName, bundle);
    }
}
