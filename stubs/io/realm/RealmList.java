// Stand-in for Realm: the list type of model fields and query results, an ordinary list here.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

/** Ordered list of model objects. */
public class RealmList<E> extends ArrayList<E> {
    public RealmList() {
        super();
    }

    public RealmList(Collection<? extends E> items) {
        super(items);
    }
}
