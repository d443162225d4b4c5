// Stand-in for Tink (internal serializer/parser holder): only its nested marker interface is used.
package com.google.crypto.tink.internal;

/**
 * Holder of the nested function marker.
 */
public final class l_2 {

    private l_2() {
    }

    /** Marks a serialization function; the app's implementers declare no shared method. */
    public interface a_2 {
    }
}
