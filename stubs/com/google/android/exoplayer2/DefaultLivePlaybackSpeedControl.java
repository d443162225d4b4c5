// Stand-in for ExoPlayer: DefaultLivePlaybackSpeedControl and its settings.
package com.google.android.exoplayer2;

import androidx.annotation.Nullable;

/** The live speed settings: speed bounds, update interval and offset control factors. */
public final class DefaultLivePlaybackSpeedControl implements LivePlaybackSpeedControl {

    public final float fallbackMinPlaybackSpeed;
    public final float fallbackMaxPlaybackSpeed;
    public final long minUpdateIntervalMs;
    public final float proportionalControlFactor;
    public final long maxLiveOffsetErrorUsForUnitSpeed;
    public final long targetLiveOffsetIncrementOnRebufferUs;
    public final float minPossibleLiveOffsetSmoothingFactor;

    /** The last argument is the builder's access token and is always null. */
    public DefaultLivePlaybackSpeedControl(float fallbackMinPlaybackSpeed,
            float fallbackMaxPlaybackSpeed, long minUpdateIntervalMs,
            float proportionalControlFactor, long maxLiveOffsetErrorUsForUnitSpeed,
            long targetLiveOffsetIncrementOnRebufferUs, float minPossibleLiveOffsetSmoothingFactor,
            @Nullable Object builderToken) {
        this.fallbackMinPlaybackSpeed = fallbackMinPlaybackSpeed;
        this.fallbackMaxPlaybackSpeed = fallbackMaxPlaybackSpeed;
        this.minUpdateIntervalMs = minUpdateIntervalMs;
        this.proportionalControlFactor = proportionalControlFactor;
        this.maxLiveOffsetErrorUsForUnitSpeed = maxLiveOffsetErrorUsForUnitSpeed;
        this.targetLiveOffsetIncrementOnRebufferUs = targetLiveOffsetIncrementOnRebufferUs;
        this.minPossibleLiveOffsetSmoothingFactor = minPossibleLiveOffsetSmoothingFactor;
    }
}
