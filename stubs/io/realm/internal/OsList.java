// Stand-in for Realm: a native list of object keys, here an in-memory list.
package io.realm.internal;

import java.util.ArrayList;
import java.util.List;

/**
 * List of linked object keys.
 */
public class OsList {
    private final List<Long> keys = new ArrayList<>();

    /** Inserts the key of the linked object at the given position (the shrunk name of insertRow). */
    public void T(long position, long objectKey) {
        keys.add((int) position, objectKey);
    }
}
