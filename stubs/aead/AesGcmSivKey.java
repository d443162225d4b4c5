// Stand-in for Tink (AesGcmSivKey): built and checked by the real Tink key class.
package aead;

import java.security.GeneralSecurityException;

import crypto.Key;
import keybytes.SecretBytes;

public final class AesGcmSivKey extends Key {

    private final com.google.crypto.tink.aead.AesGcmSivKey real;

    private AesGcmSivKey(com.google.crypto.tink.aead.AesGcmSivKey real) {
        this.real = real;
    }

    @Override
    public com.google.crypto.tink.Key tinkKey() {
        return real;
    }

    public static final class Builder {
        public AesGcmSivParameters parameters;
        public SecretBytes keyBytes;
        public Integer idRequirement;

        // The argument is the compiler's constructor-access marker and is always null.
        public Builder(Void unused) {
        }

        public AesGcmSivKey build() throws GeneralSecurityException {
            return new AesGcmSivKey(com.google.crypto.tink.aead.AesGcmSivKey.builder()
                    .setParameters(parameters.real)
                    .setKeyBytes(keyBytes.tinkBytes())
                    .setIdRequirement(idRequirement)
                    .build());
        }
    }
}
