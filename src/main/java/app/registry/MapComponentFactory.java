package app.registry;

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import java.util.LinkedHashMap;

/**
 * Serves two factory roles: create() delegates to the analytics connector registrar, and construct()
 * returns a new LinkedHashMap, which keeps insertion order.
 */
public class MapComponentFactory implements ComponentFactory, ObjectConstructor<Object> {
    public MapComponentFactory() {
    }

    public MapComponentFactory(ConstructorConstructor owner) {
    }

    @Override // com.google.firebase.components.ComponentFactory
    public Object create(ComponentContainer container) {
        return AnalyticsConnectorRegistrar._lambda$getComponents$0(container);
    }

    @Override // com.google.gson.internal.ObjectConstructor
    public Object construct() {
        return new LinkedHashMap();
    }
}
