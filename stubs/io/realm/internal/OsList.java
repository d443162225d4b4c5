// Stand-in for Realm: a native list of object keys, here an in-memory list.
package io.realm.internal;

import java.util.ArrayList;
import java.util.List;

/** List of linked object keys. */
public class OsList {
    private final List<Long> keys = new ArrayList<>();

    // insertRow
    public void T(long position, long objectKey) {
        keys.add((int) position, objectKey);
    }
}
