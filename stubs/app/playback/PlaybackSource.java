// Stand-in for the component runtime.
package app.playback;

/** Waits for a deferred dependency; a deferred provider holds one until the value is provided. */
public interface PlaybackSource {

    void handle(app.inject.FutureValue provider);
}
