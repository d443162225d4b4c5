// Stand-in for ExoPlayer: ClippingMediaPeriod, a period cut to startUs..endUs.
package source;

import com.google.android.exoplayer2.source.SampleStream;

import trackselection.ExoTrackSelection;

/** Exposes only startUs..endUs of a period (endUs Long.MIN_VALUE: to the end); both may change. */
public final class ClippingMediaPeriod implements MediaPeriod {

    public final MediaPeriod mediaPeriod;
    public long startUs;
    public long endUs;

    /**
     * enableInitialDiscontinuity is ignored here; ExoPlayer's class uses it to report a position
     * discontinuity at startUs when playback first reads.
     */
    public ClippingMediaPeriod(MediaPeriod mediaPeriod, boolean enableInitialDiscontinuity,
            long startUs, long endUs) {
        this.mediaPeriod = mediaPeriod;
        this.startUs = startUs;
        this.endUs = endUs;
    }

    @Override
    public long getBufferedPositionUs() {
        long bufferedPositionUs = mediaPeriod.getBufferedPositionUs();
        if (bufferedPositionUs == Long.MIN_VALUE
                || (endUs != Long.MIN_VALUE && bufferedPositionUs >= endUs)) {
            return Long.MIN_VALUE;
        }
        return bufferedPositionUs;
    }

    @Override
    public long selectTracks(ExoTrackSelection[] selections, boolean[] mayRetainStreamFlags,
            SampleStream[] streams, boolean[] streamResetFlags, long positionUs) {
        long selectedUs = mediaPeriod.selectTracks(
                selections, mayRetainStreamFlags, streams, streamResetFlags, positionUs);
        selectedUs = Math.max(selectedUs, startUs);
        return endUs == Long.MIN_VALUE ? selectedUs : Math.min(selectedUs, endUs);
    }
}
