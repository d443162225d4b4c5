// Stand-in for ExoPlayer: TrackSelectorResult, the outcome of a track selection.
package trackselection;

import androidx.annotation.Nullable;

import source.TrackGroupArray;

/** Which renderers are enabled and the selection of each. */
public final class TrackSelectorResult {

    public final int length;
    public final ExoTrackSelection[] selections;
    public final TrackGroupArray tracks;
    private final boolean[] rendererEnabled;

    public TrackSelectorResult(boolean[] rendererEnabled, ExoTrackSelection[] selections,
            TrackGroupArray tracks) {
        this.rendererEnabled = rendererEnabled;
        this.selections = selections;
        this.tracks = tracks;
        this.length = rendererEnabled.length;
    }

    public boolean isRendererEnabled(int index) {
        return rendererEnabled[index];
    }

    /**
     * Compares selections by reference, where ExoPlayer uses equals and also compares renderer
     * configurations.
     */
    public boolean isEquivalent(@Nullable TrackSelectorResult other, int index) {
        return other != null
                && rendererEnabled[index] == other.rendererEnabled[index]
                && selections[index] == other.selections[index];
    }
}
