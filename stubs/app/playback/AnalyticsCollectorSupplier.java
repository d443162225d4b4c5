// Stand-in for the media player library.
package app.playback;

import com.google.common.base.Supplier;

/** Makes the player's analytics collector (the builder's clock is passed and not kept). */
public final class AnalyticsCollectorSupplier implements Supplier<com.google.android.exoplayer2.analytics.a_2> {
    public final PlayerBuilder builder;

    public AnalyticsCollectorSupplier(PlayerBuilder builder) {
        this.builder = builder;
    }

    @Override
    public com.google.android.exoplayer2.analytics.a_2 get() {
        return new com.google.android.exoplayer2.analytics.a_2(builder.clock);
    }
}
