// Stand-in for Tink (internal ParametersSerializer): a typed tag for a parameters class and its serialized form.
package com.google.crypto.tink.internal;

public final class n_2<P, S> {

    public interface a_2 {
    }
}
