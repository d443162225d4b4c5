/*
 * Wraps one media period in a chain of holders linked through next. It ties the period to the
 * shared MediaSourceList, the renderers and their sample streams. The constructor registers a
 * child period with the source list and may wrap it in a ClippingMediaPeriod. selectTracks
 * computes a track selection without applying it, and applyTrackSelection then swaps it in and
 * rebuilds the streams. enableRenderers and disableRenderers act only on the last holder, the one
 * whose next is null. release disables the selections and hands the unwrapped period back to the
 * source list.
 */
package app.playback;

import android.util.Pair;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.BaseRenderer;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaSourceList;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.SampleStream;
import com.google.android.exoplayer2.source.EmptySampleStream;

import java.util.Objects;

import source.ClippingMediaPeriod;
import source.MediaPeriod;
import source.MediaSource;
import source.TrackGroupArray;
import trackselection.ExoTrackSelection;
import trackselection.TrackSelector;
import trackselection.TrackSelectorResult;
import upstream.Allocator;
import util.Assertions;
import util.Log;

public final class MediaPeriodHolder {
	public final RendererCapabilities[] renderers;
	public final MediaSourceList mediaSourceList;
	public final MediaPeriod mediaPeriod;
	public final TrackSelector trackSelector;
	/**
	 * One slot per renderer; the period fills the slots during applyTrackSelection.
	 */
	public final SampleStream[] streams;
	/**
	 * Per-renderer scratch flags, rewritten on every applyTrackSelection.
	 */
	public final boolean[] streamResets;
	public final Object uid;

	public MediaPeriodInfo info;
	public long rendererPositionOffset;
	@Nullable
	public MediaPeriodHolder next;

	public TrackGroupArray trackGroups;
	public TrackSelectorResult trackSelectorResult;
	public boolean prepared;
	public boolean hasEnabledTracks;

	public boolean shouldRelease;

	public MediaPeriodHolder(
			RendererCapabilities[] renderers,
			long rendererPositionOffset,
			TrackSelector trackSelector,
			Allocator allocator,
			MediaSourceList mediaSourceList,
			MediaPeriodInfo info,
			TrackSelectorResult emptyTrackSelectorResult) {
		this.renderers = renderers;
		this.rendererPositionOffset = rendererPositionOffset;
		this.trackSelector = trackSelector;
		this.mediaSourceList = mediaSourceList;
		MediaSource.MediaPeriodId id = info.periodId;
		uid = id.periodUid;
		this.info = info;
		trackGroups = TrackGroupArray.EMPTY;
		trackSelectorResult = emptyTrackSelectorResult;
		streams = new SampleStream[renderers.length];
		streamResets = new boolean[renderers.length];
		long startPositionUs = info.startPositionUs;
		long endPositionUs = info.durationUs;
		// The period uid pairs the uid of the owning holder with the uid of the period in its child source.
		Objects.requireNonNull(mediaSourceList);
		// The uid must be a Pair: first finds the holder, which must already be in
		// mediaSourceByUid or requireNonNull throws, and second identifies the period inside the
		// child source.
		Pair periodUid = (Pair) id.periodUid;
		Object holderUid = periodUid.first;
		MediaSource.MediaPeriodId childPeriodId = id.copyWithPeriodUid(periodUid.second);
		MediaSourceList.MediaSourceHolder holder = mediaSourceList.mediaSourceByUid.get(holderUid);
		Objects.requireNonNull(holder);
		mediaSourceList.enabledMediaSourceHolders.add(holder);
		MediaSourceList.MediaSourceAndListener childSource = mediaSourceList.childSources.get(holder);
		if (childSource != null) {
			childSource.mediaSource.enable(childSource.caller);
		}
		holder.activeIds.add(childPeriodId);
		MediaPeriod mediaPeriod = holder.mediaSource.createPeriod(childPeriodId, allocator, startPositionUs);
		// Maps the unwrapped period to its holder, which is why release unwraps the clipping
		// period before handing it back.
		mediaSourceList.mediaSourceByMediaPeriod.put(mediaPeriod, holder);
		mediaSourceList.disableUnusedMediaSources();
		// Wraps the period only when durationUs is not the sentinel -9223372036854775807
		// (Long.MIN_VALUE + 1), clipping it to run from 0 to durationUs.
		this.mediaPeriod =
				endPositionUs != -9223372036854775807L
						? new ClippingMediaPeriod(mediaPeriod, true, 0L, endPositionUs)
						: mediaPeriod;
	}

	public long getRendererOffset() {
		// The period start shifted by the renderer offset; for example, a start of 2,000,000 plus
		// an offset of 10,000,000 gives 12,000,000.
		return info.startPositionUs + rendererPositionOffset;
	}

	public boolean isFullyBuffered() {
		// Treats Long.MIN_VALUE as the end-of-source marker, as getNextLoadPositionUs does; a
		// prepared period with no enabled tracks counts as fully buffered.
		return prepared && (!hasEnabledTracks || mediaPeriod.getBufferedPositionUs() == Long.MIN_VALUE);
	}

	/**
	 * Returns the buffered position of the period, or its end position once it is fully buffered.
	 */
	public long getNextLoadPositionUs() {
		if (!prepared) {
			return info.startPositionUs;
		}
		// Without enabled tracks, the value is forced to the marker, so the period reports its end
		// position.
		long nextLoadPositionUs = hasEnabledTracks ? mediaPeriod.getBufferedPositionUs() : Long.MIN_VALUE;
		return nextLoadPositionUs == Long.MIN_VALUE
				? info.endPositionUs
				: nextLoadPositionUs;
	}

