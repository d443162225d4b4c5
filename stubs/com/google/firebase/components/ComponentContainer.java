// Stand-in for Firebase components (ComponentContainer): what a component factory reads its dependencies from.
package com.google.firebase.components;

/**
 * Hands a factory the instances it depends on.
 */
public interface ComponentContainer {

    /** The instance registered for the given type. */
    <T> T get(Class<T> type);
}
