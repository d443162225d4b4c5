package app.shop.util;

/**
 * Constants shared by the screens.
 */
public final class AppConstants {
    private AppConstants() {
    }

    /** What a list screen shows. */
    public enum ListType {
        PRODUCT
    }
}
