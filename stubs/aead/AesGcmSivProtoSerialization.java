// Stand-in for Tink (AesGcmSivProtoSerialization): the parameters parser tag and the output prefix mapping.
package aead;

import com.google.crypto.tink.internal.n_2;
import com.google.crypto.tink.internal.t_2;
import com.google.crypto.tink.proto.OutputPrefixType;

import java.security.GeneralSecurityException;

public final class AesGcmSivProtoSerialization {

    public static final n_2<AesGcmSivParameters, t_2> PARAMETERS_PARSER = new n_2<>();

    // LEGACY keys read as CRUNCHY; unknown prefix types are refused.
    public static AesGcmSivParameters.Variant toVariant(OutputPrefixType outputPrefixType)
            throws GeneralSecurityException {
        switch (outputPrefixType) {
            case TINK:
                return AesGcmSivParameters.Variant.TINK;
            case CRUNCHY:
            case LEGACY:
                return AesGcmSivParameters.Variant.CRUNCHY;
            case RAW:
                return AesGcmSivParameters.Variant.NO_PREFIX;
            default:
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType);
        }
    }
}
