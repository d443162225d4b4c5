// Stand-in for ExoPlayer: the bandwidth meter a player is built with.
package upstream;

import android.content.Context;

/** Estimates the network bandwidth (a plain stand-in: nothing is measured here). */
public final class BandwidthMeter {

    public BandwidthMeter(Context context) {
    }
}
