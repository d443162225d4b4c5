// Stand-in for the media player library.
package app.playback;

import android.content.Context;

import com.google.common.base.Supplier;
import upstream.BandwidthMeter;

/** Makes the player's bandwidth meter for the builder's context. */
public final class BandwidthMeterSupplier implements Supplier<BandwidthMeter> {
    public final Context context;

    public BandwidthMeterSupplier(Context context) {
        this.context = context;
    }

    @Override
    public BandwidthMeter get() {
        return new BandwidthMeter(context);
    }
}
