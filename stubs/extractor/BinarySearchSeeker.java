// Stand-in for ExoPlayer: BinarySearchSeeker; only the seek target is worked out, nothing is read.
package extractor;

/** Seeks in a stream by binary search over target times. */
public final class BinarySearchSeeker {

    public final SeekTimestampConverter converter;
    public long targetTime;

    public BinarySearchSeeker(SeekTimestampConverter converter) {
        this.converter = converter;
    }

    public void setSeekTargetUs(long timeUs) {
        targetTime = converter.timeUsToTargetTime(timeUs);
    }

    public interface SeekTimestampConverter {
        long timeUsToTargetTime(long timeUs);
    }
}
