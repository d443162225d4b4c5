// Stand-in for Tink (ChaCha20Poly1305ProtoSerialization): the parameters serializer tag and the output prefix mapping.
package app.crypto;

import com.google.crypto.tink.internal.n_2;
import com.google.crypto.tink.internal.t_2;
import com.google.crypto.tink.proto.OutputPrefixType;

import java.security.GeneralSecurityException;

public final class ChaChaSerialization {

    public static final n_2<ChaChaParameters, t_2> PARAMETERS_SERIALIZER = new n_2<>();

    // LEGACY keys read as CRUNCHY; unknown prefix types are refused.
    public static ChaChaParameters.Variant toVariant(OutputPrefixType outputPrefixType)
            throws GeneralSecurityException {
        switch (outputPrefixType) {
            case TINK:
                return ChaChaParameters.Variant.TINK;
            case CRUNCHY:
            case LEGACY:
                return ChaChaParameters.Variant.CRUNCHY;
            case RAW:
                return ChaChaParameters.Variant.NO_PREFIX;
            default:
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType);
        }
    }
}
