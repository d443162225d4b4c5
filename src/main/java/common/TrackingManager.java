package common;

/** The app's tracking integrations; checkout steps require it to exist before they log. */
public final class TrackingManager {

    private static final TrackingManager INSTANCE = new TrackingManager();

    private TrackingManager() {
    }

    public static TrackingManager getInstance() {
        return INSTANCE;
    }
}
