package app.handlers;

import util.SettingsManager;

/** Feature switches of the store configuration. */
public final class FeatureFlags {
    public static boolean isBranchIOEnabled() {
        return SettingsManager.getInstance().getConfig().isBranchIOEnabled();
    }
}
