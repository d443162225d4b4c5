// Stand-in for Tink (internal serializer/parser holder): only its nested marker interface is used.
package com.google.crypto.tink.internal;

public final class l_2 {

    public interface a_2 {
    }
}
