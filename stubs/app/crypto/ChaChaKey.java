// Stand-in for Tink (ChaCha20Poly1305Key): built and checked by the real Tink key class.
package app.crypto;

import java.security.GeneralSecurityException;

import crypto.Key;
import keybytes.SecretBytes;

public final class ChaChaKey extends Key {

    private final com.google.crypto.tink.aead.ChaCha20Poly1305Key real;

    private ChaChaKey(com.google.crypto.tink.aead.ChaCha20Poly1305Key real) {
        this.real = real;
    }

    public static ChaChaKey create(ChaChaParameters.Variant variant, SecretBytes keyBytes, Integer idRequirement)
            throws GeneralSecurityException {
        return new ChaChaKey(com.google.crypto.tink.aead.ChaCha20Poly1305Key.create(
                variant.real, keyBytes.tinkBytes(), idRequirement));
    }

    @Override
    public com.google.crypto.tink.Key tinkKey() {
        return real;
    }
}
