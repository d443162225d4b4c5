/*
 * Holds one snapshot of the player: timeline, playing and loading period ids, content and buffered
 * positions, playback state and error, track groups and selection, static metadata,
 * play-when-ready flag and reason, and playback parameters. createInitial builds the first
 * snapshot and each with* method returns the next one, so holders move forward by replacing their
 * reference. Only the three volatile position fields can be written in place on an existing
 * instance.
 */
package app.playback;

import androidx.annotation.CheckResult;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.common.collect.ImmutableList;

import source.MediaSource;
import source.TrackGroupArray;
import trackselection.TrackSelectorResult;

import java.util.List;
import com.google.android.exoplayer2.PlaybackParameters;

/**
 * Immutable player snapshot, apart from the three volatile position fields. Every with* method
 * builds a full copy and changes only its own arguments. A new field must therefore be added to
 * the constructor and to every copy call, or it will silently reset.
 */
public final class PlayerState {

    /**
     * A fresh Object as uid, so no other Object instance is the same uid.
     */
    public static final MediaSource.MediaPeriodId DEFAULT_PERIOD_ID = new MediaSource.MediaPeriodId(new Object());
    /**
     * Changed only by withLoadingPeriodId. withPositions moves periodId but leaves this one where
     * it was, so the two ids can differ.
     */
    public final MediaSource.MediaPeriodId loadingPeriodId;
    public final boolean isLoading;
    public final boolean playWhenReady;
    /**
     * Only withPlayWhenReady changes it, always together with playWhenReady. createInitial uses 0.
     */
    public final int playWhenReadyChangeReason;
    /**
     * A plain int with no range check. createInitial uses 1, and withPlaybackState stores any
     * value it is given.
     */
    public final int playbackState;
    /**
     * Changed only by withLoadingPeriodFinished, so withLoadingPeriodId carries the old flag over
     * to the new loading period.
     */
    public final boolean isLoadingPeriodFinished;
    /**
     * Only the constructor sets it, and every with* copy carries it over unchanged.
     */
    public final boolean isSleeping;
    @Nullable
    public final ExoPlaybackException playbackError;
    /**
     * trackGroups, trackSelectorResult and staticMetadata, like periodId, change only through
     * withPositions, which replaces all four at once.
     */
    public final TrackGroupArray trackGroups;
    public final TrackSelectorResult trackSelectorResult;
    public final List<Metadata> staticMetadata;
    public final MediaSource.MediaPeriodId periodId;
    /**
     * Kept apart from contentPositionUs. withPositions takes both as separate arguments, and
     * neither is derived from the other.
     */
    public final long requestedContentPositionUs;
    public final long contentPositionUs;
    public final PlaybackParameters playbackParameters;
    /**
     * Volatile so that another thread reading these positions sees the latest write. The with*
     * copies take whatever value is current at copy time.
     */
    public volatile long bufferedPositionUs;
    public volatile long totalBufferedDurationUs;
    public volatile long positionUs;
    /**
     * withTimeline replaces it but keeps periodId and every position from the old snapshot.
     */
    public final com.google.android.exoplayer2.Timeline timeline;

    /**
     * Stores each argument as given, with no checks. The staticMetadata list is kept by reference,
     * so a mutable list passed in stays shared with the caller.
     */
    public PlayerState(com.google.android.exoplayer2.Timeline timeline, MediaSource.MediaPeriodId periodId, long requestedContentPositionUs, long contentPositionUs, int playbackState, @Nullable ExoPlaybackException playbackError, boolean isLoading, TrackGroupArray trackGroups, TrackSelectorResult trackSelectorResult, List<Metadata> staticMetadata, MediaSource.MediaPeriodId loadingPeriodId, boolean playWhenReady, int playWhenReadyChangeReason, PlaybackParameters playbackParameters, long bufferedPositionUs, long totalBufferedDurationUs, long positionUs, boolean isLoadingPeriodFinished, boolean isSleeping) {
        this.timeline = timeline;
        this.periodId = periodId;
        this.requestedContentPositionUs = requestedContentPositionUs;
        this.contentPositionUs = contentPositionUs;
        this.playbackState = playbackState;
        this.playbackError = playbackError;
        this.isLoading = isLoading;
        this.trackGroups = trackGroups;
        this.trackSelectorResult = trackSelectorResult;
        this.staticMetadata = staticMetadata;
        this.loadingPeriodId = loadingPeriodId;
        this.playWhenReady = playWhenReady;
        this.playWhenReadyChangeReason = playWhenReadyChangeReason;
        this.playbackParameters = playbackParameters;
        this.bufferedPositionUs = bufferedPositionUs;
        this.totalBufferedDurationUs = totalBufferedDurationUs;
        this.positionUs = positionUs;
        this.isLoadingPeriodFinished = isLoadingPeriodFinished;
        this.isSleeping = isSleeping;
    }

