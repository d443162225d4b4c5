// Stand-in for Firebase components (Component): the key a component is asked for by, and its factory.
package com.google.firebase.components;

public final class Component {

    public final Object key;
    public final ComponentFactory factory;

    public Component(Object key, ComponentFactory factory) {
        this.key = key;
        this.factory = factory;
    }
}
