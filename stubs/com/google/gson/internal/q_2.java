// Stand-in for Gson internals (ObjectConstructor): creates the empty object that deserialisation fills.
package com.google.gson.internal;

public interface q_2 {

    Object c();
}
