// Stand-in for ExoPlayer: a shrunk outer type whose nested e_2 is a marker interface.
package com.google.android.exoplayer2;

/** Holder of the e_2 marker interface. */
public interface k_2 {

    interface e_2 {
    }
}
