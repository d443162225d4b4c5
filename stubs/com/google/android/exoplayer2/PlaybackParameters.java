// Stand-in for ExoPlayer: PlaybackParameters (speed and pitch).
package com.google.android.exoplayer2;

import util.Assertions;

/** Playback speed and pitch; 1 is normal for both. */
public final class PlaybackParameters implements Bundleable {

    public static final PlaybackParameters j = new PlaybackParameters(1f, 1f);
    public static final Bundleable.Creator<PlaybackParameters> CREATOR = app.playback.SimpleTypeAdapters.INSTANCE_1;

    public final float speed;
    public final float pitch;

    public PlaybackParameters(float speed, float pitch) {
        Assertions.checkArgument(speed > 0f);
        Assertions.checkArgument(pitch > 0f);
        this.speed = speed;
        this.pitch = pitch;
    }
}
