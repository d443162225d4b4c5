// Stand-in for ExoPlayer: ProgressiveMediaSource, one media file; it is also its one-period timeline and that period.
package source;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;
import com.google.android.exoplayer2.source.SampleStream;
import com.google.android.exoplayer2.source.EmptySampleStream;

import trackselection.ExoTrackSelection;
import upstream.Allocator;

/** A file with a video and an audio track (the audio track: a 1,000-byte key frame each 100 ms; the video track has no samples), as long as the media item's clip end, wholly buffered at once. */
public final class ProgressiveMediaSource extends Timeline implements MediaSource, MediaPeriod {

    public long durationUs;
    private MediaSourceCaller caller;
    // .mp4 files: the tracks Mp4Extractor reads; .flac files: the seeker over a 44.1 kHz stream.
    private final int[] trackTypes;
    public extractor.BinarySearchSeeker seeker;

    public ProgressiveMediaSource(MediaItem mediaItem) {
        durationUs = util.Util.msToUs(mediaItem.endPositionMs);
        String file = String.valueOf(mediaItem.mediaId);
        trackTypes = file.endsWith(".mp4") ? new Mp4Extractor().readTrackTypes() : new int[] {2, 1};
        if (file.endsWith(".flac")) {
            seeker = new extractor.BinarySearchSeeker(new app.playback.MediaPositionAdapter(
                    new extractor.FlacStreamMetadata(44100, 0)));
        }
    }

    public void seekToUs(long positionUs) {
        if (seeker != null) {
            seeker.setSeekTargetUs(positionUs);
        }
    }

    public void prepareSource(MediaSourceCaller caller) {
        this.caller = caller;
        onSourceInfoRefreshed(durationUs);
    }

    public void onSourceInfoRefreshed(long durationUs) {
        this.durationUs = durationUs;
        caller.onSourceInfoRefreshed(this, this);
    }

    public Timeline getTimeline() {
        return this;
    }

    public int q() {
        return 1;
    }

    public int j() {
        return 1;
    }

    public void enable(MediaSourceCaller caller) { }

    public void disable(MediaSourceCaller caller) { }

    /**
     * Returns this object for every id and ignores the allocator and start position; ExoPlayer
     * builds a new period that loads the file.
     */
    public MediaPeriod createPeriod(MediaPeriodId id, Allocator allocator, long startPositionUs) {
        return this;
    }

    public void releasePeriod(MediaPeriod mediaPeriod) { }

    public TrackGroupArray getTrackGroups() {
        return new TrackGroupArray(trackTypes);
    }

    /**
     * Reports the whole source as buffered at once; ExoPlayer's period returns how far loading has
     * actually got.
     */
    public long getBufferedPositionUs() {
        return Long.MIN_VALUE;
    }

    public long selectTracks(ExoTrackSelection[] selections, boolean[] mayRetainStreamFlags, SampleStream[] streams,
            boolean[] streamResetFlags, long positionUs) {
        for (int i = 0; i < selections.length; i++) {
            streamResetFlags[i] = selections[i] != null && !(mayRetainStreamFlags[i] && streams[i] != null);
            streams[i] = selections[i] == null ? null : streamResetFlags[i] ? i == 1 ? new AudioSamples(positionUs) : new EmptySampleStream() : streams[i];
        }
        return positionUs;
    }

    private final class AudioSamples implements SampleStream {
        private long timeUs;

        AudioSamples(long positionUs) {
            timeUs = positionUs;
        }

        @Override
        public int readData(com.google.android.exoplayer2.decoder.DecoderInputBuffer buffer) {
            if (timeUs >= durationUs) {
                return -3;
            }
            buffer.i = java.nio.ByteBuffer.allocate(1000);
            buffer.k = timeUs;
            buffer.a = 1;
            timeUs += 100_000;
            return -4;
        }
    }
}
