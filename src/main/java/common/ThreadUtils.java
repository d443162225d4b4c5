/*
 * Tells whether the calling thread is the one running the main looper.
 */
package common;

import android.os.Looper;

/** Thread checks. */
public final class ThreadUtils {
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
