package model;

import util.SettingsManager;

/** Category screen switches from the store configuration. */
public final class CategorySettings {
    public static boolean showSubcategories() {
        return SettingsManager.getInstance().getConfig().isShowSubcategories();
    }
}
