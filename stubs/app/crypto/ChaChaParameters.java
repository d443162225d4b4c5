// Stand-in for Tink (ChaCha20Poly1305Parameters): the key's prefix variant.
package app.crypto;

public final class ChaChaParameters {

    /**
     * An enum here that wraps each Tink constant; in Tink, Variant is a class of constants.
     */
    public enum Variant {
        TINK(com.google.crypto.tink.aead.ChaCha20Poly1305Parameters.Variant.TINK),
        CRUNCHY(com.google.crypto.tink.aead.ChaCha20Poly1305Parameters.Variant.CRUNCHY),
        NO_PREFIX(com.google.crypto.tink.aead.ChaCha20Poly1305Parameters.Variant.NO_PREFIX);

        final com.google.crypto.tink.aead.ChaCha20Poly1305Parameters.Variant real;

        Variant(com.google.crypto.tink.aead.ChaCha20Poly1305Parameters.Variant real) {
            this.real = real;
        }
    }
}
