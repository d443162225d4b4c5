// Stand-in for ExoPlayer: DefaultTrackSelector, selecting one track group per renderer by type.
package trackselection;

import android.content.Context;

import com.google.android.exoplayer2.BaseRenderer;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.Timeline;

import source.MediaSource;
import source.TrackGroupArray;

/** Gives each renderer the first unused group of its track type; type -2 renderers are enabled without one. */
public class DefaultTrackSelector extends TrackSelector {

    public DefaultTrackSelector(Context context) {
    }

    @Override
    public TrackSelectorResult selectTracks(RendererCapabilities[] renderers,
            TrackGroupArray trackGroups, MediaSource.MediaPeriodId periodId, Timeline timeline) {
        boolean[] enabled = new boolean[renderers.length];
        ExoTrackSelection[] selections = new ExoTrackSelection[renderers.length];
        boolean[] groupTaken = new boolean[trackGroups.length];
        for (int i = 0; i < renderers.length; i++) {
            int trackType = ((BaseRenderer) renderers[i]).trackType;
            if (trackType == -2) {
                enabled[i] = true;
                continue;
            }
            // Takes the first unused group of the renderer's type and ignores format support and
            // selector parameters, both of which ExoPlayer's DefaultTrackSelector weighs when it
            // chooses tracks.
            for (int group = 0; group < trackGroups.length; group++) {
                if (!groupTaken[group] && trackGroups.getTrackType(group) == trackType) {
                    groupTaken[group] = true;
                    selections[i] = new GroupSelection(group);
                    enabled[i] = true;
                    break;
                }
            }
        }
        return new TrackSelectorResult(enabled, selections, trackGroups);
    }

    public static final class GroupSelection implements ExoTrackSelection {
        public boolean enabled;
        public float playbackSpeed = 1f;

        public GroupSelection(int groupIndex) {
        }

        @Override
        public void enable() {
            enabled = true;
        }

        @Override
        public void disable() {
            enabled = false;
        }

        @Override
        public void onPlaybackSpeed(float playbackSpeed) {
            this.playbackSpeed = playbackSpeed;
        }
    }
}
