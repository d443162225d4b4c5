// Stand-in for ExoPlayer: Util's helpers.
package util;

import android.os.Looper;

import androidx.annotation.Nullable;

/** Shared helpers. */
public final class Util {

    public static final long TIME_UNSET = -9223372036854775807L;
    public static final long TIME_END_OF_SOURCE = Long.MIN_VALUE;

    public static boolean areEqual(@Nullable Object a, @Nullable Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static Looper getCurrentOrMainLooper() {
        Looper looper = Looper.myLooper();
        return looper != null ? looper : Looper.getMainLooper();
    }

    public static long msToUs(long timeMs) {
        return timeMs == TIME_UNSET || timeMs == TIME_END_OF_SOURCE ? timeMs : timeMs * 1000;
    }
}