	public void release() {
		disableRenderers();
		// Release errors are logged, not thrown, so a failing period cannot abort the caller's
		// cleanup.
		try {
			mediaSourceList.releasePeriod(
					mediaPeriod instanceof ClippingMediaPeriod ? ((ClippingMediaPeriod) mediaPeriod).mediaPeriod : mediaPeriod);
		} catch (RuntimeException e) {
			Log.e("MediaPeriodHolder", "Period release failed.", e);
		}
	}

	public TrackSelectorResult selectTracks(float playbackSpeed, Timeline timeline)
			throws ExoPlaybackException {
		TrackSelectorResult trackSelectorResult =
				trackSelector.selectTracks(
						renderers, trackGroups, info.periodId, timeline);
		// Passes the current speed to each non-null selection; the result only takes effect once
		// passed to applyTrackSelection.
		for (ExoTrackSelection trackSelection : trackSelectorResult.selections) {
			if (trackSelection != null) {
				trackSelection.onPlaybackSpeed(playbackSpeed);
			}
		}
		return trackSelectorResult;
	}

	/**
	 * Applies a new track selection to the period.
	 *
	 * @param newTrackSelectorResult The result to apply.
	 * @param positionUs The position at which the new selection should be applied, in microseconds.
	 * @param forceRecreateStreams Whether a new {@link SampleStream} should be created for each
	 *     selected track.
	 * @param streamResetFlags An array that will be filled with true for each stream that needs to be
	 *     reset.
	 * @return The position actually selected by the period, in microseconds.
	 */
	public long applyTrackSelection(
			TrackSelectorResult newTrackSelectorResult,
			long positionUs,
			boolean forceRecreateStreams,
			boolean[] streamResetFlags) {
		for (int i = 0; i < newTrackSelectorResult.length; i++) {
			// True where recreation is not forced and the new selection is equivalent to the
			// current one at that index; assumes the new result has no more entries than there are
			// renderers.
			this.streamResets[i] = !forceRecreateStreams && newTrackSelectorResult.isEquivalent(trackSelectorResult, i);
		}

		// Renderers without a track type (-2) get no stream from the period.
		for (int i = 0; i < renderers.length; i++) {
			// Streams of renderers whose trackType is -2 are cleared so the period does not see
			// them, then refilled below.
			if (((BaseRenderer) renderers[i]).trackType == -2) {
				streams[i] = null;
			}
		}

		// Both calls act on the trackSelectorResult field, so the old selections must be disabled
		// before the swap and the new ones enabled after it.
		disableRenderers(); // Disable the old track selections.
		trackSelectorResult = newTrackSelectorResult;
		enableRenderers(); // Enable the new track selections.

		// Let the period create streams for the new selection.
		positionUs =
				mediaPeriod.selectTracks(
						newTrackSelectorResult.selections,
						this.streamResets,
						streams,
						streamResetFlags,
						positionUs);

		for (int i = 0; i < renderers.length; i++) {
			if (((BaseRenderer) renderers[i]).trackType == -2
					&& newTrackSelectorResult.isRendererEnabled(i)) {
				// Enabled renderers with trackType -2 get an EmptySampleStream instead of a period
				// stream.
				streams[i] = new EmptySampleStream();
			}
		}
		// Only non-null streams of renderers whose trackType is not -2 count, so EmptySampleStream
		// slots leave hasEnabledTracks false. The checks require that a stream exists exactly
		// where a renderer is enabled and a selection exists.
		hasEnabledTracks = false;
		for (int i = 0; i < streams.length; i++) {
			if (streams[i] != null) {
				Assertions.checkState(newTrackSelectorResult.isRendererEnabled(i));
				if (((BaseRenderer) renderers[i]).trackType != -2) {
					hasEnabledTracks = true;
				}
			} else {
				Assertions.checkState(newTrackSelectorResult.selections[i] == null);
			}
		}
		return positionUs;
	}

	public final void enableRenderers() {
		// Only the last holder in the chain toggles its selections; earlier holders are left
		// alone.
		if (isLast()) {
			for (int i = 0; i < trackSelectorResult.length; i++) {
				boolean rendererEnabled = trackSelectorResult.isRendererEnabled(i);
				ExoTrackSelection trackSelection = trackSelectorResult.selections[i];
				if (rendererEnabled && trackSelection != null) {
					trackSelection.enable();
				}
			}
		}
	}

	public final void disableRenderers() {
		if (isLast()) {
			for (int i = 0; i < trackSelectorResult.length; i++) {
				boolean rendererEnabled = trackSelectorResult.isRendererEnabled(i);
				ExoTrackSelection trackSelection = trackSelectorResult.selections[i];
				if (rendererEnabled && trackSelection != null) {
					trackSelection.disable();
				}
			}
		}
	}

	/**
	 * Affects only holders that were wrapped at construction. It resets the clip to start at 0 and
	 * end at durationUs, and turns the sentinel duration into Long.MIN_VALUE.
	 */
	public void applyClipping() {
		if (this.mediaPeriod instanceof ClippingMediaPeriod) {
			long endUs = info.durationUs;
			if (endUs == -9223372036854775807L) {
				endUs = Long.MIN_VALUE;
			}
			((ClippingMediaPeriod) this.mediaPeriod).startUs = 0L;
			((ClippingMediaPeriod) this.mediaPeriod).endUs = endUs;
		}
	}

	public final boolean isLast() {
		return next == null;
	}
}
