// Stand-in for Tink (internal Serialization): a key or parameters in serialized form.
package com.google.crypto.tink.internal;

public interface u_2 {
}
