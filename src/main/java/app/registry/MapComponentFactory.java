package app.registry;

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.gson.internal.g_2;
import com.google.gson.internal.q_2;

import java.util.LinkedHashMap;

/**
 * Serves two factory roles: create() delegates to the analytics connector registrar, and c()
 * returns a new LinkedHashMap, which keeps insertion order.
 */
public class MapComponentFactory implements ComponentFactory, q_2 {
    public MapComponentFactory() {
    }

    public MapComponentFactory(g_2 owner) {
    }

    @Override // com.google.firebase.components.ComponentFactory
    public Object create(ComponentContainer container) {
        return AnalyticsConnectorRegistrar._lambda$getComponents$0(container);
    }

    @Override // com.google.gson.internal.q_2
    public Object c() {
        return new LinkedHashMap();
    }
}
