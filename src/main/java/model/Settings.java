package model;

/** The app's own settings kept on the device (one row). */
public class Settings {
    public static final String ID = "settings";

    public final String id = ID;
    public String languageCode;
    public String language;
    public boolean languageChanged;

    public String getLanguageCode() {
        return languageCode;
    }
}
