// Stand-in for ExoPlayer: Mp4Extractor; stand-in files hold a video and an audio track and no samples are parsed.
package com.google.android.exoplayer2.extractor.mp4;

import app.handlers.ServiceRegistrar;

/** The tracks of an MP4 file (always a video and an audio track here), each passed through the track mapper. */
public final class Mp4Extractor {

    public int[] readTrackTypes() {
        int[] types = {2, 1};
        for (int i = 0; i < types.length; i++) {
            types[i] = ((Track) ServiceRegistrar.EXTRACTOR_INSTANCE.apply(new Track(types[i]))).type;
        }
        return types;
    }
}
