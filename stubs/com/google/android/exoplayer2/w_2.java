// Stand-in for ExoPlayer: the player that the video screens control (seek and position only).
package com.google.android.exoplayer2;

/** The player behind the video controls. Nothing is decoded; only the position is kept. */
public class w_2 implements Player {

    /** Value of an unknown time. */
    public static final long TIME_UNSET = -9223372036854775807L;

    /** Length of the media in ms, or TIME_UNSET while unknown. */
    public long durationMs = TIME_UNSET;

    private long positionMs;

    @Override
    public Timeline H() {
        return Timeline.a;
    }

    /** The playback position in ms. */
    public long S() {
        return positionMs;
    }

    /** Seeks to a position in ms, kept within 0 and the duration when it is known. */
    public void Y(long positionMs) {
        long position = Math.max(0L, positionMs);
        if (durationMs != TIME_UNSET) {
            position = Math.min(position, durationMs);
        }
        this.positionMs = position;
    }
}
