// Stand-in for ExoPlayer: ExoPlaybackException, a playback error raised inside the player.
package com.google.android.exoplayer2;

/** A playback error raised by the player's own components, such as the track selector. */
public class ExoPlaybackException extends PlaybackException {

    public ExoPlaybackException(String message, Throwable cause, int errorCode) {
        super(message, cause, errorCode);
    }
}
