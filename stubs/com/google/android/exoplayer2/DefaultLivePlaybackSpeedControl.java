// Stand-in for ExoPlayer: DefaultLivePlaybackSpeedControl and its settings.
package com.google.android.exoplayer2;

/** The live speed settings; the last constructor argument is the builder's token, always null. */
public final class DefaultLivePlaybackSpeedControl implements LivePlaybackSpeedControl {

    public final float fallbackMinPlaybackSpeed;
    public final float fallbackMaxPlaybackSpeed;
    public final long minUpdateIntervalMs;
    public final float proportionalControlFactor;
    public final long maxLiveOffsetErrorUsForUnitSpeed;
    public final long targetLiveOffsetIncrementOnRebufferUs;
    public final float minPossibleLiveOffsetSmoothingFactor;

    public DefaultLivePlaybackSpeedControl(float fallbackMinPlaybackSpeed, float fallbackMaxPlaybackSpeed,
            long minUpdateIntervalMs, float proportionalControlFactor, long maxLiveOffsetErrorUsForUnitSpeed,
            long targetLiveOffsetIncrementOnRebufferUs, float minPossibleLiveOffsetSmoothingFactor, Object builderToken) {
        this.fallbackMinPlaybackSpeed = fallbackMinPlaybackSpeed;
        this.fallbackMaxPlaybackSpeed = fallbackMaxPlaybackSpeed;
        this.minUpdateIntervalMs = minUpdateIntervalMs;
        this.proportionalControlFactor = proportionalControlFactor;
        this.maxLiveOffsetErrorUsForUnitSpeed = maxLiveOffsetErrorUsForUnitSpeed;
        this.targetLiveOffsetIncrementOnRebufferUs = targetLiveOffsetIncrementOnRebufferUs;
        this.minPossibleLiveOffsetSmoothingFactor = minPossibleLiveOffsetSmoothingFactor;
    }
}
