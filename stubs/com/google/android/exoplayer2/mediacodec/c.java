// Stand-in for ExoPlayer: the codec adapter's callback types.
package com.google.android.exoplayer2.mediacodec;

/** Holder of the codec adapter's callback types. */
public interface c {

    interface c_2 {
    }
}
