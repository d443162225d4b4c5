// Stand-in for ExoPlayer: MediaMetadata, descriptive data of media or of a playlist.
package com.google.android.exoplayer2;

/** Descriptive data of media or of a playlist, handed to player listeners. */
public final class MediaMetadata {
}
