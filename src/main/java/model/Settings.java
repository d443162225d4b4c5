package model;

/**
 * The app's own settings kept on the device (one row).
 */
public class Settings {
    public static final String ID = "settings";

    public final String id = ID;
    /** Language the stored store content was loaded in. */
    public String languageCode;
    /** Language the app shows, picked from the backend's list. */
    public String language;
    /** The picked language differs from the one the stored content is in. */
    public boolean languageChanged;

    public String getLanguageCode() {
        return languageCode;
    }
}
