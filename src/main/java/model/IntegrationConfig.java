package model;

import util.SettingsManager;

/** Which tracking integrations the store configuration turns on. */
public final class IntegrationConfig {
    public static boolean isEventTrackingEnabled() {
        return SettingsManager.getInstance().getConfig().isEventTrackingEnabled();
    }

    public static boolean isAdjustEnabled() {
        return SettingsManager.getInstance().getConfig().isAdjustEnabled();
    }
}
