// Stand-in for Tink (AesGcmSivParameters): key size and prefix variant, checked by the real Tink parameters.
package aead;

import java.security.GeneralSecurityException;

public final class AesGcmSivParameters {

    public enum Variant {
        TINK(com.google.crypto.tink.aead.AesGcmSivParameters.Variant.TINK),
        CRUNCHY(com.google.crypto.tink.aead.AesGcmSivParameters.Variant.CRUNCHY),
        NO_PREFIX(com.google.crypto.tink.aead.AesGcmSivParameters.Variant.NO_PREFIX);

        final com.google.crypto.tink.aead.AesGcmSivParameters.Variant real;

        Variant(com.google.crypto.tink.aead.AesGcmSivParameters.Variant real) {
            this.real = real;
        }
    }

    final com.google.crypto.tink.aead.AesGcmSivParameters real;

    // The last argument is the compiler's constructor-access marker and is always null. Key sizes other than 16 and 32 bytes are refused.
    public AesGcmSivParameters(Integer keySizeBytes, Variant variant, Void unused)
            throws GeneralSecurityException {
        real = com.google.crypto.tink.aead.AesGcmSivParameters.builder()
                .setKeySizeBytes(keySizeBytes)
                .setVariant(variant.real)
                .build();
    }
}
