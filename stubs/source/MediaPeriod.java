// Stand-in for ExoPlayer: MediaPeriod, the loadable part of a media source for one period.
package source;

import com.google.android.exoplayer2.source.SampleStream;

import trackselection.ExoTrackSelection;

/** One period of media that a player loads and reads from. */
public interface MediaPeriod {

    long getBufferedPositionUs();

    long selectTracks(ExoTrackSelection[] selections, boolean[] mayRetainStreamFlags,
            SampleStream[] streams, boolean[] streamResetFlags, long positionUs);
}
