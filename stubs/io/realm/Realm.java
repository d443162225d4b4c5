// Stand-in for Realm: an in-memory object store (objects kept per class, found by field, transactions run at once).
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The app's local database. Every instance reads and writes the same process-wide tables: one
 * list of objects per model class. An object with an {@code id} field replaces a stored one with
 * the same id; other objects are appended.
 */
public final class Realm extends io.realm.a_2 {

    /** A write run inside a transaction (the shrunk name of Realm.Transaction). */
    public interface a_2 {
        void b(Realm realm);
    }

    private static final Map<Class<?>, List<Object>> TABLES = new HashMap<>();
    private static Realm defaultInstance;

    private boolean inTransaction;

    private Realm() {
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultInstance == null || defaultInstance.isClosed()) {
            defaultInstance = new Realm();
        }
        return defaultInstance;
    }

    /** True while a transaction is open (the shrunk name of isInTransaction). */
    public boolean J() {
        return inTransaction;
    }

    public void beginTransaction() {
        d();
        inTransaction = true;
    }

    /** Ends the open transaction; the writes were applied as they were made (commitTransaction). */
    public void i() {
        d();
        inTransaction = false;
    }

    /** Runs the write now, inside a transaction. */
    public void executeTransaction(a_2 transaction) {
        boolean outer = inTransaction;
        beginTransaction();
        try {
            transaction.b(this);
        } finally {
            inTransaction = outer;
        }
    }

    /** Stores the object, replacing a stored one with the same id (copyToRealmOrUpdate). */
    public <E> E Q(E object) {
        d();
        Objects.requireNonNull(object, "Null objects cannot be copied into Realm.");
        synchronized (TABLES) {
            List<Object> table = TABLES.computeIfAbsent(object.getClass(), type -> new ArrayList<>());
            Object id = idOf(object);
            if (id != null) {
                for (int i = 0; i < table.size(); i++) {
                    if (id.equals(idOf(table.get(i)))) {
                        table.set(i, object);
                        return object;
                    }
                }
            }
            table.add(object);
        }
        return object;
    }

    /** Removes every stored object of the class. */
    public void delete(Class<?> type) {
        d();
        synchronized (TABLES) {
            TABLES.remove(type);
        }
    }

    public <E> RealmQuery<E> where(Class<E> type) {
        d();
        synchronized (TABLES) {
            List<E> rows = new ArrayList<>();
            for (Object row : TABLES.getOrDefault(type, new ArrayList<>())) {
                rows.add(type.cast(row));
            }
            return new RealmQuery<>(rows);
        }
    }

    /** Value of the named field of a model object, or null when the class has no such field. */
    static Object fieldValue(Object object, String name) {
        for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new io.realm.exceptions.RealmException(e.getMessage());
            }
        }
        return null;
    }

    private static Object idOf(Object object) {
        return fieldValue(object, "id");
    }
}
