package android.support.v4.media;

/** Shared string-building helper. */
public final class c {

    public static StringBuilder a(String s) {
        return new StringBuilder(s);
    }
}
