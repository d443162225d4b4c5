/*
 * Builds a mutable HashMap from two pairs; if key1 equals key2, value2 replaces value1 and one
 * entry remains.
 */
package app.handlers;

import java.util.HashMap;

/** Two-entry HashMap builder. */
public final class MapUtils {
    public static <K, V> HashMap<K, V> hashMapOf(K key1, V value1, K key2, V value2) {
        HashMap<K, V> map = new HashMap<>();
        map.put(key1, value1);
        map.put(key2, value2);
        return map;
    }
}
