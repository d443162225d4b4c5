// Stand-in for ExoPlayer: Clock, the time source of the player.
package util;

import android.os.SystemClock;

/** The player's time source. */
public interface Clock {

    /** The device's clock. */
    Clock DEFAULT = SystemClock::elapsedRealtime;

    /** Milliseconds since boot. */
    long elapsedRealtime();
}
