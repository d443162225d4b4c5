// Stand-in for ExoPlayer: ClippingMediaPeriod, a period cut to startUs..endUs.
package source;

import com.google.android.exoplayer2.source.SampleStream;

import trackselection.ExoTrackSelection;

/**
 * Wraps a period and exposes only the part from startUs to endUs (Long.MIN_VALUE: to the end).
 * Both bounds may be changed while the period is in use.
 */
public final class ClippingMediaPeriod implements MediaPeriod {

    public final MediaPeriod mediaPeriod;
    public long startUs;
    public long endUs;

    /** enableInitialDiscontinuity is taken for the real signature; no discontinuity is reported. */
    public ClippingMediaPeriod(MediaPeriod mediaPeriod, boolean enableInitialDiscontinuity,
            long startUs, long endUs) {
        this.mediaPeriod = mediaPeriod;
        this.startUs = startUs;
        this.endUs = endUs;
    }

    /** Data buffered past endUs counts as buffered to the end. */
    @Override
    public long getBufferedPositionUs() {
        long bufferedPositionUs = mediaPeriod.getBufferedPositionUs();
        if (bufferedPositionUs == Long.MIN_VALUE
                || (endUs != Long.MIN_VALUE && bufferedPositionUs >= endUs)) {
            return Long.MIN_VALUE;
        }
        return bufferedPositionUs;
    }

    /** Selects in the wrapped period; the position it returns is kept within the clip. */
    @Override
    public long selectTracks(ExoTrackSelection[] selections, boolean[] mayRetainStreamFlags,
            SampleStream[] streams, boolean[] streamResetFlags, long positionUs) {
        long selectedUs = mediaPeriod.selectTracks(
                selections, mayRetainStreamFlags, streams, streamResetFlags, positionUs);
        selectedUs = Math.max(selectedUs, startUs);
        return endUs == Long.MIN_VALUE ? selectedUs : Math.min(selectedUs, endUs);
    }
}
