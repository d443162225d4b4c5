// Stand-in for ExoPlayer's EmptySampleStream: a stream with no samples.
package com.google.android.exoplayer2.source;

public final class EmptySampleStream implements SampleStream {
}
