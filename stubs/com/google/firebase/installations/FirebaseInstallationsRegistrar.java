// Stand-in for Firebase Installations (registrar): the installations component and its factory.
package com.google.firebase.installations;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrar;

import java.util.AbstractMap.SimpleEntry;
import java.util.Collections;
import java.util.List;

import app.handlers.CollatorProvider;

public final class FirebaseInstallationsRegistrar implements ComponentRegistrar {

    @Override
    public List<?> getComponents() {
        return Collections.singletonList(new SimpleEntry<>(FirebaseInstallations.class, CollatorProvider.instance));
    }

    public static Object a(ComponentContainer container) {
        // Built from the Context alone; Firebase's factory needs the FirebaseApp instead.
        return new FirebaseInstallations(container.get(Context.class));
    }
}
