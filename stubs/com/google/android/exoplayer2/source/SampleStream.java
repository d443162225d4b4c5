// Stand-in for ExoPlayer: SampleStream, the stream a renderer reads samples from.
package com.google.android.exoplayer2.source;

/** A stream of media samples for one renderer. */
public interface SampleStream {
}
