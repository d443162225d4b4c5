// Stand-in for ExoPlayer: MediaCodecAdapter, the player's handle on a device codec.
package com.google.android.exoplayer2.mediacodec;

/** A device codec as the renderers use it. */
public interface MediaCodecAdapter {
}
