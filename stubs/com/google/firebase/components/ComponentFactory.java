// Stand-in for Firebase components (ComponentFactory): creates one component from its container.
package com.google.firebase.components;

public interface ComponentFactory {

    Object create(ComponentContainer container);
}
