package data;

import util.SettingsManager;

/**
 * App-wide feature switches from the store configuration.
 */
public final class AppConfig {
    private AppConfig() {
    }

    /** Product lists page by cursor rather than by page number. */
    public static boolean isCursorPaging() {
        return SettingsManager.getInstance().getConfig().isCursorPaging();
    }

    public static boolean isFirebaseEnabled() {
        return SettingsManager.getInstance().getConfig().isFirebaseEnabled();
    }

    /** Languages may come as "xx-YY" codes and match the device language on "xx". */
    public static boolean isRegionalLanguageEnabled() {
        return SettingsManager.getInstance().getConfig().isRegionalLanguageEnabled();
    }
}
