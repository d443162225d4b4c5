// Stand-in for Tink (internal KeyParser): the key parsing function that turns a serialized key into a Key.
package com.google.crypto.tink.internal;

import java.security.GeneralSecurityException;

import crypto.Key;
import crypto.SecretKeyAccess;

public final class b_2 {

    public interface a_2 {
        Key d(u_2 serialization, SecretKeyAccess access) throws GeneralSecurityException;
    }
}
