package s9;

import java.util.Map;

import util.SettingsManager;

/**
 * The Adjust integration: event tokens by event name from the store configuration.
 */
public final class AdjustTracker {
    private static final AdjustTracker INSTANCE = new AdjustTracker();

    /** Adjust event token by event name; null when the configuration has none. */
    public Map<String, String> eventTokens;

    private AdjustTracker() {
    }

    /** The tracker, with the tokens of the configuration in use. */
    public static AdjustTracker getInstance() {
        INSTANCE.eventTokens = SettingsManager.getInstance().getConfig().getAdjustEventTokens();
        return INSTANCE;
    }
}
