// Stand-in for ExoPlayer: TrackGroupArray, the track groups a period offers.
package source;

/** The track groups of a period, known here by the track type of each group. */
public final class TrackGroupArray {

    public static final TrackGroupArray EMPTY = new TrackGroupArray();

    public final int length;
    private final int[] trackTypes;

    public TrackGroupArray(int... trackTypes) {
        this.trackTypes = trackTypes.clone();
        this.length = trackTypes.length;
    }

    public int getTrackType(int index) {
        return trackTypes[index];
    }
}
