// Stand-in for ExoPlayer: ListenerSet's event type.
package util;

/** Set of player listeners; events are given to each listener in turn. */
public final class ListenerSet {

    private ListenerSet() {
    }

    public interface Event<T> {
        void invoke(T listener);
    }
}
