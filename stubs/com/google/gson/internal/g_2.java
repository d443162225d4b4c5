// Stand-in for Gson internals (ConstructorConstructor): the owner of the object constructors it hands out.
package com.google.gson.internal;

public final class g_2 {
}
