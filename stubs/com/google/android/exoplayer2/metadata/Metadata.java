// Stand-in for ExoPlayer: Metadata, timed metadata found in a stream.
package com.google.android.exoplayer2.metadata;

/** Metadata entries found in a media stream. */
public final class Metadata {
}
