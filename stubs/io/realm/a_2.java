// Stand-in for Realm (io.realm.BaseRealm, shrunk name): the state shared by every realm instance.
package io.realm;

/** Base of {@link Realm}. */
public abstract class a_2 {
    // checkIfValid: a realm here is never closed, so it is always valid
    public void d() {
    }
}
