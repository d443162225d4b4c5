// Stand-in for the media player library.
package app.media;

/** Visitor handed each DRM event dispatcher of a session in turn. */
public interface ErrorConsumer {
    void accept(Object eventDispatcher);
}
