// Stand-in for Tink (internal ProtoKeySerialization): a key serialized as a protobuf KeyData, read from the real one.
package com.google.crypto.tink.internal;

import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.ByteString;

/**
 * A key in protobuf form: type URL, serialized key message, output prefix type and id requirement.
 */
public final class s_2 implements u_2 {

    /** Type URL, e.g. type.googleapis.com/google.crypto.tink.AesGcmSivKey. */
    public final String a;
    /** The serialized key message. */
    public final ByteString c;
    public final OutputPrefixType e;
    /** Key id for prefixed variants, null for RAW keys. */
    public final Integer f;

    /** Takes the parts of a real serialization, as Tink's serialization registry writes it. */
    public s_2(ProtoKeySerialization serialization) {
        a = serialization.getTypeUrl();
        c = serialization.getValue();
        e = serialization.getOutputPrefixType();
        f = serialization.getIdRequirementOrNull();
    }
}
