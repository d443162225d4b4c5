// Stand-in for ExoPlayer: Log, the player's logging.
package util;

import androidx.annotation.Nullable;

/** Player logging, written to the Android log. */
public final class Log {

    public static void e(String tag, String message, @Nullable Throwable throwable) {
        android.util.Log.e(tag, message, throwable);
    }
}
