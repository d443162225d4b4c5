package shared;

import common.FirebaseEventLogger;

/** Logs app lifecycle markers (e.g. "initialData" when cached data is used) as analytics events. */
public final class EventLogger {

    private static final EventLogger INSTANCE = new EventLogger();

    private EventLogger() {
    }

    public static EventLogger getInstance() {
        return INSTANCE;
    }

    public void log(String name) {
        FirebaseEventLogger.getInstance().firebaseAnalytics.a.zza(name, null);
    }
}
