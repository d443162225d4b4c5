// Stand-in for Realm: an in-memory object store (objects kept per class, found by field, transactions run at once).
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/** The app's local database. */
public final class Realm extends BaseRealm {

    public interface Transaction {
        void execute(Realm realm);
    }

    private static final Map<Class<?>, List<Object>> TABLES = new HashMap<>();
    private static Realm defaultInstance;

    private boolean inTransaction;

    private Realm() {
    }

    /**
     * Every thread shares this one instance, which is never closed, whereas Realm gives each
     * thread its own instance.
     */
    public static synchronized Realm getDefaultInstance() {
        if (defaultInstance == null) {
            defaultInstance = new Realm();
        }
        return defaultInstance;
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    public void beginTransaction() {
        inTransaction = true;
    }

    // Writes were applied as they were made.
    public void commitTransaction() {
        inTransaction = false;
    }

    public void executeTransaction(Transaction transaction) {
        boolean outer = inTransaction;
        beginTransaction();
        try {
            // If the body throws, the writes it already made stay in place, whereas Realm cancels
            // the whole transaction.
            transaction.execute(this);
        } finally {
            inTransaction = outer;
        }
    }

    // Replaces a stored object with the same id.
    public <E> E copyToRealmOrUpdate(E object) {
        // Unlike Realm, this accepts calls made outside a write transaction and objects with no id
        // field, which are simply appended, and it returns the argument itself instead of a
        // managed copy.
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

    public void deleteAll() {
        synchronized (TABLES) {
            TABLES.clear();
        }
    }

    public void delete(Class<?> type) {
        synchronized (TABLES) {
            TABLES.remove(type);
        }
    }

    public <E> RealmQuery<E> where(Class<E> type) {
        synchronized (TABLES) {
            List<E> rows = new ArrayList<>();
            for (Object row : TABLES.getOrDefault(type, new ArrayList<>())) {
                rows.add(type.cast(row));
            }
            return new RealmQuery<>(rows);
        }
    }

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
