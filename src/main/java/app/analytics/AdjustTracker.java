/*
 * Keeps one shared tracker whose event-token map is read again from the app settings'
 * configuration on every getInstance call, so a changed configuration is picked up.
 */
package app.analytics;

import java.util.Map;

import util.SettingsManager;

/** The Adjust integration. */
public final class AdjustTracker {
    private static final AdjustTracker INSTANCE = new AdjustTracker();

    public Map<String, String> eventTokens;

    private AdjustTracker() {
    }

    public static AdjustTracker getInstance() {
        INSTANCE.eventTokens = SettingsManager.getInstance().getConfig().getAdjustEventTokens();
        return INSTANCE;
    }
}
