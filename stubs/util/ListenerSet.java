// Stand-in for ExoPlayer: ListenerSet's event type.
package util;

/** Set of player listeners; events are given to each listener in turn. */
public final class ListenerSet {

    private ListenerSet() {
    }

    /** An event given to one listener. */
    public interface Event<T> {
        void invoke(T listener);
    }
}
