// Stand-in for ExoPlayer: the player implementation's state that its listeners are told about.
package com.google.android.exoplayer2;

/** The player implementation; B is its playlist metadata. */
public class ExoPlayerImpl {

    public MediaMetadata B = new MediaMetadata();
}
