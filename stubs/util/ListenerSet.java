// Stand-in for ExoPlayer: ListenerSet's event type.
package util;

/** The event type handed to player listeners (SimpleExoPlayer keeps the listeners). */
public final class ListenerSet {

    public interface Event<T> {
        void invoke(T listener);
    }
}
