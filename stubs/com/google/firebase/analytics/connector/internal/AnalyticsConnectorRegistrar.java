// Stand-in for Firebase analytics connector (registrar): the analytics connector component and its factory.
package com.google.firebase.analytics.connector.internal;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrar;

import java.util.AbstractMap.SimpleEntry;
import java.util.Collections;
import java.util.List;

import app.registry.MapComponentFactory;

public final class AnalyticsConnectorRegistrar implements ComponentRegistrar {

    @Override
    public List<?> getComponents() {
        // Registers FirebaseAnalytics itself, where Firebase's registrar provides an
        // AnalyticsConnector.
        return Collections.singletonList(new SimpleEntry<>(FirebaseAnalytics.class, new MapComponentFactory()));
    }

    public static Object _lambda$getComponents$0(ComponentContainer container) {
        return FirebaseAnalytics.getInstance(container.get(Context.class));
    }
}
