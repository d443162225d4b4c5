// Stand-in for ExoPlayer: BinarySearchSeeker's timestamp converter.
package extractor;

/** Seeks in a stream by binary search over target times. */
public final class BinarySearchSeeker {

    private BinarySearchSeeker() {
    }

    public interface SeekTimestampConverter {
        long timeUsToTargetTime(long timeUs);
    }
}
