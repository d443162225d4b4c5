// Stand-in for ExoPlayer: Mp4Extractor's flag constants.
package com.google.android.exoplayer2.extractor.mp4;

/** Reads MP4 files; only its flag constants are used here. */
public final class Mp4Extractor {

    public static final int y = 1;

    private Mp4Extractor() {
    }
}
