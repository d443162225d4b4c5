// Stand-in for Tink (SecretKeyAccess): the token that allows raw key bytes to be read; hands on to the real token.
package crypto;

import java.security.GeneralSecurityException;
import java.util.Objects;

/**
 * Wraps the real Tink token, so key bytes copied with it go through the real Tink checks.
 */
public final class SecretKeyAccess {

    private final com.google.crypto.tink.SecretKeyAccess real;

    /** Wraps a real token, e.g. {@code InsecureSecretKeyAccess.get()}. */
    public SecretKeyAccess(com.google.crypto.tink.SecretKeyAccess real) {
        this.real = Objects.requireNonNull(real);
    }

    /** Throws GeneralSecurityException when no token is given. */
    public static void requireAccess(SecretKeyAccess access) throws GeneralSecurityException {
        com.google.crypto.tink.SecretKeyAccess.requireAccess(access == null ? null : access.real);
    }

    /** The real Tink token behind this one. */
    public com.google.crypto.tink.SecretKeyAccess tinkAccess() {
        return real;
    }
}
