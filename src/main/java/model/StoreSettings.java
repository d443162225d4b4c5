package model;

import util.SettingsManager;

/** Store-level switch from the store configuration. */
public final class StoreSettings {
    public static boolean isFeatureEnabled() {
        return SettingsManager.getInstance().getConfig().isStoreFeatureEnabled();
    }
}
