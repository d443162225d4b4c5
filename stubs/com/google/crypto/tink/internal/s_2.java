// Stand-in for Tink (internal ProtoKeySerialization): a key serialized as a protobuf KeyData, read from the real one.
package com.google.crypto.tink.internal;

import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.ByteString;

public final class s_2 implements u_2 {

    public final String a;
    public final ByteString c;
    public final OutputPrefixType e;
    public final Integer f;

    public s_2(ProtoKeySerialization serialization) {
        a = serialization.getTypeUrl();
        c = serialization.getValue();
        e = serialization.getOutputPrefixType();
        f = serialization.getIdRequirementOrNull();
    }
}
