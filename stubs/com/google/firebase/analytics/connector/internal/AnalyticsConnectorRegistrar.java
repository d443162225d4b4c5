// Stand-in for Firebase analytics connector (registrar): the factory of the analytics connector component.
package com.google.firebase.analytics.connector.internal;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.components.ComponentContainer;

/**
 * Registers the analytics connector, through which other Firebase libraries log events.
 */
public final class AnalyticsConnectorRegistrar {

    private AnalyticsConnectorRegistrar() {
    }

    /** The connector is the app's analytics instance for the container's context. */
    public static Object _lambda$getComponents$0(ComponentContainer container) {
        return FirebaseAnalytics.getInstance(container.get(Context.class));
    }
}
