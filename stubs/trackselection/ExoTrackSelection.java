// Stand-in for ExoPlayer: ExoTrackSelection, the tracks chosen from one track group.
package trackselection;

/** Tracks chosen from one group for one renderer. */
public interface ExoTrackSelection {

    void enable();

    void disable();

    void onPlaybackSpeed(float playbackSpeed);
}
