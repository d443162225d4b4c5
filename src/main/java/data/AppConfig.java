/*
 * Each switch is read from SettingsManager's current config on every call, so a changed config
 * takes effect at once and nothing is cached here.
 */
package data;

import util.SettingsManager;

/** App-wide feature switches from the store configuration. */
public final class AppConfig {
    public static boolean isCursorPaging() {
        return SettingsManager.getInstance().getConfig().isCursorPaging();
    }

    public static boolean isFirebaseEnabled() {
        return SettingsManager.getInstance().getConfig().isFirebaseEnabled();
    }

    public static boolean isRegionalLanguageEnabled() {
        return SettingsManager.getInstance().getConfig().isRegionalLanguageEnabled();
    }
}
