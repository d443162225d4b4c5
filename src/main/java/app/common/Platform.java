package app.common;

import android.os.Build;

/** The Android version the app runs on. */
public final class Platform {
    public static final int VERSION = Build.VERSION.SDK_INT;

}
