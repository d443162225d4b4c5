/*
 * Runs a queue update for the analytics collector. It builds the collected period ids into an
 * immutable list and stores a copy on the collector's tracker. When the list is non-empty, it also
 * records the list's first id and the given period id. Finally it passes player.H() to the
 * tracker's d method. The three fields are fixed at construction and read once per run.
 */
package app.playback;

import com.google.android.exoplayer2.MediaPeriodQueue;
import com.google.android.exoplayer2.Player;
import com.google.common.collect.ImmutableList;

import java.util.AbstractCollection;
import java.util.Objects;

import source.MediaSource;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;

public final class AnalyticsUpdateRunnable implements Runnable {
	public final ImmutableList.Builder mediaPeriodIds;
	public final MediaPeriodQueue analyticsHolder;
	public final MediaSource.MediaPeriodId mediaPeriodId;

	public AnalyticsUpdateRunnable(
			MediaPeriodQueue analyticsHolder,
			ImmutableList.Builder mediaPeriodIds,
			MediaSource.MediaPeriodId mediaPeriodId) {
		this.analyticsHolder = analyticsHolder;
		this.mediaPeriodIds = mediaPeriodIds;
		this.mediaPeriodId = mediaPeriodId;
	}

	@Override
	public final void run() {
		MediaPeriodQueue holder = this.analyticsHolder;
		ImmutableList.Builder mediaPeriodIds = this.mediaPeriodIds;
		MediaSource.MediaPeriodId periodId = this.mediaPeriodId;
		AnalyticsCollector analyticsCollector = holder.analyticsCollector;
		// An empty queue leaves the tracker's earlier head id and period id unchanged.
		AbstractCollection queue = mediaPeriodIds.build();
		AnalyticsCollector.MediaPeriodQueueTracker mediaPeriodQueueTracker = analyticsCollector.j;
		Player player = analyticsCollector.m;
		// The player and the tracker must both be set on the collector; either being null throws
		// NullPointerException before the tracker is changed.
		Objects.requireNonNull(player);
		Objects.requireNonNull(mediaPeriodQueueTracker);
		mediaPeriodQueueTracker.b = ImmutableList.copyOf(queue);
		if (!queue.isEmpty()) {
			mediaPeriodQueueTracker.e = (MediaSource.MediaPeriodId) ((ImmutableList) queue).get(0);
			// A null periodId with a non-empty queue throws here, after b and e have already been
			// replaced.
			Objects.requireNonNull(periodId);
			mediaPeriodQueueTracker.f = periodId;
		}
		// Computed only once, while the field is still null. Later runs reuse the stored value.
		if (mediaPeriodQueueTracker.d == null) {
			mediaPeriodQueueTracker.d = AnalyticsCollector.MediaPeriodQueueTracker.b(player, mediaPeriodQueueTracker.b,
					mediaPeriodQueueTracker.e, mediaPeriodQueueTracker.a);
		}
		mediaPeriodQueueTracker.d(player.H());
	}
}
