// Stand-in for Gson internals (ConstructorConstructor): the owner of the object constructors it hands out.
package com.google.gson.internal;

/**
 * Hands out object constructors; the app's constructors only keep a reference to it.
 */
public final class g_2 {
}
