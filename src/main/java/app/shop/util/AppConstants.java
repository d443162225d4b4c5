package app.shop.util;

/** Constants shared by the screens. */
public final class AppConstants {
    public enum ListType {
        PRODUCT
    }
}
