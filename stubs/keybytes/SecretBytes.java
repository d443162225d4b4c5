// Stand-in for Tink (SecretBytes): key material guarded by a SecretKeyAccess; hands on to the real SecretBytes.
package keybytes;

import crypto.SecretKeyAccess;

/**
 * Holds a copy of secret key bytes.
 */
public final class SecretBytes {

    private final com.google.crypto.tink.util.SecretBytes real;

    private SecretBytes(com.google.crypto.tink.util.SecretBytes real) {
        this.real = real;
    }

    /** Copies the bytes; the access token must be present. */
    public static SecretBytes copyFrom(byte[] value, SecretKeyAccess access) {
        return new SecretBytes(com.google.crypto.tink.util.SecretBytes.copyFrom(value, access.tinkAccess()));
    }

    /** The real Tink bytes. */
    public com.google.crypto.tink.util.SecretBytes tinkBytes() {
        return real;
    }
}
