// Stand-in for ExoPlayer: the analytics collector and its media period queue tracker.
package com.google.android.exoplayer2.analytics;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.common.collect.ImmutableList;


import source.MediaSource;
import util.Clock;

/** Collects playback events for analytics; j tracks which media periods they belong to. */
public class AnalyticsCollector {

    public final MediaPeriodQueueTracker j = new MediaPeriodQueueTracker();
    @Nullable public Player m;

    public AnalyticsCollector(Clock clock) {
    }

    public static final class MediaPeriodQueueTracker {
        public final Object a = new Object();
        public ImmutableList b = ImmutableList.of();
        @Nullable public MediaSource.MediaPeriodId d;
        @Nullable public MediaSource.MediaPeriodId e;
        @Nullable public MediaSource.MediaPeriodId f;

        @Nullable
        public static MediaSource.MediaPeriodId b(Player player, ImmutableList queue,
                @Nullable MediaSource.MediaPeriodId playing, Object period) {
            if (player.H().j() == 0) {
                return null;
            }
            return queue.isEmpty() ? playing : (MediaSource.MediaPeriodId) queue.get(0);
        }

        // updateMediaPeriodTimelines: no analytics are kept here, so the periods' timelines are not recorded
        public void d(Timeline timeline) {
        }
    }
}
