// Stand-in for Firebase (FirebaseApp with its ComponentRuntime): started by the app, it makes each registrar's components once, on request.
package com.google.firebase;

import android.content.Context;

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.Lazy;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import java.util.HashMap;
import java.util.Map;

import app.playback.SimpleTypeAdapters;

public final class FirebaseApp implements ComponentContainer {

    private static FirebaseApp instance;
    private final Map<Object, Lazy<Object>> components = new HashMap<>();

    public static void initializeApp(Context context) {
        // A second call replaces the instance, while Firebase hands back the existing default app.
        FirebaseApp app = instance = new FirebaseApp();
        app.components.put(Context.class, new Lazy<>(() -> context));
        for (ComponentRegistrar registrar : new ComponentRegistrar[]{new ExecutorsRegistrar(),
                new FirebaseInstallationsRegistrar(), new AnalyticsConnectorRegistrar()}) {
            for (Object component : SimpleTypeAdapters.INSTANCE_4.getComponents(registrar)) {
                Map.Entry<?, ComponentFactory> c = (Map.Entry<?, ComponentFactory>) component;
                app.components.put(c.getKey(), new Lazy<>(() -> c.getValue().create(app)));
            }
        }
    }

    public static FirebaseApp getInstance() {
        // Gives null before initializeApp has run, where Firebase throws IllegalStateException.
        return instance;
    }

    public Object get(Object key) {
        return components.get(key).get();
    }

    @Override
    public <T> T get(Class<T> type) {
        return type.cast(get((Object) type));
    }
}
