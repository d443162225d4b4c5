package app.registry;

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;
import com.google.gson.internal.g_2;
import com.google.gson.internal.q_2;

import java.util.LinkedHashMap;

import app.components.Container;
import app.components.InstanceFactory;

/**
 * Serves two factory roles: create() delegates to the analytics connector registrar, and c()
 * returns a new LinkedHashMap, which keeps insertion order.
 */
public class MapComponentFactory implements InstanceFactory, q_2 {
    public MapComponentFactory() {
    }

    public MapComponentFactory(g_2 owner) {
    }

    @Override // app.components.InstanceFactory
    public Object create(Container container) {
        return AnalyticsConnectorRegistrar._lambda$getComponents$0(container);
    }

    @Override // com.google.gson.internal.q_2
    public Object c() {
        return new LinkedHashMap();
    }
}
