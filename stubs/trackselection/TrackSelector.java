// Stand-in for ExoPlayer: TrackSelector, which picks the tracks each renderer plays.
package trackselection;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.Timeline;

import source.MediaSource;
import source.TrackGroupArray;

/** Picks the tracks each renderer plays from a period's track groups. */
public abstract class TrackSelector {

    public abstract TrackSelectorResult selectTracks(RendererCapabilities[] renderers,
            TrackGroupArray trackGroups, MediaSource.MediaPeriodId periodId, Timeline timeline)
            throws ExoPlaybackException;
}
