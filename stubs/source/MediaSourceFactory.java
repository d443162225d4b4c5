// Stand-in for ExoPlayer: the media source factory a player is built with.
package source;

import android.content.Context;

/** Makes media sources for the player, loading with the context it is bound to. */
public final class MediaSourceFactory {

    public final Context context;

    public MediaSourceFactory(Context context) {
        this.context = context;
    }

    public ProgressiveMediaSource createMediaSource(com.google.android.exoplayer2.p_2 mediaItem) {
        return new ProgressiveMediaSource(mediaItem);
    }
}
