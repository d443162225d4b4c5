// Stand-in for ExoPlayer: Util's helpers.
package util;

import android.os.Looper;

import androidx.annotation.Nullable;

/** Shared helpers. */
public final class Util {

    /** An unset time. */
    public static final long TIME_UNSET = -9223372036854775807L;
    /** The end of a source. */
    public static final long TIME_END_OF_SOURCE = Long.MIN_VALUE;

    private Util() {
    }

    /** Null-safe equals. */
    public static boolean areEqual(@Nullable Object a, @Nullable Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /** The current thread's looper, or the main looper when the thread has none. */
    public static Looper getCurrentOrMainLooper() {
        Looper looper = Looper.myLooper();
        return looper != null ? looper : Looper.getMainLooper();
    }

    /** Milliseconds to microseconds; the unset and end-of-source markers stay as they are. */
    public static long msToUs(long timeMs) {
        return timeMs == TIME_UNSET || timeMs == TIME_END_OF_SOURCE ? timeMs : timeMs * 1000;
    }
}
