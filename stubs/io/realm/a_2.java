// Stand-in for Realm (io.realm.BaseRealm, shrunk name): the state shared by every realm instance.
package io.realm;

/**
 * Base of {@link Realm}: knows whether the instance was closed and refuses use afterwards.
 */
public abstract class a_2 {
    private volatile boolean closed;

    /** Checks that the realm may still be used (the shrunk name of checkIfValid). */
    public void d() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed.");
        }
    }

    public void close() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }
}
