// Stand-in for ExoPlayer: SampleStream, the stream a renderer reads samples from.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.decoder.DecoderInputBuffer;

/** A stream of media samples for one renderer; readData gives -4 when it filled the buffer, -3 when none is ready. */
public interface SampleStream {

    default int readData(DecoderInputBuffer buffer) {
        return -3;
    }
}
