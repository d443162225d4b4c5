// Stand-in for Firebase components (ComponentContainer): what a component factory reads its dependencies from.
package com.google.firebase.components;

public interface ComponentContainer {

    <T> T get(Class<T> type);
}
