// Stand-in for Tink (SecretKeyAccess): the token that allows raw key bytes to be read; hands on to the real token.
package crypto;

import java.security.GeneralSecurityException;
import java.util.Objects;

public final class SecretKeyAccess {

    private final com.google.crypto.tink.SecretKeyAccess real;

    public SecretKeyAccess(com.google.crypto.tink.SecretKeyAccess real) {
        this.real = Objects.requireNonNull(real);
    }

    public static void requireAccess(SecretKeyAccess access) throws GeneralSecurityException {
        com.google.crypto.tink.SecretKeyAccess.requireAccess(access == null ? null : access.real);
    }

    public com.google.crypto.tink.SecretKeyAccess tinkAccess() {
        return real;
    }
}
