// Stand-in for Firebase components (LazySet): a set dependency whose providers are resolved on first read.
package app.components;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.inject.FutureValue;

public final class ListHolder implements FutureValue<Set<Object>> {

    // values stays null until the first get(); until then new providers wait in pending.
    public volatile Collection<Object> values;
    public final Collection<FutureValue> pending = Collections.newSetFromMap(new ConcurrentHashMap<>());

    public ListHolder(Collection<FutureValue> providers) {
        pending.addAll(providers);
    }

    @Override
    public Set<Object> get() {
        if (values == null) {
            synchronized (this) {
                if (values == null) {
                    Set<Object> resolved = Collections.newSetFromMap(new ConcurrentHashMap<>());
                    for (FutureValue provider : pending) {
                        resolved.add(provider.get());
                    }
                    pending.clear();
                    values = resolved;
                }
            }
        }
        return Collections.unmodifiableSet((Set<Object>) values);
    }
}
