// Stand-in for ExoPlayer: LivePlaybackSpeedControl, the live-stream speed adjuster.
package com.google.android.exoplayer2;

/** Adjusts the playback speed of live streams to keep the target live offset. */
public interface LivePlaybackSpeedControl {
}
