package za;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The app's own analytics: keeps each tracked event's name and parameters, oldest first. */
public final class a_2 {
    private static final a_2 INSTANCE = new a_2();

    public final List<Map.Entry<String, Map<Object, Object>>> events =
            Collections.synchronizedList(new ArrayList<>());

    private a_2() {
    }

    public static a_2 b() {
        return INSTANCE;
    }

    public void a(String eventName, HashMap<?, ?> parameters) {
        events.add(new java.util.AbstractMap.SimpleImmutableEntry<>(
                eventName, Collections.unmodifiableMap(new HashMap<Object, Object>(parameters))));
    }
}
