package android.support.v4.media;

/**
 * Shared string-building helper.
 */
public final class c {

    private c() {
    }

    /** A new StringBuilder that starts with s. */
    public static StringBuilder a(String s) {
        return new StringBuilder(s);
    }
}
