// Stand-in for ExoPlayer: FlacStreamMetadata, the STREAMINFO of a FLAC stream.
package extractor;

/** Sample rate and length of a FLAC stream. */
public final class FlacStreamMetadata {

    public final int sampleRate;
    public final long totalSamples;

    public FlacStreamMetadata(int sampleRate, long totalSamples) {
        this.sampleRate = sampleRate;
        this.totalSamples = totalSamples;
    }

    public long getSampleNumber(long timeUs) {
        long sampleNumber = timeUs * sampleRate / 1_000_000L;
        if (totalSamples > 0) {
            sampleNumber = Math.min(sampleNumber, totalSamples - 1);
        }
        return Math.max(0L, sampleNumber);
    }
}
