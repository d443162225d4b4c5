// Stand-in for Realm: the key of a stored object.
package app.storage;

/** A stored object that can be linked to by its key. */
public interface ObjectRef {
    long getObjectKey();
}
