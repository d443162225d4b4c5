// Stand-in for Tink (SecretKeyAccess): the token that allows raw key bytes to be read; hands on to the real token.
package crypto;

import java.security.GeneralSecurityException;

public final class SecretKeyAccess {

    private final com.google.crypto.tink.SecretKeyAccess real;

    public SecretKeyAccess(com.google.crypto.tink.SecretKeyAccess real) {
        this.real = real;
    }

    public static void requireAccess(SecretKeyAccess access) throws GeneralSecurityException {
        com.google.crypto.tink.SecretKeyAccess.requireAccess(access == null ? null : access.real);
    }

    public com.google.crypto.tink.SecretKeyAccess tinkAccess() {
        return real;
    }
}
