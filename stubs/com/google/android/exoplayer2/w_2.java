// Stand-in for ExoPlayer: the player that the video screens control (seek and position only).
package com.google.android.exoplayer2;

/** The player behind the video controls; nothing is decoded, only the position is kept. */
public class w_2 implements Player {

    public static final long TIME_UNSET = -9223372036854775807L;

    // Length of the media in ms; TIME_UNSET while unknown.
    public long durationMs = TIME_UNSET;
    private long positionMs;

    @Override
    public Timeline H() {
        return Timeline.a;
    }

    public long S() {
        return positionMs;
    }

    public void Y(long positionMs) {
        long position = Math.max(0L, positionMs);
        if (durationMs != TIME_UNSET) {
            position = Math.min(position, durationMs);
        }
        this.positionMs = position;
    }
}
