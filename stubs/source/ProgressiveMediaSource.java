// Stand-in for ExoPlayer: ProgressiveMediaSource, one media file as one period (nothing is loaded).
package source;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.p_2;
import com.google.android.exoplayer2.source.SampleStream;
import com.google.gson.internal.EmptySampleStream;

import java.util.ArrayList;
import java.util.List;

import trackselection.ExoTrackSelection;
import upstream.Allocator;
import util.Util;

/** A file with a video and an audio track, as long as the media item's clip end; it is wholly buffered at once. */
public final class ProgressiveMediaSource implements MediaSource {

    public final p_2 mediaItem;
    public final List<MediaPeriod> periods = new ArrayList<>();
    public long durationUs;
    public boolean enabled;
    private MediaSourceCaller caller;

    public ProgressiveMediaSource(p_2 mediaItem) {
        this.mediaItem = mediaItem;
        durationUs = Util.msToUs(mediaItem.endPositionMs);
    }

    @Override
    public void prepareSource(MediaSourceCaller caller) {
        this.caller = caller;
        onSourceInfoRefreshed(durationUs);
    }

    // The length became known or changed.
    public void onSourceInfoRefreshed(long durationUs) {
        this.durationUs = durationUs;
        caller.onSourceInfoRefreshed(this, getTimeline());
    }

    @Override
    public Timeline getTimeline() {
        return new SinglePeriodTimeline(durationUs);
    }

    @Override
    public void enable(MediaSourceCaller caller) {
        enabled = true;
    }

    @Override
    public void disable(MediaSourceCaller caller) {
        enabled = false;
    }

    @Override
    public MediaPeriod createPeriod(MediaPeriodId id, Allocator allocator, long startPositionUs) {
        MediaPeriod period = new MediaPeriod() {
            @Override
            public TrackGroupArray getTrackGroups() {
                return new TrackGroupArray(2, 1);
            }

            @Override
            public long getBufferedPositionUs() {
                return Long.MIN_VALUE;
            }

            @Override
            public long selectTracks(ExoTrackSelection[] selections, boolean[] mayRetainStreamFlags,
                    SampleStream[] streams, boolean[] streamResetFlags, long positionUs) {
                for (int i = 0; i < selections.length; i++) {
                    if (selections[i] == null || !mayRetainStreamFlags[i]) {
                        streams[i] = null;
                    }
                    if (streams[i] == null && selections[i] != null) {
                        streams[i] = new EmptySampleStream();
                        streamResetFlags[i] = true;
                    }
                }
                return positionUs;
            }
        };
        periods.add(period);
        return period;
    }

    @Override
    public void releasePeriod(MediaPeriod mediaPeriod) {
        periods.remove(mediaPeriod);
    }

    public static final class SinglePeriodTimeline extends Timeline {
        public final long durationUs;

        public SinglePeriodTimeline(long durationUs) {
            this.durationUs = durationUs;
        }

        @Override
        public int q() {
            return 1;
        }

        @Override
        public int j() {
            return 1;
        }
    }
}
