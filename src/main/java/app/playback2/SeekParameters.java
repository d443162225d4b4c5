package app.playback2;

/** How far a seek may land before or after the requested position, in microseconds. */
public final class SeekParameters {
    public static final SeekParameters DEFAULT = new SeekParameters(0L, 0L);

    public final long toleranceBeforeUs;
    public final long toleranceAfterUs;

    public SeekParameters(long toleranceBeforeUs, long toleranceAfterUs) {
        this.toleranceBeforeUs = toleranceBeforeUs;
        this.toleranceAfterUs = toleranceAfterUs;
    }
}
