// Stand-in for ExoPlayer: MediaSource, a source of media periods, and its ids and callers.
package source;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Timeline;

import upstream.Allocator;
import util.Util;

/** Provides the periods of one piece of media. */
public interface MediaSource {

    Timeline getTimeline();

    void enable(MediaSourceCaller caller);

    void disable(MediaSourceCaller caller);

    MediaPeriod createPeriod(MediaPeriodId id, Allocator allocator, long startPositionUs);

    void releasePeriod(MediaPeriod mediaPeriod);

    interface MediaSourceCaller {
        void onSourceInfoRefreshed(MediaSource source, Timeline timeline);
    }

    /**
     * Holds only periodUid, so equals and hashCode compare just that; ExoPlayer's id also carries
     * ad indexes and a window sequence number.
     */
    final class MediaPeriodId {
        public final Object periodUid;

        public MediaPeriodId(Object periodUid) {
            this.periodUid = periodUid;
        }

        public MediaPeriodId copyWithPeriodUid(Object newPeriodUid) {
            return periodUid.equals(newPeriodUid) ? this : new MediaPeriodId(newPeriodUid);
        }

        @Override
        public boolean equals(@Nullable Object other) {
            return this == other || (other instanceof MediaPeriodId
                    && Util.areEqual(periodUid, ((MediaPeriodId) other).periodUid));
        }

        @Override
        public int hashCode() {
            return 527 + periodUid.hashCode();
        }
    }
}
