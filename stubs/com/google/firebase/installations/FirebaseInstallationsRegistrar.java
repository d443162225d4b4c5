// Stand-in for Firebase Installations (registrar): the factory of the installations component.
package com.google.firebase.installations;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;

/**
 * Registers the installations component.
 */
public final class FirebaseInstallationsRegistrar {

    private FirebaseInstallationsRegistrar() {
    }

    /** Creates the component from the container's application context. */
    public static Object a(ComponentContainer container) {
        return new FirebaseInstallations(container.get(Context.class));
    }
}
