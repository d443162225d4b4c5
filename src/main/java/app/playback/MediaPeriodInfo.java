/*
 * Holds an immutable set of positions and flags that describe one media period. The constructor
 * rejects inconsistent flag combinations. The with-methods return this when the value is unchanged
 * and otherwise build a copy that passes the same checks. equals and hashCode cover every field,
 * so two instances with the same values compare equal.
 */
package app.playback;

import androidx.annotation.Nullable;

import source.MediaSource;
import util.Assertions;
import util.Util;

public final class MediaPeriodInfo {
	public final MediaSource.MediaPeriodId periodId;
	public final long startPositionUs;
	public final long requestedContentPositionUs;
	public final long durationUs;
	public final long endPositionUs;
	public final boolean isLastInTimeline;
	public final boolean hasNextPeriod;
	public final boolean isFinal;

	public final boolean isPrepared;

	public MediaPeriodInfo(
			MediaSource.MediaPeriodId id,
			long startPositionUs,
			long requestedContentPositionUs,
			long durationUs,
			long endPositionUs,
			boolean isPrepared,
			boolean isLastInTimeline,
			boolean hasNextPeriod,
			boolean isFinal) {
		this.periodId = id;
		this.startPositionUs = startPositionUs;
		this.requestedContentPositionUs = requestedContentPositionUs;
		this.durationUs = durationUs;
		this.endPositionUs = endPositionUs;
		this.isPrepared = isPrepared;
		this.isLastInTimeline = isLastInTimeline;
		this.hasNextPeriod = hasNextPeriod;
		this.isFinal = isFinal;
		// The checks enforce three rules. isFinal and hasNextPeriod each require isLastInTimeline.
		// isPrepared allows none of the three. For example, isPrepared with isFinal fails the last
		// check.
		Assertions.checkArgument(!isFinal || isLastInTimeline);
		Assertions.checkArgument(!hasNextPeriod || isLastInTimeline);
		Assertions.checkArgument(
				!isPrepared || (!isLastInTimeline && !hasNextPeriod && !isFinal));
	}

	/**
	 * Returns a copy with the {@link #requestedContentPositionUs} updated, or this instance if it is
	 * unchanged.
	 */
	public MediaPeriodInfo withRequestedContentPositionUs(long requestedContentPositionUs) {
		// Returning the same instance when nothing changes means no allocation and keeps reference
		// equality.
		return requestedContentPositionUs == this.requestedContentPositionUs
				? this
				: new MediaPeriodInfo(
						this.periodId,
						this.startPositionUs,
						requestedContentPositionUs,
						this.durationUs,
						this.endPositionUs,
						this.isPrepared,
						this.isLastInTimeline,
						this.hasNextPeriod,
						this.isFinal);
	}

	/**
	 * Returns a copy with the {@link #startPositionUs} updated, or this instance if it is unchanged.
	 */
	public MediaPeriodInfo withStartPositionUs(long startPositionUs) {
		return startPositionUs == this.startPositionUs
				? this
				: new MediaPeriodInfo(
						this.periodId,
						startPositionUs,
						this.requestedContentPositionUs,
						this.durationUs,
						this.endPositionUs,
						this.isPrepared,
						this.isLastInTimeline,
						this.hasNextPeriod,
						this.isFinal);
	}

	@Override
	public boolean equals(@Nullable Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		MediaPeriodInfo that = (MediaPeriodInfo) o;
		return startPositionUs == that.startPositionUs
				&& requestedContentPositionUs == that.requestedContentPositionUs
				&& durationUs == that.durationUs
				&& endPositionUs == that.endPositionUs
				&& isPrepared == that.isPrepared
				&& isLastInTimeline == that.isLastInTimeline
				&& hasNextPeriod == that.hasNextPeriod
				&& isFinal == that.isFinal
				&& Util.areEqual(periodId, that.periodId);
	}

	@Override
	public int hashCode() {
		int result = 17;
		result = 31 * result + periodId.hashCode();
		// The casts keep only the low 32 bits; for example, 5,000,000,000 hashes as 705,032,704.
		// Equal instances still get equal hashes.
		result = 31 * result + (int) startPositionUs;
		result = 31 * result + (int) requestedContentPositionUs;
		result = 31 * result + (int) durationUs;
		result = 31 * result + (int) endPositionUs;
		result = 31 * result + (isPrepared ? 1 : 0);
		result = 31 * result + (isLastInTimeline ? 1 : 0);
		result = 31 * result + (hasNextPeriod ? 1 : 0);
		result = 31 * result + (isFinal ? 1 : 0);
		return result;
	}
}
