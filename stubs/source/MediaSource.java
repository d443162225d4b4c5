// Stand-in for ExoPlayer: MediaSource, a source of media periods, and its ids and callers.
package source;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Timeline;

import upstream.Allocator;
import util.Util;

/** Provides the periods of one piece of media. */
public interface MediaSource {

    /** Starts loading for the caller. */
    void enable(MediaSourceCaller caller);

    /** Stops loading for the caller. */
    void disable(MediaSourceCaller caller);

    /** Creates the period with the given id, starting at startPositionUs. */
    MediaPeriod createPeriod(MediaPeriodId id, Allocator allocator, long startPositionUs);

    /** Releases a period made by {@link #createPeriod}. */
    void releasePeriod(MediaPeriod mediaPeriod);

    /** Told when the source's timeline changes. */
    interface MediaSourceCaller {
        void onSourceInfoRefreshed(MediaSource source, Timeline timeline);
    }

    /** Identifies a period by its uid. */
    final class MediaPeriodId {
        public final Object periodUid;

        public MediaPeriodId(Object periodUid) {
            this.periodUid = periodUid;
        }

        /** This id with another period uid, or this id if the uid is the same. */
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
