// Stand-in for ExoPlayer: ExoTrackSelection, the tracks chosen from one track group.
package trackselection;

/** Tracks chosen from one group for one renderer. */
public interface ExoTrackSelection {

    /** Called when the selection starts being used. */
    void enable();

    /** Called when the selection stops being used. */
    void disable();

    /** Called when the playback speed changes. */
    void onPlaybackSpeed(float playbackSpeed);
}
