// Stand-in for ExoPlayer: Track, one track of an MP4 file.
package com.google.android.exoplayer2.extractor.mp4;

/** One track of an MP4 file (its track type), as handed to track mappers. */
public final class Track {

    public final int type;

    public Track(int type) {
        this.type = type;
    }
}
