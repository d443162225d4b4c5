// Stand-in for ExoPlayer: Clock, the time source of the player.
package util;

import android.os.SystemClock;

/** The player's time source. */
public interface Clock {

    Clock DEFAULT = SystemClock::elapsedRealtime;

    long elapsedRealtime();
}
