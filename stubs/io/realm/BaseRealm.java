// Stand-in for Realm (io.realm.BaseRealm): the state shared by every realm instance.
package io.realm;

/** Base of {@link Realm}. */
public abstract class BaseRealm {
    // A realm here is never closed, so it is always valid.
    public void checkIfValid() {
    }
}
