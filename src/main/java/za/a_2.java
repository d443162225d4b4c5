package za;

import android.os.Bundle;

import java.util.HashMap;

import app.shop.util.EventTracker;

/** The app's own analytics: an event goes, with its parameters as text, to the tracker of the app's other events. */
public final class a_2 {
    private static final a_2 INSTANCE = new a_2();

    private a_2() {
    }

    public static a_2 b() {
        return INSTANCE;
    }

    public void a(String eventName, HashMap<?, ?> parameters) {
        Bundle bundle = new Bundle();
        parameters.forEach((key, value) -> bundle.putString(String.valueOf(key), String.valueOf(value)));
        EventTracker.getInstance().logEvent(eventName, bundle);
    }
}
