// Stand-in for ExoPlayer: the media source factory a player is built with.
package source;

import android.content.Context;

/** Makes media sources for the player. */
public final class MediaSourceFactory {

    public MediaSourceFactory(Context context) {
    }

    public ProgressiveMediaSource createMediaSource(com.google.android.exoplayer2.p_2 mediaItem) {
        return new ProgressiveMediaSource(mediaItem);
    }
}
