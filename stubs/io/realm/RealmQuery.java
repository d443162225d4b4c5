// Stand-in for Realm: a query over the stored objects of one class.
package io.realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/** Narrows the objects of a class by field values; the rows are a snapshot taken by {@link Realm#where(Class)}. */
public final class RealmQuery<E> {
    private final List<E> rows;

    RealmQuery(List<E> rows) {
        this.rows = rows;
    }

    public RealmQuery<E> equalTo(String field, Object value) {
        List<E> kept = new ArrayList<>();
        for (E row : rows) {
            if (Objects.equals(Realm.fieldValue(row, field), value)) {
                kept.add(row);
            }
        }
        return new RealmQuery<>(kept);
    }

    public E findFirst() {
        return rows.isEmpty() ? null : rows.get(0);
    }

    public RealmList<E> findAll() {
        return new RealmList<>(rows);
    }
}
