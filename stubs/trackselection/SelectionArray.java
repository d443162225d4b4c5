// Stand-in for ExoPlayer: TrackSelectionArray, the selections of all renderers.
package trackselection;

import androidx.annotation.Nullable;

/** One selection per renderer; null where a renderer has none. */
public final class SelectionArray {

    public SelectionArray(@Nullable ExoTrackSelection... selections) {
    }
}
