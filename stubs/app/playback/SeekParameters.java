// Stand-in for the media player library.
package app.playback;

/** How far a seek may land from the requested position; only the exact default is used. */
public final class SeekParameters {
    public static final SeekParameters DEFAULT = new SeekParameters();
}
