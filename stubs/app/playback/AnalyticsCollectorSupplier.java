// Stand-in for the media player library.
package app.playback;

import com.google.common.base.Supplier;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;

/** Makes the player's analytics collector (the builder's clock is passed and not kept). */
public final class AnalyticsCollectorSupplier implements Supplier<AnalyticsCollector> {
    public final PlayerBuilder builder;

    public AnalyticsCollectorSupplier(PlayerBuilder builder) {
        this.builder = builder;
    }

    @Override
    public AnalyticsCollector get() {
        return new AnalyticsCollector(builder.clock);
    }
}
