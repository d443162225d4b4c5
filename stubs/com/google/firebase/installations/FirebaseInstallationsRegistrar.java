// Stand-in for Firebase Installations (registrar): the factory of the installations component.
package com.google.firebase.installations;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;

public final class FirebaseInstallationsRegistrar {

    private FirebaseInstallationsRegistrar() {
    }

    public static Object a(ComponentContainer container) {
        return new FirebaseInstallations(container.get(Context.class));
    }
}
