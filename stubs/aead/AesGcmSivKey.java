// Stand-in for Tink (AesGcmSivKey): built and checked by the real Tink key class.
package aead;

import java.security.GeneralSecurityException;

import crypto.Key;
import keybytes.SecretBytes;

/**
 * An AES-GCM-SIV key.
 */
public final class AesGcmSivKey extends Key {

    private final com.google.crypto.tink.aead.AesGcmSivKey real;

    private AesGcmSivKey(com.google.crypto.tink.aead.AesGcmSivKey real) {
        this.real = real;
    }

    @Override
    public com.google.crypto.tink.Key tinkKey() {
        return real;
    }

    /** Collects the key parts; build() checks that they fit together. */
    public static final class Builder {
        public AesGcmSivParameters parameters;
        public SecretBytes keyBytes;
        public Integer idRequirement;

        /** The argument is the compiler's constructor-access marker and is always null. */
        public Builder(Void unused) {
        }

        /**
         * Refuses missing parameters or bytes, a byte count that differs from the key size, and an
         * id requirement that does not match the variant (required for TINK and CRUNCHY only).
         */
        public AesGcmSivKey build() throws GeneralSecurityException {
            if (parameters == null || keyBytes == null) {
                throw new GeneralSecurityException("Cannot build without parameters and/or key material");
            }
            return new AesGcmSivKey(com.google.crypto.tink.aead.AesGcmSivKey.builder()
                    .setParameters(parameters.real)
                    .setKeyBytes(keyBytes.tinkBytes())
                    .setIdRequirement(idRequirement)
                    .build());
        }
    }
}
