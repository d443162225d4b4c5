// Stand-in for ExoPlayer: the bandwidth meter a player is built with.
package upstream;

import android.content.Context;

/** Estimates the network bandwidth for the context it is bound to. */
public final class BandwidthMeter {

    public final Context context;

    public BandwidthMeter(Context context) {
        this.context = context;
    }
}
