// Stand-in for Tink (internal ParametersSerializer): a typed tag for a parameters class and its serialized form.
package com.google.crypto.tink.internal;

/**
 * Serializer between parameters P and their serialized form S. Reading the static field that holds
 * one makes its owner class load.
 */
public final class n_2<P, S> {

    /** Marks a serialization function; the app's implementers declare no shared method. */
    public interface a_2 {
    }
}
