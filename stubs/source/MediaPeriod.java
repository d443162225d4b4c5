// Stand-in for ExoPlayer: MediaPeriod, the loadable part of a media source for one period.
package source;

import com.google.android.exoplayer2.source.SampleStream;

import trackselection.ExoTrackSelection;

/** One period of media that a player loads and reads from. */
public interface MediaPeriod {

    /** Position up to which data is buffered in microseconds, or Long.MIN_VALUE at the end. */
    long getBufferedPositionUs();

    /**
     * Applies track selections: keeps the streams whose mayRetain flag is set, creates the
     * others, and sets the reset flag of each new stream. Returns the position in microseconds the
     * period actually starts from.
     */
    long selectTracks(ExoTrackSelection[] selections, boolean[] mayRetainStreamFlags,
            SampleStream[] streams, boolean[] streamResetFlags, long positionUs);
}
