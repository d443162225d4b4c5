package util;

import app.shop.util.CategoryRepository;

import io.realm.Realm;
import io.swagger.client.model.InitialDataConfigDto;

/** Holds the store configuration the backend sent at start; the feature switches read it. */
public final class SettingsManager {
    private static final SettingsManager INSTANCE = new SettingsManager();

    private SettingsManager() {
    }

    public static SettingsManager getInstance() {
        return INSTANCE;
    }

    public void setConfig(InitialDataConfigDto config) {
        CategoryRepository.saveConfig(Realm.getDefaultInstance(), config);
    }

    public InitialDataConfigDto getConfig() {
        return CategoryRepository.getConfig(Realm.getDefaultInstance());
    }
}
