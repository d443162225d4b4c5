// Stand-in for ExoPlayer: the media source factory a player is built with.
package source;

import android.content.Context;
import com.google.android.exoplayer2.MediaItem;

/** Makes media sources for the player. */
public final class MediaSourceFactory {

    public MediaSourceFactory(Context context) {
    }

    public ProgressiveMediaSource createMediaSource(MediaItem mediaItem) {
        return new ProgressiveMediaSource(mediaItem);
    }
}
