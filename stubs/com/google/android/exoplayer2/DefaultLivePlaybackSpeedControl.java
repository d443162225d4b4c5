// Stand-in for ExoPlayer: DefaultLivePlaybackSpeedControl and its settings.
package com.google.android.exoplayer2;

/** The live speed settings; nothing plays live here, so they are not kept. */
public final class DefaultLivePlaybackSpeedControl implements LivePlaybackSpeedControl {

    public DefaultLivePlaybackSpeedControl(float fallbackMinPlaybackSpeed, float fallbackMaxPlaybackSpeed,
            long minUpdateIntervalMs, float proportionalControlFactor, long maxLiveOffsetErrorUsForUnitSpeed,
            long targetLiveOffsetIncrementOnRebufferUs, float minPossibleLiveOffsetSmoothingFactor, Object builderToken) {
    }
}