    /**
     * Starts with playbackState 1, no error, not loading, and every position at 0. The requested
     * content position is Long.MIN_VALUE + 1. The loading period and the playing period are the
     * same default id.
     */
    public static PlayerState createInitial(TrackSelectorResult trackSelectorResult) {
        com.google.android.exoplayer2.Timeline timeline = com.google.android.exoplayer2.Timeline.a;
        MediaSource.MediaPeriodId periodId = DEFAULT_PERIOD_ID;
        TrackGroupArray trackGroups = TrackGroupArray.EMPTY;
        // Arguments follow the constructor order. The 1 is playbackState, the 0 after the false
        // playWhenReady is its change reason, and the three trailing 0L values are
        // bufferedPositionUs, totalBufferedDurationUs and positionUs.
        return new PlayerState(timeline, periodId, -9223372036854775807L, 0L, 1, null, false, trackGroups, trackSelectorResult, ImmutableList.of(), periodId, false, 0, PlaybackParameters.j, 0L, 0L, 0L, false, false);
    }

    /**
     * The result must be used, because this instance is never changed.
     */
    @CheckResult
    public PlayerState withLoadingPeriodId(MediaSource.MediaPeriodId loadingPeriodId) {
        return new PlayerState(this.timeline, this.periodId, this.requestedContentPositionUs, this.contentPositionUs, this.playbackState, this.playbackError, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, loadingPeriodId, this.playWhenReady, this.playWhenReadyChangeReason, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.isLoadingPeriodFinished, this.isSleeping);
    }

    /**
     * positionUs comes second here, while the constructor takes it near the end.
     * bufferedPositionUs is not a parameter and keeps this instance's value, while
     * totalBufferedDurationUs and positionUs are replaced.
     */
    @CheckResult
    public PlayerState withPositions(MediaSource.MediaPeriodId periodId, long positionUs, long requestedContentPositionUs, long contentPositionUs, long totalBufferedDurationUs, TrackGroupArray trackGroups, TrackSelectorResult trackSelectorResult, List<Metadata> staticMetadata) {
        return new PlayerState(this.timeline, periodId, requestedContentPositionUs, contentPositionUs, this.playbackState, this.playbackError, this.isLoading, trackGroups, trackSelectorResult, staticMetadata, this.loadingPeriodId, this.playWhenReady, this.playWhenReadyChangeReason, this.playbackParameters, this.bufferedPositionUs, totalBufferedDurationUs, positionUs, this.isLoadingPeriodFinished, this.isSleeping);
    }

    /**
     * Only the finished flag changes. isLoading and loadingPeriodId stay as they were.
     */
    @CheckResult
    public PlayerState withLoadingPeriodFinished(boolean z) {
        return new PlayerState(this.timeline, this.periodId, this.requestedContentPositionUs, this.contentPositionUs, this.playbackState, this.playbackError, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, this.loadingPeriodId, this.playWhenReady, this.playWhenReadyChangeReason, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, z, this.isSleeping);
    }

    /**
     * z becomes playWhenReady and i becomes its change reason. Both are written on every call,
     * even when z equals the current flag.
     */
    @CheckResult
    public PlayerState withPlayWhenReady(boolean z, int i) {
        return new PlayerState(this.timeline, this.periodId, this.requestedContentPositionUs, this.contentPositionUs, this.playbackState, this.playbackError, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, this.loadingPeriodId, z, i, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.isLoadingPeriodFinished, this.isSleeping);
    }

    /**
     * playbackState is left as it was, so setting an error and changing the state take two calls.
     */
    @CheckResult
    public PlayerState withPlaybackError(@Nullable ExoPlaybackException e) {
        return new PlayerState(this.timeline, this.periodId, this.requestedContentPositionUs, this.contentPositionUs, this.playbackState, e, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, this.loadingPeriodId, this.playWhenReady, this.playWhenReadyChangeReason, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.isLoadingPeriodFinished, this.isSleeping);
    }

    /**
     * Replaces only playbackParameters. No position is recomputed for the new parameters.
     */
    @CheckResult
    public PlayerState withPlaybackParameters(PlaybackParameters playbackParameters) {
        return new PlayerState(this.timeline, this.periodId, this.requestedContentPositionUs, this.contentPositionUs, this.playbackState, this.playbackError, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, this.loadingPeriodId, this.playWhenReady, this.playWhenReadyChangeReason, playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.isLoadingPeriodFinished, this.isSleeping);
    }

    /**
     * i is stored as is and playbackError is kept, so changing the state does not clear an earlier
     * error.
     */
    @CheckResult
    public PlayerState withPlaybackState(int i) {
        return new PlayerState(this.timeline, this.periodId, this.requestedContentPositionUs, this.contentPositionUs, i, this.playbackError, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, this.loadingPeriodId, this.playWhenReady, this.playWhenReadyChangeReason, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.isLoadingPeriodFinished, this.isSleeping);
    }

    /**
     * Nothing here checks that periodId or loadingPeriodId belongs to the new timeline.
     */
    @CheckResult
    public PlayerState withTimeline(com.google.android.exoplayer2.Timeline timeline) {
        return new PlayerState(timeline, this.periodId, this.requestedContentPositionUs, this.contentPositionUs, this.playbackState, this.playbackError, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, this.loadingPeriodId, this.playWhenReady, this.playWhenReadyChangeReason, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.isLoadingPeriodFinished, this.isSleeping);
    }
}
