// Stand-in for Tink (SecretBytes): key material guarded by a SecretKeyAccess; hands on to the real SecretBytes.
package keybytes;

import crypto.SecretKeyAccess;

public final class SecretBytes {

    private final com.google.crypto.tink.util.SecretBytes real;

    private SecretBytes(com.google.crypto.tink.util.SecretBytes real) {
        this.real = real;
    }

    public static SecretBytes copyFrom(byte[] value, SecretKeyAccess access) {
        return new SecretBytes(com.google.crypto.tink.util.SecretBytes.copyFrom(value, access.tinkAccess()));
    }

    public com.google.crypto.tink.util.SecretBytes tinkBytes() {
        return real;
    }
}
