// Stand-in for Realm (io.realm.BaseRealm, shrunk name): the state shared by every realm instance.
package io.realm;

/** Base of {@link Realm}. */
public abstract class a_2 {
    private volatile boolean closed;

    // checkIfValid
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
